// Stand-in for com.flurry.android.FlurryPerformance (Flurry Analytics SDK, not served):
// the performance-metrics flag the app passes to FlurryAgent.Builder.
package com.flurry.android;

public final class FlurryPerformance {

    public static final int ALL = 0xFF;

    private FlurryPerformance() {
    }
}
