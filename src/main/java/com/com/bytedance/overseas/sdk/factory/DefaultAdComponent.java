package com.com.bytedance.overseas.sdk.factory;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.f.j;

/**
 * Chosen by AdFactory otherwise.
 */
public class DefaultAdComponent implements AdComponent {
    private final Context context;
    private final j adSlot;
    private final String appName;

    public DefaultAdComponent(Context context, j adSlot, String appName) {
        this.context = context;
        this.adSlot = adSlot;
        this.appName = appName;
    }
}
