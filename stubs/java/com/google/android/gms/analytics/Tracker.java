// Stand-in for Google Analytics v4 (play-services-analytics-impl, not served by the registry): collects hits; with no analytics service reachable they are only written to the log.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class Tracker {

    private static final String TAG = "GAv4";

    private final int configResId;
    private boolean exceptionReporting;

    Tracker(Context context, int configResId) {
        this.configResId = configResId;
    }

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void send(Map<String, String> params) {
        if (params != null) {
            Log.d(TAG, "hit (tracker config " + configResId + "): " + params);
        }
    }
}
