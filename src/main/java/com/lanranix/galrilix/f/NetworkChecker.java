package com.lanranix.galrilix.f;

import android.content.Context;

/**
 * Whether the device has a connected network ({@link com.lanranix.galrilix.api.NetworkChecker}).
 */
public class NetworkChecker {

    private NetworkChecker() {
    }

    public static boolean isConnected(Context context) {
        return com.lanranix.galrilix.api.NetworkChecker.isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return com.lanranix.galrilix.api.NetworkChecker.isConnected(context);
    }
}
