package tube.muisc.search.downloader.mp3.app.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import tube.muisc.search.downloader.mp3.app.App;

public class MaxMrec implements MaxAdViewAdListener{

    private MaxAdView adView;
    private ViewGroup container;

    private static MaxMrec instance = new MaxMrec();

    private MaxMrec() {
    }

    public static MaxMrec getInstance() {
        return instance;
    }

    public void hide() {
        if (adView == null || container == null) {
            return;
        }
        container.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
    }

    public void show() {
        if (adView == null || container == null) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
    }

    public void loadMrec(String adUnitId, Activity activity, final ViewGroup container) {
        if (activity == null) {
            return;
        }
        if (container == null) {
            return;
        }
        if (adView != null) {
            adView.destroy();
        }
        adView = new MaxAdView(adUnitId, MaxAdFormat.MREC, App.appLovinSdk, activity);
        adView.setListener(this);
        int width = AppLovinSdkUtils.dpToPx(activity, 300);
        int height = AppLovinSdkUtils.dpToPx(activity, 250);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        this.container = container;
        this.container.removeAllViews();
        this.container.addView(adView);
        adView.setLayoutParams(layoutParams);
        try {
            adView.loadAd();
        } catch (Exception e) {

        }
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        hide();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }
}
