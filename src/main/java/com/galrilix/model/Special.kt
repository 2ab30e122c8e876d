/*
 * One page of special entries (name, image, action) with ch_id, page totals and current page; the
 * list defaults to empty.
 */
package com.galrilix.model

data class Special(
    val ch_id: Int = 0,
    val total_pages: Int = 0,
    val total_items: Int = 0,
    val cur_page: Int = 0,
    val special_list: List<SpecialListBean> = emptyList()
) {
    data class SpecialListBean(
        val name: String = "",
        val image: String = "",
        val action: String = ""
    )
}
