/*
 * Sends the first bill number given to execute as a GET parameter and hands the raw JSON receipt
 * to the callback, or the error code and message kept by ApiTask when the result is null.
 */
package com.galrilix.card.network;

import org.json.JSONObject;

import java.util.HashMap;

/** Loads one purchase receipt ("purchase") by bill number. */
public class PurchaseDetailLoader extends ApiTask<String> {
    private final DetailCallback callback;

    public PurchaseDetailLoader(DetailCallback callback) {
        this.callback = callback;
    }

    @Override
    protected JSONObject request(String[] billNos) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        // Only the first bill number is used; any further values are ignored.
        map.put("bill_no", billNos[0]);
        return ApiClient.call("purchase", map, RequestMethods.HttpMethod.GET);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result != null) {
            callback.onDetailLoaded(result);
        } else {
            callback.onDetailError(errorCode, errorMessage);
        }
    }

    public interface DetailCallback {
        void onDetailLoaded(JSONObject detail);

        void onDetailError(String errorCode, String message);
    }
}
