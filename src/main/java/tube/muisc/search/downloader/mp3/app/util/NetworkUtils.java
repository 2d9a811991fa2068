package tube.muisc.search.downloader.mp3.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import tube.muisc.search.downloader.mp3.app.StringFog;

/**
 * 网络工具类
 */
public class NetworkUtils {

    /**
     * 获取活动网络信息
     *
     * @param context 上下文
     * @return 网络信息
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(StringFog.decode(new byte[]{}, new byte[]{}));
        return cm.getActiveNetworkInfo();
    }

    /**
     * 判断网络是否连接
     *
     * @param context 上下文
     * @return 是否连接
     */
    public static boolean isNetworkConnected(Context context) {

        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected();

    }
}
