/*
 * Holds the message from a booking availability check, empty by default.
 */
package com.galrilix.model

data class BookingCheckAvailable(
        val booking_message: String = "")
