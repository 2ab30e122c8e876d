/*
 * Holds one purchase's rating data: its score, feature text, rating link and description, paging
 * counters, and a list of messages. Each ListBean has a board id, type, message and creation
 * timestamp.
 */
package com.galrilix.model

data class PurchaseHistoryRating(
        val purchase_id: Int = 0,
        val feature: String? = null,
        val score: Int = 0,
        val total_items: Int = 0,
        val total_pages: Int = 0,
        val cur_page: Int = 0,
        val rating_url: String? = null,
        val rating_desc: String? = null,
        val list: List<ListBean> = emptyList()
) {

    data class ListBean(
            val board_id: Int = 0,
            val type: Int = 0,
            val message: String? = null,
            val create_ts: Long = 0
    )
}
