/*
 * Posts the branch id given to execute together with the enable flag as "1" or "0", then reports
 * to the callback either the resulting state and message or the stored error.
 */
package com.galrilix.card.network;

import org.json.JSONObject;

import java.util.HashMap;

/** Turns nearby notifications of one favorite branch on or off ("notify"). */
public class NotifyTask extends ApiTask<Integer> {
    private final NotifyCallback callback;
    private final boolean enable;

    public NotifyTask(NotifyCallback callback, boolean enable) {
        this.callback = callback;
        this.enable = enable;
    }

    @Override
    protected JSONObject request(Integer[] ids) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbranch_id", String.valueOf(ids[0]));
        map.put("enable", enable ? "1" : "0");
        return ApiClient.call("notify", map, RequestMethods.HttpMethod.POST);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result != null) {
            // If the response has no "enable" field the requested state is echoed back; any
            // positive value counts as enabled, so 2 would also read as true.
            callback.onNotifyUpdated(result.optInt("enable", enable ? 1 : 0) > 0, result.optString("message"));
        } else {
            callback.onNotifyError(errorCode, errorMessage);
        }
    }

    public interface NotifyCallback {
        void onNotifyUpdated(boolean enabled, String message);

        void onNotifyError(String code, String message);
    }
}
