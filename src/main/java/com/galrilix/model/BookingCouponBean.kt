/*
 * Booking coupon whose id and auth_serial keys Gson maps to differently named properties.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class BookingCouponBean(
        @SerializedName("id")
        val couponId: String = "",
        @SerializedName("auth_serial")
        val ticketNumber: String = ""
)
