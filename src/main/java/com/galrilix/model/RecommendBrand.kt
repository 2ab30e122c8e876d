/*
 * Groups recommended hotels and brands; each entry has a title, small icon and action.
 */
package com.galrilix.model

data class RecommendBrand(val hotels: List<ListBean> = emptyList(),val brands: List<ListBean> = emptyList()) {

    data class ListBean(val title: String = "",
                        val small_icon: String = "",
                        val action: String = "")
}
