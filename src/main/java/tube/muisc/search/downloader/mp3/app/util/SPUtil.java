package tube.muisc.search.downloader.mp3.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedPreferences操作
 */
public class SPUtil {
    /**
     * 获取String 默认值为空
     * @param context 上下文
     * @param key key
     * @param sp_name sharedPreferences_name
     * @return 默认参数或缓存值
     */
    public static String getString(Context context, String sp_name, String key) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                sp_name, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    /**
     * 获取Boolean 默认值为false
     * @param context 上文
     * @param key key
     * @param sp_name sharedPreferences
     * @return 偏好设值或默认设置
     */
    public static boolean getBoolean(Context context, String sp_name, String key) {
        if (context == null) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }
    /**
     * 获取int，默认值为-1
     * @param context 上下文
     * @param key key
     * @param sp_name SharedPreferences_name
     * @return 偏好设值或默认设置
     */
    public static int getInt(Context context, String sp_name, String key) {
        if (context == null) {
            return 0;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                sp_name, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, -1);
    }

    /**
     * 保存int
     * @param context 上下文
     * @param key key
     * @param value 缓存值
     * @param sp_name SharedPreferences_name
     */
    public static void putInt(Context context, String sp_name, String key,
                              Integer value) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                sp_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 保存Boolean
     * @param context 上下文
     * @param key key
     * @param value 缓存值
     * @param sp_name SharedPreferences_name
     */
    public static void putBoolean(Context context, String sp_name, String key,
                                  Boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                sp_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    /**
     * 保存String
     * @param context 上下文
     * @param sp_name SharedPreferences_name
     * @param key key
     * @param value 缓存值
     */
    public static void putString(Context context, String sp_name, String key, String value) {

        if (context == null) {
            return;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                sp_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();

    }
}
