/*
 * Gson-parsed card reply; JSON key "bank_name" fills bankName, other keys match property names.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class CardResponse(
    val response: String = "",
    @SerializedName("bank_name") val bankName: String = "",
    val familymart_applicable: Int = 0
)
