package com.galrilix.card.util.tools;

import android.content.Context;

import com.galrilix.card.network.ApiCallbacks;
import com.galrilix.card.network.ApiClient;

/**
 * Makes sure the backend configuration is loaded before a screen talks to it. When it is not yet
 * loaded and the caller listens for the result, the configuration task is started and true is
 * returned (the caller then waits for reload() or showError()); otherwise false.
 */
public final class ConnectivityChecker {
    private ConnectivityChecker() {
    }

    public static boolean check(Context context) {
        if (!ApiClient.isConfigLoaded() && context instanceof ApiCallbacks.ApiListener) {
            new ApiCallbacks((ApiCallbacks.ApiListener) context).execute();
            return true;
        }
        return false;
    }
}
