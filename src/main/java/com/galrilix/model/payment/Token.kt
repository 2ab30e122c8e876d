/*
 * Immutable token record that keeps its expiry and current dates as unparsed strings.
 */
package com.galrilix.model.payment

data class Token(
        val token: String,
        val expiry_date: String,
        val now_date: String)
