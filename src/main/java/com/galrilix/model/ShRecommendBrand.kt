/*
 * A paged result holding item and page counts, the current page and a product list.
 */
package com.galrilix.model

import java.util.ArrayList

data class ShRecommendBrand(
    val total_items: Int = 0,
    val total_pages: Int = 0,
    val cur_page: Int = 0,
    val product: List<RecommendBrand.ListBean> = ArrayList()
)
