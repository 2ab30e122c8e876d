/*
 * Holds one rating entry read from JSON; message may be null.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class PayRating(
    val type:Int = 0,
    val message:String? = null,
    @SerializedName("create_ts") val createTs:Long = 0L
)
