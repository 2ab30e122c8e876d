/*
 * Holds one purchase record read from JSON by Gson, with snake_case keys mapped to camelCase
 * properties through @SerializedName. The nested types hold the rating memo page and a performance
 * bond block. Every constructor parameter has a default, so Kotlin also generates a no-argument
 * constructor, and absent keys keep those defaults.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

/**
 * Only isFavorite is a var, so it can change after parsing while every other field stays fixed.
 */
data class PayHistoryInfo(
    @SerializedName("purchase_id")
    val purchaseID: Long = 0L,
    @SerializedName("bill_no")
    val billNumber: Long = 0L,
    val time: String = "",
    @SerializedName("mbranch_id")
    val mbranchID: Int = 0,
    @SerializedName("group_id")
    val groupID: Int = 0,
    @SerializedName("branch_name")
    val branchName: String = "",
    val money: Int = 0,
    val amount: Int = 0,
    @SerializedName("use_point")
    val usePoint: Int = 0,
    @SerializedName("deal_flag")
    val dealFlag: Int = 0,
    val rating: Int = 0,
    val comment: String = "",
    val reply: String = "",
    @SerializedName("rating_factors_id")
    val ratingFactorsID: Int = 0,
    @SerializedName("rating_memo")
    val ratingMemo: RatingMemoBean = RatingMemoBean(),
    @SerializedName("rating_time")
    val ratingTime: String = "",
    @SerializedName("reply_time")
    val replyTime: String = "",
    @SerializedName("is_favorite")
    var isFavorite: Int = 0,
    @SerializedName("feedback_flag")
    val feedbackFlag: Int = 0,
    @SerializedName("performance_bond")
    val performanceBond: PerformanceBondBean = PerformanceBondBean(),
    @SerializedName("is_used_coupon")
    val isUsedCoupon: Int = 0,
    @SerializedName("is_takeaway_only")
    val isTakeawayOnly: Int = 0
) {
    /**
     * Unlike the outer strings, both fields are nullable and default to null.
     */
    data class PerformanceBondBean(
        val detail: String? = null,
        val description: String? = null
    )

    /**
     * Holds one page of memos, with counts and the page index.
     */
    data class RatingMemoBean(
        @SerializedName("total_cnt")
        val totalCnt: Int = 0,
        @SerializedName("total_page")
        val totalPage: Int = 0,
        val page: Int = 0,
        @SerializedName("memo_data")
        val memoData: List<MemoDataBean> = emptyList()
    ) {

        data class MemoDataBean(
            val message: String = "",
            @SerializedName("board_id")
            val boardID: Long = 0L,
            @SerializedName("purchase_id")
            val purchaseID: Long = 0L,
            @SerializedName("create_ts")
            val createTs: Long = 0L,
            val type: Int = 0
        )
    }

}
