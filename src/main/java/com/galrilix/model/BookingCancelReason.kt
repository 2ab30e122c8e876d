/*
 * Pairs a booking cancel reason id with its title text.
 */
package com.galrilix.model

data class BookingCancelReason(
        val cancel_id: Int = 0,
        val cancel_title: String = "")
