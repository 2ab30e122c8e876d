/*
 * Booking result with title, store address, start and end timestamps and a description; the text
 * fields are nullable, and both timestamps default to zero.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class BookingResponseBean(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("store_address")
        val storeAddress: String? = null,
        @SerializedName("booking_ts")
        val bookingTs: Long = 0,
        @SerializedName("end_ts")
        val endTs: Long = 0,
        @SerializedName("description")
        val description: String? = null)
