// Stand-in for com.ironsource.mediationsdk.logger.IronLog (ironSource SDK, not served):
// log channels that write to android.util.Log.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API;

    public void error(String message) {
        Log.e(name(), message);
    }
}
