package tube.muisc.search.downloader.mp3.app.ad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import free.music.downloader.tube.mp3.download.song.R;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.aa.FlurryEvent;
import tube.muisc.search.downloader.mp3.app.aa.Good;

public class AdManager {

    private Handler handler = new Handler(Looper.getMainLooper()); //主线程
    private final Object openLoadingToken = new Object();
    private LoadingDialog loadingDialog;
    private MaxOpenInterstitial openInterstitial = MaxOpenInterstitial.getInstance();
    private MaxBackInterstitial backInterstitial = MaxBackInterstitial.getInstance();
    private MaxBanner banner = MaxBanner.getInstance();
    private MaxRewardedAds rewardedAds = MaxRewardedAds.getInstance();
    private MaxMrec mrec = MaxMrec.getInstance();
    private static AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    private AdManager() {
    }

    public void showRewardedAd() {
        if (!Good.getInstance().config.loadad) return;
        rewardedAds.showAd();
    }

    public void loadRewardedAd() {
        if (!Good.getInstance().config.loadad) return;
        rewardedAds.reloadAd();
    }

    public void loadInterstitials(Activity activity) {
        if (!Good.getInstance().config.loadad) return;
        backInterstitial.loadAd(activity);
        rewardedAds.initAd(activity);
    }

    public void loadMrec(String key,Activity activity, ViewGroup container) {
        if (!Good.getInstance().config.loadad) return;
        mrec.loadMrec(key,activity, container);
    }

    public void loadBanner(String key,Activity activity, ViewGroup container) {
        if (!Good.getInstance().config.loadad) return;
        banner.loadBanner(key,activity, container);
    }

    /**
     * Shows a short loading dialog; the back interstitial is shown once it is dismissed.
     * @param activity
     */
    public void showLoadingBeforeBackAd(final Activity activity) {
        if(activity == null){
            return;
        }
        if (!Good.getInstance().config.loadad) return;
        if(backInterstitial.isReady()){

            final LoadingDialog loadingDialog = new LoadingDialog(activity, R.style.loadingdialog);
            try {

                loadingDialog.setCancelable(false);
                loadingDialog.setOnDismissListener(di -> onLoadingDismissed(di));
                loadingDialog.show();
            } catch (Exception e) {

            }
            handler.postDelayed(() -> {
                try {

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }, 1000);
        }
    }

    public void showOpenInterstitial(final Activity activity) {
        if (!Good.getInstance().config.loadad) return;
        openInterstitial.initAd(activity);
        openInterstitial.setAdLoadedListener(() -> cancelLoading());
        // show the loading dialog shortly afterwards
        handler.postAtTime(() -> showLoadingDialogSafely(activity), openLoadingToken, SystemClock.uptimeMillis() + 100);
    }

    private void showLoadingDialogSafely(Activity activity) {
        try {
            showLoadingDialog(activity);
        } catch (Exception ignore) {
        }
    }

    private void showLoadingDialog(Context context) {
        loadingDialog = new LoadingDialog(context, R.style.loadingdialog);
        try {
            loadingDialog.setCancelable(false);
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    FlurryEvent.logEvent(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
                    if (openInterstitial.isAdReady()) {
                        FlurryEvent.logEvent(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
                        openInterstitial.showAd();
                    } else {
                        FlurryEvent.logEvent(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            FlurryEvent.logEvent(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
            loadingDialog.show();
        } catch (Exception e) {
        }
        long dismissTime;
        if (openInterstitial.isAdReady()) {
            dismissTime = 1000L;
        } else {
            dismissTime = 4500L;
            FlurryEvent.logEvent(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
        }
        handler.postAtTime(() -> {
            dismissLoadingDialog();
        }, openLoadingToken, SystemClock.uptimeMillis() + dismissTime);
    }

    private void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            } else {
                if (openInterstitial.isAdReady()) {
                    openInterstitial.showAd();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onLoadingDismissed(DialogInterface dialog) {
        backInterstitial.show();
    }

    private void cancelLoading() {
        // drop the pending delayed dismiss; the back ad's dismiss stays
        handler.removeCallbacksAndMessages(openLoadingToken);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else {
            openInterstitial.showAd();
        }

    }

    public void setRewardLoadedListener(MaxRewardedAds.MaxRewardLoadedInterface loadedInterface) {
        rewardedAds.setRewardLoadedListener(loadedInterface);
    }

    public boolean isRewardedReady() {
        if (!Good.getInstance().config.loadad) return false;
        return  rewardedAds.isAdReady();
    }
}
