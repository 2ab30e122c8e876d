/*
 * Pairs an integer buy_again_status, default zero, with an action string, default empty.
 */
package com.galrilix.model

data class LifeProductState(
    val buy_again_status: Int = 0,
    val action: String = ""
)
