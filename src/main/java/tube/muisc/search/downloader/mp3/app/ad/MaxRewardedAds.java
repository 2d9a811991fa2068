package tube.muisc.search.downloader.mp3.app.ad;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

import tube.muisc.search.downloader.mp3.app.App;
import tube.muisc.search.downloader.mp3.app.StringFog;

public class MaxRewardedAds implements MaxRewardedAdListener {

    private static MaxRewardedAds instance = new MaxRewardedAds();

    private MaxRewardedAd rewardedAd;

    private int retryCount;

    private MaxRewardLoadedInterface listener;

    public static MaxRewardedAds getInstance(){
        return instance;
    }

    public void initAd(Activity activity){
        rewardedAd = MaxRewardedAd.getInstance(StringFog.decode(new byte[]{}, new byte[]{}), App.appLovinSdk, activity);
        rewardedAd.setListener(this);
        try {
            rewardedAd.loadAd();
        } catch (Exception e) {
        }
    }

    public void reloadAd(){
        if(rewardedAd == null){
            return;
        }
        rewardedAd.loadAd();
    }

    public boolean isAdReady(){
        if(rewardedAd == null){
            return false;
        }
        return rewardedAd.isReady();
    }

    public void showAd(){
        if(isAdReady()){
            rewardedAd.showAd();
        }
    }

    public void setRewardLoadedListener(MaxRewardLoadedInterface listener){
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        retryCount = 0;
        if(listener != null){
            listener.onAdReady();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        rewardedAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        retryCount++;
        if (retryCount > 5) {
            return;
        }
        // exponential backoff before retrying the load
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    rewardedAd.loadAd();
                } catch (Exception e) {
                }
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        try {
            rewardedAd.loadAd();
        } catch (Exception e) {
        }
        if(listener != null){
            listener.onError();
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if(listener != null){
            listener.onRewarded();
        }
    }

    public interface MaxRewardLoadedInterface{
        void onAdReady();
        void onRewarded();
        void onError();
    }
}
