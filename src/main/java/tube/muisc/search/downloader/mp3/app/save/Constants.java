package tube.muisc.search.downloader.mp3.app.save;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tube.muisc.search.downloader.mp3.app.App;
import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.online.SongBean;

public class Constants {
    private static final String songListKey = StringFog.decode(new byte[]{}, new byte[]{});

    public static void saveSongs(List<SongBean> songs) {
        if (songs == null || songs.size() == 0) return;
        synchronized (songs) {
            PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putString(songListKey, new Gson().toJson(songs)).apply();
        }
    }

    public static List<SongBean> loadSongs() {
        if (TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString(songListKey, ""))) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString(songListKey, ""), new TypeToken<List<SongBean>>() {
            }.getType());
        }
    }

    public static int getDownloadCount() {
        synchronized (Constants.class) {
            return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getInt(StringFog.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    public static void incrementDownloadCount() {
        synchronized (Constants.class) {
            final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
            final int count = sp.getInt(StringFog.decode(new byte[]{}, new byte[]{}), 0) + 1;
            sp.edit().putInt(StringFog.decode(new byte[]{}, new byte[]{}), count).apply();
        }
    }
}
