package com.lanranix.galrilix.tracker;

import android.content.Context;

/**
 * Usage events under the name this package's callers use; sent by
 * {@link com.lanranix.galrilix.analytics.AnalyticsTracker}.
 */
public class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void endSession(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("endSession", context, values);
    }

    public static void pauseTracking(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("pauseTracking", context, values);
    }

    public static void resumeTracking(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("resumeTracking", context, values);
    }

    public static void setUserId(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("setUserId", context, values);
    }

    public static void trackChannelView(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackChannelView", context, values);
    }

    public static void trackFilterChange(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackFilterChange", context, values);
    }

    public static void trackPageView(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackPageView", context, values);
    }

    public static void trackProductClick(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackProductClick", context, values);
    }

    public static void trackPushClick(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackPushClick", context, values);
    }

    public static void trackResume(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackResume", context, values);
    }

    public static void trackTravelView(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackTravelView", context, values);
    }
}
