package tube.muisc.search.downloader.mp3.app.online;

import android.widget.Toast;

import me.drakeet.support.toast.ToastCompat;

import tube.muisc.search.downloader.mp3.app.App;

public class ToastUtils {

    public static void showShortToast(String msg) {
        try {
            ToastCompat.makeText(App.getInstance(), msg,Toast.LENGTH_SHORT).show();
        } catch (Throwable ignored) {

        }
    }

    public static void showLongToast(String msg) {
        try {
            ToastCompat.makeText(App.getInstance(), msg, Toast.LENGTH_LONG).show();
        } catch (Throwable ignored) {
        }
    }

    public static void showShortToastRes(int resId) {
        try {
            ToastCompat.makeText(App.getInstance(), App.getInstance().getResources().getString(resId), Toast.LENGTH_SHORT).show();
        } catch (Throwable ignored) {

        }
    }
}
