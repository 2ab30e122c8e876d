package com.lanranix.galrilix.ga;

import android.content.Context;

/**
 * Usage events under the name this package's callers use; sent by
 * {@link com.lanranix.galrilix.analytics.AnalyticsTracker}.
 */
public class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void trackCitySelected(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackCitySelected", context, values);
    }

    public static void trackCityView(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackCityView", context, values);
    }
}
