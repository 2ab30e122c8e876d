/*
 * Posts one feedback report built from the constructor's values, the optional store name and the
 * branch id given to execute. Both success methods or both failure methods of the callback are
 * called each time, so two screens that implement different halves of the interface each see the
 * outcome through their own methods.
 */
package com.galrilix.card.network;

import org.json.JSONObject;

import java.util.HashMap;

/** Sends a store feedback report ("feedback"): type, contact e-mail, text, date, store name. */
public class SubmitFeedbackTask extends ApiTask<Integer> {
    private final FeedbackCallback callback;
    private final int type;
    private final String email;
    private final String content;
    private final String date;
    /**
     * Sent as an empty string unless setStoreName is called before execute; null also becomes
     * empty.
     */
    private String storeName = "";

    public SubmitFeedbackTask(FeedbackCallback callback, int type, String email, String content, String date) {
        this.callback = callback;
        this.type = type;
        this.email = email;
        this.content = content;
        this.date = date;
    }

    public final void setStoreName(String storeName) {
        this.storeName = storeName == null ? "" : storeName;
    }

    @Override
    protected JSONObject request(Integer[] ids) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        // With no id, or a null first id, branch 0 is sent.
        map.put("mbranch_id", String.valueOf(ids != null && ids.length > 0 && ids[0] != null ? ids[0] : 0));
        map.put("type", String.valueOf(type));
        map.put("email", email);
        map.put("content", content);
        map.put("date", date);
        map.put("store_name", storeName);
        return ApiClient.call("feedback", map, RequestMethods.HttpMethod.POST);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result != null) {
            // optString yields an empty string when the reply has no message, and the same text
            // goes to both success methods.
            String message = result.optString("message");
            callback.onSubmitSucceeded(message);
            callback.onFeedbackSubmitted(message);
        } else {
            // The empty default methods mean a callback that overrides only one of each pair still
            // works.
            callback.onSubmitFailed(errorCode, errorMessage);
            callback.onSubmitError(errorCode, errorMessage);
        }
    }

    /** The store screen uses onSubmitSucceeded/onSubmitFailed, payment onFeedbackSubmitted/onSubmitError. */
    public interface FeedbackCallback {
        default void onSubmitSucceeded(String message) {
        }

        default void onSubmitFailed(String resultCode, String description) {
        }

        default void onFeedbackSubmitted(String message) {
        }

        default void onSubmitError(String errorCode, String errorMessage) {
        }
    }
}
