package tube.muisc.search.downloader.mp3.app.common.securitysp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences under the given name; reads and writes go to the platform preferences.
 */
public class SecuritySharedPreference {

    private final SharedPreferences prefs;

    public SecuritySharedPreference(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public SecurityEditor edit() {
        return new SecurityEditor(prefs.edit());
    }

    public static class SecurityEditor {

        private final SharedPreferences.Editor editor;

        SecurityEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public SecurityEditor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public SecurityEditor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        public SecurityEditor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        public void apply() {
            editor.apply();
        }
    }
}
