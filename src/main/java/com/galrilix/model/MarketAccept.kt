/*
 * Carries a single integer status that defaults to zero.
 */
package com.galrilix.model

data class MarketAccept(
    val status: Int =0
)
