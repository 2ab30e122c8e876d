/*
 * Gson model pairing a page title with brand page entries, mapped from snake_case JSON keys.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class ShBrandPages(
    @SerializedName("page_title")
    val pageTitle: String = "",
    @SerializedName("brand_pages")
    val brandPages: List<BrandPageBean> = emptyList()
) {
    data class BrandPageBean(
        val type: Int = 0,
        val title: String = ""
    )
}
