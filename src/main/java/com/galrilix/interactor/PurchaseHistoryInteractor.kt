package com.galrilix.interactor

import android.content.Context

import com.galrilix.model.ApiResponse
import com.galrilix.model.LifeProductState
import com.galrilix.model.PurchaseHistoryRating
import com.galrilix.model.PurchaseList
import com.galrilix.model.RsStoreList
import com.galrilix.model.SelfVerifyResult

import io.reactivex.Flowable

/**
 * 訂單紀錄互動介面
 *
 * 提供查詢購買紀錄、取消訂單、更新狀態、生活商品上下架狀態等功能。
 */
interface PurchaseHistoryInteractor {

    /**
     * 取得訂單列表
     */
    fun fetchPurchaseList(context: Context, limit: String, offset: String, page: Int, status: Int, limitType: Int): Flowable<PurchaseList>

    /**
     * 取得商品旗下分店
     */
    fun fetchPurchaseStores(productId: Int, surveyStatus: Int, groupId: Int, branchId: Int, priceSort: Int): Flowable<RsStoreList>

    /**
     * 取消一張訂單
     */
    fun cancelPurchase(context: Context, purchaseId: Long, remark: String): Flowable<ApiResponse>

    /**
     * 生活商品上下架狀態
     */
    fun fetchLifeProductState(productId: Int): Flowable<LifeProductState>

    /**
     * 更新訂單狀態
     */
    fun updatePurchaseStatus(query: Map<String, Long>): Flowable<ApiResponse>

    /**
     * 訂單紀錄評分
     */
    fun fetchPurchaseRating(rateId: Long, rateGroup: String, rateMsg: String, rateType: Int): Flowable<PurchaseHistoryRating>

    /**
     * 自助核銷
     */
    fun submitSelfVerify(
        coupon_ids: Long,
        channel_id: Int,
        branchId: Int,
        prices: Map<String, String>,
        amount: Int,
        discounts: Map<String, String>,
        latitude: Double,
        longitude: Double
    ):Flowable<SelfVerifyResult>

}
