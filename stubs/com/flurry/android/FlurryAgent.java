// Stand-in for com.flurry.android.FlurryAgent (Flurry Analytics SDK, not served): no network,
// so sessions and events are not recorded.
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void logEvent(String eventId) {
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
    }

    public static class Builder {

        public Builder withDataSaleOptOut(boolean isOptOut) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean captureExceptions) {
            return this;
        }

        public Builder withIncludeBackgroundSessionsInMetrics(boolean includeBackgroundSessionsInMetrics) {
            return this;
        }

        public Builder withLogLevel(int logLevel) {
            return this;
        }

        public Builder withPerformanceMetrics(int performanceMetrics) {
            return this;
        }

        public void build(Context context, String apiKey) {
        }
    }
}
