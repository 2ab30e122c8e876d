/*
 * Carries a self-verification result: product, ticket number, message and plan, all defaulting
 * empty.
 */
package com.galrilix.model

data class SelfVerifyResult(
    val product_id: Int = 0,
    val product_name: String = "",
    val ticket_no: String = "",
    val message: String = "",
    val plan: String = ""
)
