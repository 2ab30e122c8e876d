/*
 * Immutable set of integer price amounts for an order; every field must be passed, since none has
 * a default.
 */
package com.galrilix.model.payment

data class OrderPriceDetail(
    val origPrice: Int,
    val travelVoucherAmount: Int,
    val majiCoupon: Int,
    val majiCardPoint: Int,
    val serviceFee: Int,
    val majiBonus: Int,
    val finalPrice: Int
)
