/*
 * Holds a user ID that Gson reads from the JSON key gm_uid.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class SinUpBean(
    @SerializedName("gm_uid")
    val gmUId: Int = 0
)
