/*
 * Wraps one share_message string, empty when the key is absent.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class GiftShareMessage (
    @SerializedName("share_message")
    val shareMessage: String = ""
)
