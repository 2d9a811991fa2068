package tube.muisc.search.downloader.mp3.app.ad;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

import tube.muisc.search.downloader.mp3.app.App;
import tube.muisc.search.downloader.mp3.app.StringFog;

public class MaxBackInterstitial implements MaxAdListener {

    private MaxInterstitialAd interstitialAd;
    private int failedLoadCount;
    private Handler handler = new Handler();
    private static MaxBackInterstitial instance = new MaxBackInterstitial();

    public static MaxBackInterstitial getInstance() {
        return instance;
    }

    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    public void show() {
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    public void loadAd(Activity activity) {
        try {
            interstitialAd = new MaxInterstitialAd(StringFog.decode(new byte[]{}, new byte[]{}), App.appLovinSdk, activity);
            interstitialAd.setListener(this);
            interstitialAd.loadAd();
        } catch (Exception e) {

        }

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        failedLoadCount = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        //关闭之后重新加载
        try {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        failedLoadCount++;
        if (failedLoadCount > 5) {
            return;
        }
        // retry with an exponentially growing delay, at most 5 times until a load succeeds
        long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, failedLoadCount)));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (interstitialAd != null) {
                        interstitialAd.loadAd();
                    }
                } catch (Exception e) {
                }
            }
        }, retryDelay);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        try {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }

        } catch (Exception e) {
        }
    }

}
