/*
 * Holds one page of RsStore search results with page and item counts.
 */
package com.galrilix.model

data class SearchResultList(
    val product_total_pages: Int = 0,
    val product_total_items: Int = 0,
    val product_cur_page: Int = 0,
    val product: ArrayList<RsStore> = ArrayList()
)
