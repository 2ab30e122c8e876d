/*
 * Posts the bill number passed to execute together with the star rating, comment and reward point
 * fixed at construction, then reports the saved values or the error to the callback.
 */
package com.galrilix.card.network;

import org.json.JSONObject;

import java.util.HashMap;

/** Rates a purchase ("rating"): stars, comment and the reward point of the rating event. */
public class RatingSubmitTask extends ApiTask<String> {
    private final RatingCallback callback;
    private final int rating;
    private final String comment;
    private final int rewardPoint;

    public RatingSubmitTask(RatingCallback callback, int rating, String comment, int rewardPoint) {
        this.callback = callback;
        this.rating = rating;
        // A null comment is sent as an empty string, and that empty string is also the fallback
        // reported when the response has no comment.
        this.comment = comment == null ? "" : comment;
        this.rewardPoint = rewardPoint;
    }

    @Override
    protected JSONObject request(String[] billNos) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("bill_no", billNos[0]);
        map.put("rating", String.valueOf(rating));
        map.put("comment", comment);
        map.put("reward_point", String.valueOf(rewardPoint));
        return ApiClient.call("rating", map, RequestMethods.HttpMethod.POST);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result != null) {
            // Fields missing from the response fall back to what was sent; for example, a reply
            // holding only a message reports the submitted rating and comment along with it.
            callback.onRatingSubmitted(result.optInt("rating", rating), result.optString("comment", comment), result.optString("message"));
        } else {
            callback.onRatingError(errorCode, errorMessage);
        }
    }

    public interface RatingCallback {
        void onRatingSubmitted(int rating, String comment, String message);

        void onRatingError(String errorCode, String message);
    }
}
