/*
 * Describes an order's status code plus display title, icon, subtitle and cancel-button text.
 */
package com.galrilix.model.takeaway

data class TogoOrderStatus(
    val togo_no: String = "",
    val togo_order_status: Int = 0,
    val title: String = "",
    val icon: String = "",
    val sub_title: String = "",
    val cancel_button: String = ""
)
