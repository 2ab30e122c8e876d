/*
 * Models one page of rated store entries, with paging counters and a heading label; every property
 * has a default value.
 */
package com.galrilix.model

data class TrendingRating(
    val total_pages: Int = 0,
    val total_items: Int = 0,
    val cur_page: Int = 0,
    val label: LabelBean = LabelBean(),
    val ratings: List<RatingsBean> = listOf()
) {
    data class LabelBean(val prefix: String = "", val title: String = "")
    /**
     * One rated entry; its ids default to 0, and its strings and lists default to empty.
     */
    data class RatingsBean(
        val store_name: String = "",
        val img: List<String> = listOf(),
        val rating: Float = 0.0f,
        val comment: String = "",
        val product_kind: Int = 0,
        val product_id: Int = 0,
        val hotel_id: Int = 0,
        val group_id: Int = 0,
        val action: String = ""
    )
}
