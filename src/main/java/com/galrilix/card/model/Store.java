/*
 * Builds a store branch from the backend's "store" reply in a single static factory that reads
 * every field with opt getters, so missing keys become "", 0 or false. Tags may come as objects or
 * plain strings. Payment is disabled either by a flag or by an out-of-service object, and the
 * image array is filtered through setImages. After parsing, a few setters let screens update the
 * name, discount, position, favorite and notification flags.
 */
package com.galrilix.card.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A store branch as shown by the store screen and the map. */
public class Store {
    private int branchId;
    private String branchName = "";
    private String spotName = "";
    private String discount = "";
    private String specialDiscount = "";
    private String discountNotice = "";
    private double ratingScore;
    private int ratingCount;
    private boolean closed;
    private String extendInfo = "";
    private ArrayList<Tag> tags = new ArrayList<>();
    private String address = "";
    private String phone = "";
    private double latitude;
    private double longitude;
    private String introUrl = "";
    private String websiteUrl = "";
    private String blogUrl = "";
    private String trackingCategory = "";
    private boolean favorite;
    private boolean notificationOn;
    private boolean paymentDisabled;
    private String paymentDisabledMessage = "";
    private ArrayList<String> imageUrls = new ArrayList<>();

    /** Builds a store from the backend's "store" reply. */
    public static Store fromJson(JSONObject json) {
        Store s = new Store();
        s.branchId = json.optInt("mbranch_id");
        s.branchName = json.optString("branch_name");
        s.spotName = json.optString("spot_name");
        s.discount = json.optString("discount");
        s.specialDiscount = json.optString("special_discount");
        s.discountNotice = json.optString("discount_notice");
        // A missing or non-numeric score becomes 0.
        s.ratingScore = json.optDouble("rating_score", 0);
        s.ratingCount = json.optInt("rating_count");
        // Any positive value marks the store closed.
        s.closed = json.optInt("closed") > 0;
        s.extendInfo = json.optString("extend_info");
        JSONArray tagArray = json.optJSONArray("tags");
        if (tagArray != null) {
            for (int i = 0; i < tagArray.length(); i++) {
                JSONObject t = tagArray.optJSONObject(i);
                // Tags may be objects like {"name": "Wi-Fi"} or bare strings like "Wi-Fi"; both
                // produce the same Tag. A null entry yields a Tag with an empty name rather than
                // being skipped.
                s.tags.add(new Tag(t != null ? t.optString("name") : tagArray.optString(i)));
            }
        }
        s.address = json.optString("address");
        s.phone = json.optString("phone");
        // A missing coordinate becomes 0, so a store without a position sits at 0,0.
        s.latitude = json.optDouble("lat", 0);
        s.longitude = json.optDouble("lng", 0);
        s.introUrl = json.optString("intro_url");
        s.websiteUrl = json.optString("website_url");
        s.blogUrl = json.optString("blog_url");
        s.trackingCategory = json.optString("category_name");
        s.favorite = json.optInt("is_favorite") > 0;
        s.notificationOn = json.optInt("notification") > 0;
        JSONObject outOfService = json.optJSONObject("out_of_service");
        // Either source disables payment: {"payment_disabled": 1} with no out_of_service gives
        // true, and so does an out_of_service object with the flag at 0.
        s.paymentDisabled = json.optInt("payment_disabled") > 0 || outOfService != null;
        // The out_of_service message wins. With {"out_of_service": {"message": "Closed today"},
        // "payment_disabled_message": "X"} the result is "Closed today", and "X" is used only when
        // out_of_service is absent.
        s.paymentDisabledMessage = outOfService != null ? outOfService.optString("message") : json.optString("payment_disabled_message");
        // Goes through setImages so that empty URLs are dropped the same way as anywhere else.
        s.setImages(json.optJSONArray("img"));
        return s;
    }

    public final int getBranchId() { return branchId; }
    public final void setBranchId(int branchId) { this.branchId = branchId; }
    public final String getBranchName() { return branchName; }
    public final void setBranchName(String branchName) { this.branchName = branchName; }
    public final String getSpotName() { return spotName; }
    public final void setSpotName(String spotName) { this.spotName = spotName; }
    public final String getDiscount() { return discount; }
    public final void setDiscount(String discount) { this.discount = discount; }
    public final String getSpecialDiscount() { return specialDiscount; }
    public final void setSpecialDiscount(String specialDiscount) { this.specialDiscount = specialDiscount; }
    public final String getDiscountNotice() { return discountNotice; }
    public final double getRatingScore() { return ratingScore; }
    public final int getRatingCount() { return ratingCount; }
    public final boolean isClosed() { return closed; }
    public final String getExtendInfo() { return extendInfo; }
    public final ArrayList<Tag> getTags() { return tags; }
    public final String getAddress() { return address; }
    public final String getPhone() { return phone; }
    public final double getLatitude() { return latitude; }
    public final void setLatitude(double latitude) { this.latitude = latitude; }
    public final double getLongitude() { return longitude; }
    public final void setLongitude(double longitude) { this.longitude = longitude; }
    public final String getIntroUrl() { return introUrl; }
    public final String getWebsiteUrl() { return websiteUrl; }
    public final String getBlogUrl() { return blogUrl; }
    public final String getTrackingCategory() { return trackingCategory; }
    /**
     * Reports the branch name under the tracking-label name.
     */
    public final String getTrackingLabel() { return branchName; }
    public final boolean isFavorite() { return favorite; }
    public final void setFavorite(boolean favorite) { this.favorite = favorite; }
    public final boolean isNotificationOn() { return notificationOn; }
    public final void setNotificationOn(boolean notificationOn) { this.notificationOn = notificationOn; }
    public final boolean isPaymentDisabled() { return paymentDisabled; }
    public final String getPaymentDisabledMessage() { return paymentDisabledMessage; }
    public final ArrayList<String> getImageUrls() { return imageUrls; }

    /** Marker title on the map: branch name, with the discount when there is one. */
    public final String getLabel() {
        // With branchName "Main St" and discount "10% off" the label is "Main St 10% off"; an
        // empty or null discount gives "Main St" alone.
        return discount == null || discount.length() == 0 ? branchName : branchName + " " + discount;
    }

    public final void setImages(JSONArray array) {
        // Replaces the list rather than clearing it, so a list fetched earlier from getImageUrls
        // keeps the old URLs.
        imageUrls = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String url = array.optString(i);
                if (url.length() > 0) {
                    imageUrls.add(url);
                }
            }
        }
    }

    /** A feature tag of a store. */
    public static final class Tag {
        /**
         * Set once from the reply and not changed afterwards.
         */
        private final String name;

        public Tag(String name) {
            this.name = name;
        }

        public final String getName() { return name; }
    }
}
