/*
 * Bundles bookable dates as Long values with lists of notice text and a reminder popup.
 */
package com.galrilix.model

data class BookingAvailableDate(
        val booking_notice: BookingNoticeConfig = BookingNoticeConfig(),
        val remind_popup: RemindPopup = RemindPopup(),
        val available_date: List<Long> = emptyList()) {

    data class BookingNoticeConfig(
            val product: List<String> = emptyList(),
            val purchase: List<String> = emptyList())

    data class RemindPopup(
            val remind_ts: Long = 0,
            val message: String = "")
}
