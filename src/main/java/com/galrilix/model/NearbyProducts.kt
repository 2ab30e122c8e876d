/*
 * Maps the snake_case group and product ids and a limit alongside a list of RsStore entries.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class NearbyProducts(
    @SerializedName("group_id")
    val groupId: String = "",
    @SerializedName("product_id")
    val productId: String = "",
    val limit: Int = 0,
    val product: List<RsStore> = listOf()
)
