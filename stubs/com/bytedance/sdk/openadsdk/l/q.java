// Stand-in for com.bytedance.sdk.openadsdk.l.q (Pangle SDK internals, not served): the check
// AdFactory makes on the context. What the real SDK tests is not known here, so it answers false.
package com.bytedance.sdk.openadsdk.l;

import android.content.Context;

public class q {

    public static boolean l(Context context) {
        return false;
    }
}
