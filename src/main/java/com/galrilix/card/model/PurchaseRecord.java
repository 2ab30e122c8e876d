/*
 * Holds one purchase-history row, filled through setters. Strings start as "", the image keeps
 * only the first URL of the reply's array, and an out-of-service object is reduced to its message.
 */
package com.galrilix.card.model;

import org.json.JSONArray;
import org.json.JSONObject;

/** One row of the purchase history. */
public class PurchaseRecord {
    private String billNo = "";
    private String time = "";
    private int branchId;
    private int groupId;
    private String branchName = "";
    /**
     * Null when the reply had no images, so callers should check before loading it.
     */
    private String image;
    private String money = "";
    private String amount = "";
    private String rewardPoint = "";
    private String earnedPoints = "";
    private int rating;
    private String comment = "";
    private int dealFlag;
    private boolean favorite;
    private String outOfServiceMessage;

    public final String getBillNo() { return billNo; }
    public final void setBillNo(String billNo) { this.billNo = billNo; }
    public final String getTime() { return time; }
    public final void setTime(String time) { this.time = time; }
    public final int getBranchId() { return branchId; }
    public final void setBranchId(int branchId) { this.branchId = branchId; }
    public final int getGroupId() { return groupId; }
    public final void setGroupId(int groupId) { this.groupId = groupId; }
    public final String getBranchName() { return branchName; }
    public final void setBranchName(String branchName) { this.branchName = branchName; }
    public final String getImage() { return image; }
    /**
     * Only element 0 is kept; an empty array or null gives null, while a non-string first element
     * comes back from optString as its string form.
     */
    public final void setImages(JSONArray images) { image = images != null && images.length() > 0 ? images.optString(0) : null; }
    public final String getMoney() { return money; }
    public final void setMoney(String money) { this.money = money; }
    public final String getAmount() { return amount; }
    public final void setAmount(String amount) { this.amount = amount; }
    public final String getRewardPoint() { return rewardPoint; }
    public final void setRewardPoint(String rewardPoint) { this.rewardPoint = rewardPoint; }
    public final String getEarnedPoints() { return earnedPoints; }
    public final void setEarnedPoints(String earnedPoints) { this.earnedPoints = earnedPoints; }
    public final int getRating() { return rating; }
    public final void setRating(int rating) { this.rating = rating; }
    public final String getComment() { return comment; }
    /**
     * Unlike the other string setters, this one maps null to "" so the comment field is never
     * null.
     */
    public final void setComment(String comment) { this.comment = comment == null ? "" : comment; }
    public final int getDealFlag() { return dealFlag; }
    public final void setDealFlag(int dealFlag) { this.dealFlag = dealFlag; }
    public final boolean isFavorite() { return favorite; }
    public final void setFavorite(boolean favorite) { this.favorite = favorite; }
    /**
     * A present object sets a non-null message, "" when it lacks "message"; null means the branch
     * is in service.
     */
    public final void setOutOfService(JSONObject outOfService) { outOfServiceMessage = outOfService == null ? null : outOfService.optString("message", ""); }
    /**
     * True as soon as the object was present, even with an empty message.
     */
    public final boolean isOutOfService() { return outOfServiceMessage != null; }
}
