/*
 * Holds a shop email and a multipass URL, read from JSON keys shop_email and multipass_url.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class AppMultiPassResponse(
    @SerializedName("shop_email")
    val shopEmail: String = "",
    @SerializedName("multipass_url")
    val multipassUrl: String = ""
) {
    companion object {
        /**
         * Both fields start as empty strings.
         */
        fun createDefaultInstance(): AppMultiPassResponse {
            return AppMultiPassResponse()
        }
    }
}
