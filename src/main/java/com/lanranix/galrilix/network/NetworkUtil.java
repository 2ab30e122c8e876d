package com.lanranix.galrilix.network;

import android.content.Context;

/**
 * Whether the device has a connected network ({@link com.lanranix.galrilix.api.NetworkChecker}).
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return com.lanranix.galrilix.api.NetworkChecker.isConnected(context);
    }
}
