/*
 * Holds a return code, read from JSON key return_code, and a description; empty() gives both as
 * empty strings.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class ApiResponse(@SerializedName("return_code") val returnCode: String = "", val description: String = "") {
    companion object {
        fun empty(): ApiResponse {
            return ApiResponse()
        }
    }
}
