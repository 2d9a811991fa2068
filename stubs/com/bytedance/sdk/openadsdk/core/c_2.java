// Stand-in for com.bytedance.sdk.openadsdk.core.c_2 (Pangle SDK internals, not served):
// reads strings from the SDK's "name_gaid" SharedPreferences, which multipro.d.a writes.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

public class c_2 {

    private final SharedPreferences sp;

    private c_2(Context context) {
        sp = context.getSharedPreferences("name_gaid", Context.MODE_PRIVATE);
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public String b(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }
}
