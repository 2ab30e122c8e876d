package com.lanranix.galrilix.tracking;

import android.content.Context;

/**
 * Usage events under the name this package's callers use; sent by
 * {@link com.lanranix.galrilix.analytics.AnalyticsTracker}.
 */
public class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void onActivityPaused(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("onActivityPaused", context, values);
    }

    public static void onActivityResumed(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("onActivityResumed", context, values);
    }

    public static void trackAppExit(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackAppExit", context, values);
    }

    public static void trackBuy(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackBuy", context, values);
    }

    public static void trackChannelFilter(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackChannelFilter", context, values);
    }

    public static void trackChannelList(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackChannelList", context, values);
    }

    public static void trackFilterChange(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackFilterChange", context, values);
    }

    public static void trackPageView(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackPageView", context, values);
    }

    public static void trackPause(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackPause", context, values);
    }

    public static void trackPushClick(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackPushClick", context, values);
    }

    public static void trackPushSetting(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackPushSetting", context, values);
    }

    public static void trackResume(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackResume", context, values);
    }

    public static void trackScreenEnd(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackScreenEnd", context, values);
    }

    public static void trackScreenView(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackScreenView", context, values);
    }

    public static void trackSessionStart(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackSessionStart", context, values);
    }

    public static void trackShare(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackShare", context, values);
    }

    public static void trackUiMode(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackUiMode", context, values);
    }

    public static void trackUserId(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackUserId", context, values);
    }
}
