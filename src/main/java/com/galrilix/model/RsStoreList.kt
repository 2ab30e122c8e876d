/*
 * Holds one page of RsStore products with paging counters, query fields and titles; each field
 * defaults to zero or empty.
 */
package com.galrilix.model

data class RsStoreList(
    val ch_id: Int = 0,
    val city_id: Int = 0,
    val product_total_pages: Int = 0,
    val product_total_items: Int = 0,
    val product_cur_page: Int = 0,
    val query_key: String = "",
    val query_tag: Int = 0,
    val title: String = "",
    val sub_title: String = "",
    var product: ArrayList<RsStore> = ArrayList()
)
