package com.test.example;

import android.content.Context;

/**
 * Holds what the stream extractor is set up with: the context, user agent and pipe settings.
 */
public class YTManager {
    private static volatile YTManager instance;

    private Context context;
    private String userAgent;
    private String pipeSearch;
    private String pipeStream;

    private YTManager() {
    }

    public static YTManager getInstance() {
        if (instance == null) {
            synchronized (YTManager.class) {
                if (instance == null) {
                    instance = new YTManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String userAgent) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
    }

    public void setPipeSearch(String pipeSearch) {
        this.pipeSearch = pipeSearch;
    }

    public void setPipeStream(String pipeStream) {
        this.pipeStream = pipeStream;
    }
}
