// Stand-in for com.safedk.android.internal.DexBridge (SafeDK ad-monitoring SDK, not served):
// does nothing.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {

    public static void appClassOnCreateBefore(Context context) {
    }
}
