/*
 * Describes a gift coupon, including a nested button, with every field defaulting to null.
 */
package com.galrilix.model

data class GiftCoupon(
    val title: String? = null,
    val discount: String? = null,
    val coupon_type: String? = null,
    val description: String? = null,
    val other_info: String? = null,
    val gift_button: GiftButton? = null,
) {
    companion object {
        /**
         * Uses empty strings instead of nulls throughout, including the nested button.
         */
        val empty = GiftCoupon("", "", "", "", "", GiftButton("", ""))
    }

    data class GiftButton(
        val title: String? = null,
        val action: String? = null,
    )
}
