/*
 * Immutable record where return_code and description are always non-null, while the ids,
 * payment_type, booking_info and action may each be null.
 */
package com.galrilix.model.payment

import com.galrilix.model.BookingResponseBean

data class Checkout(val return_code: String,
                    val description: String,
                    val product_id: String?,
                    val city_id: String?,
                    val purchase_id: String?,
                    val payment_type: String?,
                    val booking_info: BookingResponseBean?,
                    val action: String?)
