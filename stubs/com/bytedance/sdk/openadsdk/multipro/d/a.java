// Stand-in for com.bytedance.sdk.openadsdk.multipro.d.a (Pangle SDK internals, not served):
// writes a string into the named SharedPreferences of the SDK's context.
package com.bytedance.sdk.openadsdk.multipro.d;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.o;

public class a {

    public static void a(String spName, String key, String value) {
        o.a().getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
