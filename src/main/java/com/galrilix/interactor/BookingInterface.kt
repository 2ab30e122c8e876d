/*
 * Declares the Retrofit calls for booking: reading open dates and times, reserving a time slot,
 * reserving or confirming a branch, and cancelling. Every call takes a full @Url, which replaces
 * the base URL, so the caller picks each endpoint. GET calls send their arguments as query
 * parameters and POST calls send them as form-encoded fields. Each call returns a Flowable of the
 * parsed response bean.
 */
package com.galrilix.interactor

import com.galrilix.model.ApiResponse
import com.galrilix.model.BookingAvailableDate
import com.galrilix.model.BookingAvailableTime
import com.galrilix.model.BookingResponseBean
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface BookingInterface {

    @GET
    fun getAvailableDates(@Url url: String, @Query("ch_id") ch_id: Int, @Query("product_id") product_id: Int, @Query("group_id") group_id: Int, @Query("store_id") store_id: Int, @Query("sp_id") sp_id: Int, @Query("plat") plat: Int, @Query("from") from: Int): Flowable<BookingAvailableDate>

    /**
     * Narrows availability to a single date string, with a party size in total_people and a length
     * in usage_minute.
     */
    @GET
    fun getAvailableTimes(@Url url: String, @Query("date") date: String, @Query("product_id") product_id: Int, @Query("group_id") group_id: Int, @Query("store_id") store_id: Int, @Query("sp_id") sp_id: Int, @Query("total_people") total_people: Int, @Query("usage_minute") usage_minute: Int, @Query("plat") plat: Int): Flowable<BookingAvailableTime>

    @FormUrlEncoded
    @POST
    fun reserveTimeSlot(@Url url: String, @Field("available_time") available_time: Long, @Field("date") date: String, @Field("product_id") product_id: Int, @Field("group_id") group_id: Int, @Field("store_id") store_id: Int, @Field("sp_id") sp_id: Int, @Field("total_people") total_people: Int, @Field("usage_minute") usage_minute: Int, @Field("plat") plat: Int): Flowable<ApiResponse>

    /**
     * reserveBranch and confirmBranch take the same fields and return the same type, so the URL
     * passed is all that separates them. coupon_ids is one string field, not a repeated one.
     */
    @FormUrlEncoded
    @POST
    fun reserveBranch(@Url url: String, @Field("purchase_id") purchase_id: Int, @Field("coupon_ids") couponIds: String, @Field("branch_id") branch_id: Int, @Field("booking_ts") booking_ts: Long): Flowable<BookingResponseBean>

    @FormUrlEncoded
    @POST
    fun confirmBranch(@Url url: String, @Field("purchase_id") purchase_id: Int, @Field("coupon_ids") couponIds: String, @Field("branch_id") branch_id: Int, @Field("booking_ts") booking_ts: Long): Flowable<BookingResponseBean>

    /**
     * Cancellation sends role, method and reason as integer codes plus a free-text description,
     * and gets back a plain ApiResponse.
     */
    @FormUrlEncoded
    @POST
    fun cancelBooking(@Url url: String, @Field("purchase_id") purchase_id: Int, @Field("coupon_ids") couponIds: String, @Field("cancel_role") cancel_role: Int,
                      @Field("cancel_method") cancel_method: Int, @Field("cancel_reason") cancel_reason: Int, @Field("cancel_desc") cancel_desc: String): Flowable<ApiResponse>


}
