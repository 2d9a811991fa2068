package com.com.bytedance.overseas.sdk.gaid;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.o;

public class GaidManager {


    private String gaid = "";

    private volatile static GaidManager instance;

    private GaidManager() {
    }


    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static GaidManager getInstance() {
        if (instance == null) {
            synchronized (GaidManager.class) {
                if (instance == null) {
                    instance = new GaidManager();
                }
            }
        }
        return instance;
    }

    public String getGaid() {
        // When the "gaid" check fails the cache is neither read nor written and callers always get
        // an empty string.
        if (o.h().o("gaid")) {
            if (!TextUtils.isEmpty(gaid)) {
                return gaid;
            }
            // Only a non-empty cached value skips the store read, so an empty result is fetched
            // again on every call.
            gaid = c_2.a(o.a()).b("gaid", "");
            return gaid;
        } else {
            return "";
        }
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    /**
     * Empty or null values are dropped so they never overwrite a stored one.
     */
    public static void saveGaid(String gaid) {
        if (TextUtils.isEmpty(gaid)) {
            return;
        }
        com.bytedance.sdk.openadsdk.multipro.d.a.a("name_gaid", "gaid", gaid);
    }
}
