/*
 * Immutable checkout record whose every field defaults to zero or an empty string, so it can be
 * constructed with no arguments.
 */
package com.galrilix.model

data class PayCheckout(
    val bill_no: Long = 0,
    val money: Int = 0,
    val amount: Int = 0,
    val use_point: Int = 0,
    val checkin_time: String = "",
    val card_number: String = "",
    val extra: String = "",
    val return_code: String = "",
    val description: String = ""
)
