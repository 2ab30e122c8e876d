/*
 * Posts the code given at construction, with nothing passed through execute, and reports the
 * server's message on success or the error code and message otherwise.
 */
package com.galrilix.card.network;

import org.json.JSONObject;

import java.util.HashMap;

/** Redeems a promotion (invitation) code for the member ("promo/redeem"). */
public class RedeemCodeTask extends ApiTask<Void> {
    private final RedeemCallback callback;
    private final String code;

    public RedeemCodeTask(RedeemCallback callback, String code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    protected JSONObject request(Void[] params) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        return ApiClient.call("promo/redeem", map, RequestMethods.HttpMethod.POST);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result != null) {
            // optString yields an empty string when the response has no message.
            callback.onRedeemSuccess(result.optString("message"));
        } else {
            callback.onRedeemError(errorCode, errorMessage);
        }
    }

    public interface RedeemCallback {
        void onRedeemSuccess(String message);

        void onRedeemError(String errorCode, String errorMessage);
    }
}
