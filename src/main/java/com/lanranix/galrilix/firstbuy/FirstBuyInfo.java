/*
 * Holds an unchanging value that round-trips through JSON under the same five keys, so an offer
 * read from the backend can be saved as text and read back.
 */
package com.lanranix.galrilix.firstbuy;

import org.json.JSONObject;

/**
 * The first-purchase offer the backend gives a new device: a title, an end time (epoch ms), the
 * discount and the offer page.
 */
public class FirstBuyInfo {
    private final String title;
    private final long endTime;
    private final int discountAmount;
    private final String redirectUrl;
    private final boolean firstBuy;

    public FirstBuyInfo(String title, long endTime, int discountAmount, String redirectUrl, boolean firstBuy) {
        this.title = title;
        this.endTime = endTime;
        this.discountAmount = discountAmount;
        this.redirectUrl = redirectUrl;
        this.firstBuy = firstBuy;
    }

    static FirstBuyInfo fromJson(JSONObject json) {
        // Missing keys become empty text or zero instead of failing. Only an is_first_buy of
        // exactly 1 counts as a first purchase, so 2 or an absent key gives false.
        return new FirstBuyInfo(json.optString("title"), json.optLong("end_time"), json.optInt("discount_amount"),
                json.optString("redirect_url"), json.optInt("is_first_buy") == 1);
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title).put("end_time", endTime).put("discount_amount", discountAmount)
                    .put("redirect_url", redirectUrl).put("is_first_buy", firstBuy ? 1 : 0);
        } catch (org.json.JSONException e) {
            // The keys are fixed and no value is a double, so put is not expected to throw; the
            // checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return json;
    }

    public String getTitle() {
        return title;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public boolean isFirstBuy() {
        return firstBuy;
    }
}
