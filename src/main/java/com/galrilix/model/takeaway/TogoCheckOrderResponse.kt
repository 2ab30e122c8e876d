/*
 * Wraps a single message string from an order check, empty by default.
 */
package com.galrilix.model.takeaway

data class TogoCheckOrderResponse(
    val togo_message: String = ""
)
