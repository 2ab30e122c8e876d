/*
 * Pairs two strings, coupon_key and gift_box, each empty by default.
 */
package com.galrilix.model

data class NotifyBadge(
    val coupon_key: String = "",
    val gift_box: String = ""

)
