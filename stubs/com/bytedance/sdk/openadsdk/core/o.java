// Stand-in for com.bytedance.sdk.openadsdk.core.o (Pangle SDK internals, not served):
// the SDK's application context and its switch for which device values may be collected.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import tube.muisc.search.downloader.mp3.app.App;

public class o {

    private static final Settings settings = new Settings();

    public static Settings h() {
        return settings;
    }

    public static Context a() {
        return App.getInstance();
    }

    public static class Settings {

        // every key may be collected: there is no remote settings service here
        public boolean o(String key) {
            return true;
        }
    }
}
