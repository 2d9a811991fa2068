// Stand-in for com.applovin.mediation.MaxError (AppLovin MAX SDK, not served); the app only passes it on.
package com.applovin.mediation;

public interface MaxError {
}
