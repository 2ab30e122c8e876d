/*
 * Immutable ratings page with paging counters, an average score, per-score counts and entries;
 * every field has a default, so it can be built with no arguments.
 */
package com.galrilix.model.rsdetail

data class RsStoreRatings(
        val total_items: Int = 0,
        val total_pages: Int = 0,
        val cur_page: Int = 0,
        val avg_score: Double = 0.0,
        val feature: String = "",
        val rating_total_count: Int = 0,
        val score_cat_list: List<ScoreCatListBean> = listOf(),        val list: List<ListBean> = listOf()) {

    /**
     * Pairs a score, kept as a string, with its count.
     */
    data class ScoreCatListBean(
            val score: String = "",
            val count: Int = 0
    )

    /**
     * One rating entry; only sp_name is nullable, and it defaults to null.
     */
    data class ListBean(
            val name: String = "",
            val feedback: String = "",
            val date: String = "",
            val rating: Int = 0,
            val feature: String = "",
            val type: String = "",
            val reply: String = "",
            val sp_name: String? = null
    )
}
