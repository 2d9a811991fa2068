package tube.muisc.search.downloader.mp3.app.aa;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.IOException;

import free.music.downloader.tube.mp3.download.song.R;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import tube.muisc.search.downloader.mp3.app.App;
import tube.muisc.search.downloader.mp3.app.api.IpApi;

/**
 * Remote config: the copy stored on the device, replaced by the one fetched from config_url.
 */
public class Good {
    private static final String PREFS_NAME = "remote_config";
    private static final String KEY_CONFIG = "config";

    private static volatile Good instance;

    public volatile Config config = new Config();
    public volatile AppConfig appConfig = new AppConfig();

    // Answer of the region check; not part of the JSON
    private transient volatile boolean specialEnabled = false;

    public static class Config {
        public boolean loadad;
        public boolean isAd;
        public boolean isYT;
        public boolean isSound;
        public boolean isXM;
        public boolean israte;
        public String ad = "";
        public String pipeua = "";
        public String pipesearch = "";
        public String pipestream = "";
    }

    public static class AppConfig {
        public int appVersion = 1;
    }

    private Good() {
    }

    public static Good getInstance() {
        if (instance == null) {
            synchronized (Good.class) {
                if (instance == null) {
                    instance = new Good();
                }
            }
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Applies the copy stored on the device; defaults stay when none is stored.
     */
    public void loadConfig() {
        String json = prefs().getString(KEY_CONFIG, null);
        if (json != null) {
            apply(json);
        }
    }

    /**
     * Fetches the config in the background, stores and applies it; starts the region check.
     */
    public void fetchRemoteConfig() {
        new IpApi().checkRegion(new IpApi.ApiCallback() {
            @Override
            public void onResult(Boolean result) {
                specialEnabled = Boolean.TRUE.equals(result);
            }

            @Override
            public void onError() {
            }
        });

        Request request = new Request.Builder()
                .url(App.getInstance().getString(R.string.config_url))
                .get()
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        return;
                    }
                    String json = response.body().string();
                    if (apply(json)) {
                        prefs().edit().putString(KEY_CONFIG, json).apply();
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private boolean apply(String json) {
        Good parsed;
        try {
            parsed = new Gson().fromJson(json, Good.class);
        } catch (RuntimeException e) {
            return false;
        }
        if (parsed == null || parsed.config == null || parsed.appConfig == null) {
            return false;
        }
        config = parsed.config;
        appConfig = parsed.appConfig;
        return true;
    }

    public boolean isSpecialEnabled() {
        return specialEnabled;
    }
}
