/*
 * Lists the three choice states of an order, with one check for each.
 */
package com.galrilix.booking.param

enum class ReserveState {
    NOT_SELECTED,
    JUST_BUY,
    BOOKING;

    fun isBooking() = this == BOOKING
    fun isJustBuy() = this == JUST_BUY
    fun isNotSelected() = this == NOT_SELECTED
}
