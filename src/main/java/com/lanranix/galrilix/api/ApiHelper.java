package com.lanranix.galrilix.api;

import android.content.Context;

import com.lanranix.galrilix.MainApplication;

/**
 * Values the backend calls carry.
 */
public class ApiHelper {

    private ApiHelper() {
    }

    /** The id this install sends as device_id. */
    public static String getDeviceId(Context context) {
        return MainApplication.getInstance().loadDeviceId(context);
    }
}
