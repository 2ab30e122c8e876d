/*
 * Holds a store name, extra text and a token, each defaulting to an empty string.
 */
package com.galrilix.model

data class StoreCheckCode(
    val store_name: String = "",
    val extra: String = "",
    val token: String = ""
)
