package com.lanranix.galrilix.checkout;

import android.os.Bundle;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.lanranix.galrilix.modal.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Android" object of ProcessingActivity's checkout page: the page's last step calls
 * onCheckoutResult with the order's outcome as JSON ({"return_code", "description", "order_id"}).
 * "0000" goes on to a success screen (message 3 when a member is signed in, 4 otherwise) with the
 * order's extras and the page's description; any other code to the failure screen (message 2).
 * Written from its caller (ProcessingActivity).
 */
class JavaScriptBridge {
    private final ProcessingActivity activity;

    JavaScriptBridge(ProcessingActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onCheckoutResult(String json) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        try {
            JSONObject result = new JSONObject(json);
            if ("0000".equals(result.optString("return_code"))) {
                bundle.putAll(activity.getIntent().getExtras());
                bundle.putString("mobile", bundle.getString("Mobile_Phone"));
                bundle.putString("Description", result.optString("description"));
                bundle.putString("Order_ID", result.optString("order_id"));
                message.what = UserInfo.checkSingIn(activity) ? 3 : 4;
            } else {
                bundle.putString("Error_Description", result.optString("description"));
                message.what = 2;
            }
        } catch (JSONException e) {
            bundle.putString("Error_Description", "Server error");
            message.what = 2;
        }
        message.setData(bundle);
        activity.handler.sendMessage(message);
    }
}
