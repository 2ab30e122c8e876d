/*
 * Immutable record of three point values as strings and three integer amounts; only user_points
 * may be null.
 */
package com.galrilix.model.payment

data class CardPoint(val user_points: String?,
                     val after_user_points: String,
                     val consume_points: String,
                     val order_money: Int,
                     val amount: Int,
                     val get_points: Int)
