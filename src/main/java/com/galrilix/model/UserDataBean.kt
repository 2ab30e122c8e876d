/*
 * Describes a user data response: an optional account record plus a list of extra mail addresses,
 * with Gson mapping snake_case keys such as multi_mail, gm_uid and full_name onto camelCase
 * properties.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

/**
 * galrilix stays null when the response has no such object. multiMail falls back to an empty list.
 */
data class UserDataBean(val galrilix: GalrilixBean? = null,
                        @SerializedName("multi_mail")
                        val multiMail: List<String> = listOf()) {

    /**
     * Account record. Its optional text fields are nullable, while numeric fields default to 0 and
     * shopEmail defaults to an empty string rather than null.
     */
    data class GalrilixBean(
            @SerializedName("gm_uid")
            val gmUID: Int = 0,
            val email: String? = null,
            @SerializedName("full_name")
            val fullName: String? = null,
            val mobile: String? = null,
            val bonus: Int = 0,
            @SerializedName("account_active")
            val accountActive: Int = 0,
            val password: String? = null,
            val points: Int = 0,
            @SerializedName("promotion_code")
            val promotionCode: String? = null,
            @SerializedName("num_promotes")
            val numPromotes: Int = 0,
            val sk: String? = null,
            val vt: String? = null,
            @SerializedName("shop_email")
            val shopEmail: String = ""
    )
}
