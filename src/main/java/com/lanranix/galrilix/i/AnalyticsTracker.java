package com.lanranix.galrilix.i;

import android.content.Context;

/**
 * Usage events under the name this package's callers use; sent by
 * {@link com.lanranix.galrilix.analytics.AnalyticsTracker}.
 */
public class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void activityPaused(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("activityPaused", context, values);
    }

    public static void activityResumed(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("activityResumed", context, values);
    }

    public static void endSession(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("endSession", context, values);
    }

    public static void startSession(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("startSession", context, values);
    }

    public static void trackFilter(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackFilter", context, values);
    }

    public static void trackListView(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackListView", context, values);
    }

    public static void trackProductClick(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackProductClick", context, values);
    }
}
