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
import tube.muisc.search.downloader.mp3.app.StringFog;

public class MaxBanner implements MaxAdViewAdListener {

    private ViewGroup container;
    private MaxAdView adView;
    private static MaxBanner instance = new MaxBanner();
    public static MaxBanner getInstance() {
        return instance;
    }

    public void showBanner() {
        if(container == null){
            return;
        }
        if(adView == null){
            return;
        }
        container.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
    }

    public void loadBanner(String key,Activity activity, ViewGroup parent) {
        if (adView != null) {
            adView.destroy();
        }
        adView = new MaxAdView(key, App.appLovinSdk, activity);
        adView.setListener(this);
        int width = ViewGroup.LayoutParams.MATCH_PARENT; // stretch to full width

        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp);

        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        adView.setExtraParameter(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));

        parent.removeAllViews();
        parent.addView(adView);
        this.container = parent;
        // Load the ad
        adView.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }
}
