/*
 * Fetches the member's info and writes it into the shared UserSession inside request, so the
 * session is already updated before any listener or broadcast is told. On success the listener is
 * called if one was given; without one a broadcast goes out so other components can refresh.
 */
package com.galrilix.card.network;

import android.content.Context;
import android.content.Intent;

import com.galrilix.card.model.UserSession;
import com.galrilix.card.util.AppInfo;

import org.json.JSONObject;

import java.util.HashMap;

/** Reloads the signed-in member's card data (level, points, promotion code) from "user/info". */
public class PromotionRefreshTask extends ApiTask<Void> {
    private final UserInfoListener listener;

    public PromotionRefreshTask() {
        this(null);
    }

    public PromotionRefreshTask(UserInfoListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject request(Void[] params) throws Exception {
        JSONObject json = ApiClient.call("user/info", new HashMap<String, String>(), RequestMethods.HttpMethod.POST);
        JSONObject card = json.optJSONObject("galrilix_card");
        // Uses the nested "galrilix_card" object when present, otherwise the whole response.
        UserSession.getInstance().update(card != null ? card : json);
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // A failed call notifies nobody.
        if (result == null) {
            return;
        }
        if (listener != null) {
            listener.onUserInfoUpdated();
        } else {
            Context context = AppInfo.getContext();
            // No broadcast is sent when the application context is not available.
            if (context != null) {
                context.sendBroadcast(new Intent("com.lanranix.galrilix.network.UpdateService.ACTION_UPDATE_USER_INFO_COMPLETE"));
            }
        }
    }

    public interface UserInfoListener {
        void onUserInfoUpdated();
    }
}
