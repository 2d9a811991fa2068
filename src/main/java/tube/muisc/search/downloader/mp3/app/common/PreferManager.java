package tube.muisc.search.downloader.mp3.app.common;

import android.annotation.SuppressLint;
import android.content.Context;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.common.securitysp.SecuritySharedPreference;

public class PreferManager {

    @SuppressLint("StaticFieldLeak")
    private static SecuritySharedPreference preferences;
    private static SecuritySharedPreference.SecurityEditor editor;

    // Obfuscated string decodes whose results are not kept
    static {
        StringFog.decode(new byte[]{}, new byte[]{});
        StringFog.decode(new byte[]{},
                new byte[]{});
        StringFog.decode(new byte[]{},
                new byte[]{});
        StringFog.decode(new byte[]{}, new byte[]{});
        StringFog.decode(new byte[]{}, new byte[]{});
        StringFog.decode(new byte[]{}, new byte[]{});
        StringFog.decode(new byte[]{}, new byte[]{});
        StringFog.decode(new byte[]{}, new byte[]{});
        StringFog.decode(new byte[]{}, new byte[]{});
        StringFog.decode(new byte[]{}, new byte[]{});
        StringFog.decode(new byte[]{}, new byte[]{});
        StringFog.decode(new byte[]{}, new byte[]{});
        StringFog.decode(new byte[]{}, new byte[]{});
        StringFog.decode(new byte[]{},
                new byte[]{});
        StringFog.decode(new byte[]{},
                new byte[]{});
        StringFog.decode(new byte[]{},
                new byte[]{});
        StringFog.decode(new byte[]{}, new byte[]{});
    }

    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    @SuppressLint("CommitPrefEdits")
    public static void init(Context ctx) {
        if (null == preferences) {
            preferences = new SecuritySharedPreference(ctx, StringFog.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

}
