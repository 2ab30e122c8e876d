/*
 * Bonus and points counts with promotion data; two fields take snake_case keys through Gson.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class BonusPoints(
    val bonus: Int = 0,
    val points: Int = 0,
    @SerializedName("num_promotes")
    val numPromotes: Int = 0,
    @SerializedName("promotion_code")
    val promotionCode: String = ""
)
