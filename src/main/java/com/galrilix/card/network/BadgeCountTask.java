/*
 * Fetches the unread notification count in the background and hands the listener either the number
 * or an error code.
 */
package com.galrilix.card.network;

import org.json.JSONObject;

import java.util.HashMap;

/** Counts the member's unread notifications ("notifications/badge"). */
public class BadgeCountTask extends ApiTask<Void> {
    private final BadgeCountListener listener;

    public BadgeCountTask(BadgeCountListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject request(Void[] params) throws Exception {
        return ApiClient.call("notifications/badge", new HashMap<String, String>(), RequestMethods.HttpMethod.GET);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result != null) {
            // A missing badge_count reads as 0.
            listener.onBadgeCountReceived(result.optInt("badge_count"));
        } else {
            // Falls back to "1010" when the failure left no code, for example an ApiException with
            // an empty code.
            listener.onBadgeCountFailed(errorCode.length() > 0 ? errorCode : "1010");
        }
    }

    public interface BadgeCountListener {
        void onBadgeCountReceived(int badgeCount);

        void onBadgeCountFailed(String error);
    }
}
