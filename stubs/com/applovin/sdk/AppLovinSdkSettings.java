// Stand-in for com.applovin.sdk.AppLovinSdkSettings (AppLovin MAX SDK, not served).
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {

    public AppLovinSdkSettings(Context context) {
    }
}
