/*
 * Holds one store branch row, filled field by field through setters. It also parses the reply's
 * image array and out-of-service object into a URL list and an optional message.
 */
package com.galrilix.card.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One store branch row of the store, favorite and search lists. */
public class BranchItem {
    private int id;
    private int groupId;
    private int storeId;
    private String branchName = "";
    private String avgPrice = "";
    private int favoriteCount;
    private String spotName = "";
    private String discount = "";
    private String specialDiscount = "";
    private double rating;
    private int ratingCount;
    private boolean favorite;
    private boolean closed;
    private ArrayList<String> images = new ArrayList<>();
    private String outOfServiceMessage;

    public final int getId() { return id; }
    public final void setId(int id) { this.id = id; }
    /**
     * Branch id and id are the same field, so either setter changes both getters.
     */
    public final int getBranchId() { return id; }
    public final void setBranchId(int branchId) { this.id = branchId; }
    public final int getGroupId() { return groupId; }
    public final void setGroupId(int groupId) { this.groupId = groupId; }
    public final int getStoreId() { return storeId; }
    public final void setStoreId(int storeId) { this.storeId = storeId; }
    public final String getBranchName() { return branchName; }
    public final void setBranchName(String branchName) { this.branchName = branchName; }
    public final String getAvgPrice() { return avgPrice; }
    public final void setAvgPrice(String avgPrice) { this.avgPrice = avgPrice; }
    public final int getFavoriteCount() { return favoriteCount; }
    /**
     * Negative counts are clamped, so -3 is stored as 0.
     */
    public final void setFavoriteCount(int favoriteCount) { this.favoriteCount = Math.max(0, favoriteCount); }
    public final String getSpotName() { return spotName; }
    public final void setSpotName(String spotName) { this.spotName = spotName; }
    public final String getDiscount() { return discount; }
    public final void setDiscount(String discount) { this.discount = discount; }
    public final String getSpecialDiscount() { return specialDiscount; }
    public final void setSpecialDiscount(String specialDiscount) { this.specialDiscount = specialDiscount; }
    public final double getRating() { return rating; }
    /**
     * NaN would show as "NaN" in a rating, so it is stored as 0.
     */
    public final void setRating(double rating) { this.rating = Double.isNaN(rating) ? 0 : rating; }
    public final int getRatingCount() { return ratingCount; }
    public final void setRatingCount(int ratingCount) { this.ratingCount = ratingCount; }
    public final boolean isFavorite() { return favorite; }
    public final void setFavorite(boolean favorite) { this.favorite = favorite; }
    public final boolean isClosed() { return closed; }
    public final void setClosed(boolean closed) { this.closed = closed; }

    public final ArrayList<String> getImages() { return images; }

    /**
     * Returns null rather than throwing when the reply had no images.
     */
    public final String getFirstImage() { return images.isEmpty() ? null : images.get(0); }

    /** Image URLs from the reply's "img" array. */
    public final void setImages(JSONArray array) {
        // A new list replaces the old one, so a list taken earlier from getImages keeps the
        // previous URLs.
        images = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optString gives "" for a null or missing entry, and such entries are dropped, so
                // ["a", "", "b"] yields two URLs.
                String url = array.optString(i);
                if (url.length() > 0) {
                    images.add(url);
                }
            }
        }
    }

    /** The reply's "out_of_service" object ({"message": ...}); null means in service. */
    public final void setOutOfService(JSONObject outOfService) {
        // Any present object means out of service, even one without "message", which leaves the
        // message "" but still non-null.
        outOfServiceMessage = outOfService == null ? null : outOfService.optString("message", "");
    }

    public final boolean isOutOfService() { return outOfServiceMessage != null; }

    public final String getOutOfServiceMessage() { return outOfServiceMessage; }
}
