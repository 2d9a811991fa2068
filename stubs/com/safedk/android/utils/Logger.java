// Stand-in for com.safedk.android.utils.Logger (SafeDK ad-monitoring SDK, not served): does nothing.
package com.safedk.android.utils;

public class Logger {

    public static void d(String message) {
    }
}
