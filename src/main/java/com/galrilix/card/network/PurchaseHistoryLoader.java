/*
 * Requests the purchase list with no parameters and passes its "list" array to the callback, or
 * the stored error code and message when the result is null.
 */
package com.galrilix.card.network;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/** Loads the member's purchases made with the card ("purchases"). */
public class PurchaseHistoryLoader extends ApiTask<Void> {
    private final HistoryCallback callback;

    public PurchaseHistoryLoader(HistoryCallback callback) {
        this.callback = callback;
    }

    @Override
    protected JSONObject request(Void[] params) throws Exception {
        return ApiClient.call("purchases", new HashMap<String, String>(), RequestMethods.HttpMethod.GET);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result != null) {
            JSONArray list = result.optJSONArray("list");
            // A response without a "list" array yields an empty array, so onHistoryLoaded never
            // receives null.
            callback.onHistoryLoaded(list != null ? list : new JSONArray());
        } else {
            callback.onHistoryError(errorCode, errorMessage);
        }
    }

    public interface HistoryCallback {
        void onHistoryLoaded(JSONArray purchases);

        void onHistoryError(String errorCode, String message);
    }
}
