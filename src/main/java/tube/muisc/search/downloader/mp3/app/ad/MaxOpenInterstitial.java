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

public class MaxOpenInterstitial implements MaxAdListener{

    private static MaxOpenInterstitial instance = new MaxOpenInterstitial();

    private MaxInterstitialAd interstitialAd;

    private AdLoadedListener listener;

    public void setAdLoadedListener(AdLoadedListener listener){
        this.listener = listener;
    }

    public static MaxOpenInterstitial getInstance(){
        return instance;
    }

    private Handler handler = new Handler();
    private int retryCount;

    public void initAd(Activity activity) {
        interstitialAd = new MaxInterstitialAd(StringFog.decode(new byte[]{}, new byte[]{}), App.appLovinSdk, activity);
        interstitialAd.setListener(this);
        try {
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    public void showAd() {
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    public void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    private void retryLoad() {
        try {
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    public boolean isAdReady(){
        if(interstitialAd == null){
            return false;
        }
        return interstitialAd.isReady();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        retryCount = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        destroyAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        retryCount++;
        if (retryCount > 5) {
            return;
        }
        // exponential backoff before retrying the load
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
        handler.postDelayed(() -> retryLoad(), delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        try {
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    public interface AdLoadedListener{
        void onAdReady();
    }
}
