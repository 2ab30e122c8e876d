package com.lanranix.galrilix.notification;

import android.util.Log;

import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;

import java.util.HashMap;

/**
 * Sends the push token with its city and subscription to the deals backend ("push/register"),
 * on the thread NotificationHandler.sendDeviceToken starts. A failure is logged and not retried,
 * as the caller says.
 */
final class SendDeviceTokenTask implements Runnable {

    private final HashMap<String, String> params;

    SendDeviceTokenTask(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    public void run() {
        try {
            ApiClient.requestPath("push/register", params, ApiRequest.HttpMethod.POST);
        } catch (Exception e) {
            Log.e("NotificationHandler", "sendDeviceToken failed", e);
        }
    }
}
