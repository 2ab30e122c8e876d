/*
 * Declares Retrofit service calls for the booking and takeaway flows, each returning an RxJava
 * Flowable of a response model. Every method takes its endpoint through an @Url parameter, so the
 * HTTP verb is fixed here while the caller chooses the address at call time. GET calls send their
 * arguments as query parameters. Each POST is marked @FormUrlEncoded and sends its @Field values
 * as a form body, which Retrofit requires whenever @Field is used. The availability calls share
 * channel, product, group, store and spec ids plus a plat value. The takeaway calls key on a
 * product id or purchase id together with a branch.
 */
package com.galrilix.interactor

import com.galrilix.model.ApiResponse
import com.galrilix.model.BookingAvailableDate
import com.galrilix.model.BookingAvailableTime
import com.galrilix.model.BookingCheckAvailable
import com.galrilix.model.BookingResponseBean
import com.galrilix.model.takeaway.TogoAddResponse
import com.galrilix.model.takeaway.TogoAvailableDate
import com.galrilix.model.takeaway.TogoCheckOrderResponse
import com.galrilix.model.takeaway.TogoOrderStatus
import com.galrilix.model.takeaway.TogoSpec

import io.reactivex.Flowable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 預訂商品互動介面
 *
 * 處理預約 (Booking API) 與外帶點餐 (Togo API)：
 * 可預訂日期/時間查詢、額度與規格檢查、訂單建立與取消、外帶點餐管理。
 */
interface ReserveInterface {

    @GET
    fun getBookingAvailableTimes(
        @Url url: String,
        @Query("date") date: String,
        @Query("ch_id") channel_id: Int,
        @Query("product_id") product_id: Int,
        @Query("group_id") group_id: Int,
        @Query("store_id") store_id: Int,
        @Query("sp_id") sp_id: Int,
        @Query("total_people") total_people: Int,
        @Query("usage_minute") usageMin: Int,
        @Query("plat") plat: Int
    ): Flowable<BookingAvailableTime>

    /**
     * Shares the identifiers of getBookingAvailableTimes but has no date, party size or usage
     * minutes. from is the only parameter the two calls do not share.
     */
    @GET
    fun getBookingAvailableDates(
        @Url url: String,
        @Query("ch_id") channel_id: Int,
        @Query("product_id") product_id: Int,
        @Query("group_id") group_id: Int,
        @Query("store_id") store_id: Int,
        @Query("sp_id") sp_id: Int,
        @Query("plat") plat: Int,
        @Query("from") from: Int
    ): Flowable<BookingAvailableDate>

    /**
     * API 可預訂時間檢查可用額度
     */
    @FormUrlEncoded
    @POST
    fun checkBookingAvailability(
        @Url url: String,
        @Field("available_time") available_time: Long,
        @Field("date") selected_date: String,
        @Field("ch_id") channelId: Int,
        @Field("product_id") product_id: Int,
        @Field("group_id") group_id: Int,
        @Field("store_id") store_id: Int,
        @Field("sp_id") spId: Int,
        @Field("total_people") total_people: Int,
        @Field("usage_minute") usage_minute: Int,
        @Field("plat") platform: Int,
        ): Flowable<BookingCheckAvailable>

    /**
     * Takes product and branch as Ints. getTogoBranchDates yields the same TogoAvailableDate type
     * but is keyed by purchase id and sends branch_id as a String.
     */
    @GET
    fun getTogoAvailableDates(
        @Url url: String,
        @Query("product_id") product_id: Int,
        @Query("branch_id") branch_id: Int
    ): Flowable<TogoAvailableDate>

    /**
     * 確認預訂
     */
    @FormUrlEncoded
    @POST
    fun confirmBooking(
        @Url url: String,
        @Field("purchase_id") id: Int,
        @Field("coupon_ids") coupon_ids: String,
        @Field("branch_id") branch_id: Int,
        @Field("booking_ts") booking_ts: Long): Flowable<BookingResponseBean>

    /**
     * 更新預訂
     */
    @FormUrlEncoded
    @POST
    fun updateBooking(
        @Url url: String,
        @Field("purchase_id") id: Int,
        @Field("coupon_ids") coupon_ids: String,
        @Field("branch_id") branch_id: Int,
        @Field("booking_ts") booking_ts: Long): Flowable<BookingResponseBean>


    /**
     * branch_id is a String here, as it is in addTogoOrder, while other takeaway calls use an Int.
     * Retrofit sends both as text, so 12 and "12" reach the server identically.
     */
    @GET
    fun getTogoBranchDates(
        @Url url: String,
        @Query("purchase_id") purchase_id: Long,
        @Query("branch_id") branch_id: String
    ): Flowable<TogoAvailableDate>

    /**
     * API 可用商品規格
     */
    @GET
    fun getTogoSpecsByCoupon(
        @Url url: String,
        @Query("purchase_id") purchase_id: Long,
        @Query("coupon_id") coupon_id: Int,
        @Query("sp_id") sp_id: Int,
        @Query("branch_id") branch_id: Int
    ): Flowable<TogoSpec>

    /**
     * Addresses an order by purchase id plus togo_no, the same pair cancelTogoOrder posts, so
     * status lookup and cancellation identify an order the same way.
     */
    @GET
    fun getTogoOrderStatus(
        @Url url: String,
        @Query("purchase_id") purchase_id: Long,
        @Query("togo_no") togo_no: String
    ): Flowable<TogoOrderStatus>

    /**
     * API 可用商品規格
     */
    @GET
    fun getTogoSpecs(
        @Url url: String,
        @Query("product_id") product_id: Int,
        @Query("branch_id") branch_id: Int,
        @Query("sp_id") sp_id: Int
    ): Flowable<TogoSpec>

    /**
     * 加入外賣購物車
     */
    @FormUrlEncoded
    @POST
    fun addTogoOrder(
        @Url url: String,
        @Field("purchase_id") purchase_id: Long,
        @Field("coupon_ids") coupon_id: String,
        @Field("branch_id") branchId: String,
        @Field("meals") meals: String,
        @Field("order_type") type: Int,
        @Field("order_ts") orderTime: Long
    ): Flowable<TogoAddResponse>

    /**
     * API 檢查外帶訂單
     */
    @FormUrlEncoded
    @POST
    fun checkTogoOrder(
        @Url url: String,
        @Field("product_id") product_id: Int,
        @Field("branch_id") branch_id: Int,
        @Field("sp_id") sp_id: Int,
        @Field("order_type") type: Int,
        @Field("order_ts") order_time: Long,
        @Field("meals") meals: String,
    ):Flowable<TogoCheckOrderResponse>

    /**
     * API 取消外帶訂單
     */
    @FormUrlEncoded
    @POST
    fun cancelTogoOrder(
        @Url url: String,
        @Field("purchase_id") purchase_id: Long,
        @Field("togo_no") togo_no: String,
    ):Flowable<ApiResponse>

    /**
     * API 取消訂單
     * */
    @FormUrlEncoded
    @POST
    fun cancelBooking(
        @Url url: String,
        @Field("purchase_id") purchase_id: Int,
        @Field("coupon_ids") coupon_ids: String,
        @Field("cancel_role") cancel_role: Int,
        @Field("cancel_method") cancel_method: Int,
        @Field("cancel_reason") reason: Int,
        @Field("cancel_desc") desc: String): Flowable<ApiResponse>

}
