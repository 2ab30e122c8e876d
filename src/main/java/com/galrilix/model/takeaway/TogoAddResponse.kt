/*
 * Carries the new order number and order timestamp, defaulting to empty and zero.
 */
package com.galrilix.model.takeaway

data class TogoAddResponse(
    val togo_no: String = "",
    val order_ts: Long = 0
)
