package com.lanranix.galrilix.d;

import android.content.Context;

/**
 * Usage events under the name this package's callers use; sent by
 * {@link com.lanranix.galrilix.analytics.AnalyticsTracker}.
 */
public class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void trackEvent(Context context, Object... values) {
        com.lanranix.galrilix.analytics.AnalyticsTracker.event("trackEvent", context, values);
    }
}
