/*
 * Holds the reply to a push-token update; Gson maps return_code and token_id onto camelCase
 * properties.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class UpdatePushToken(
        @SerializedName("return_code")
        val returnCode: String = "",
        val description: String = "",
        @SerializedName("token_id")
        val tokenId: String = ""
)
