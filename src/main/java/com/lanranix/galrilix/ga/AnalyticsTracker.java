package com.lanranix.galrilix.ga;

/** The name the deals list's city events are sent under; they are {@link com.lanranix.galrilix.analytics.AnalyticsTracker}'s events. */
public final class AnalyticsTracker extends com.lanranix.galrilix.analytics.AnalyticsTracker {
}
