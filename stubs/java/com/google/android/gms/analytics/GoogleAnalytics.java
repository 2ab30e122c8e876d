// Stand-in for Google Analytics v4 (play-services-analytics-impl, not served by the registry): hands out trackers; there is no analytics service here.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** @param configResId the tracker's XML configuration; its tracking id is not needed as nothing is sent */
    public Tracker newTracker(int configResId) {
        return new Tracker(context, configResId);
    }
}
