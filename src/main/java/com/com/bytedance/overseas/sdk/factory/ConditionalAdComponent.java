package com.com.bytedance.overseas.sdk.factory;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.f.j;

/**
 * Chosen by AdFactory when its check on the context passes.
 */
public class ConditionalAdComponent implements AdComponent {
    private final Context context;
    private final j adSlot;
    private final String appName;

    public ConditionalAdComponent(Context context, j adSlot, String appName) {
        this.context = context;
        this.adSlot = adSlot;
        this.appName = appName;
    }
}
