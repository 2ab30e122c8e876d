/*
 * Builds an Epoxy adapter with one PopularCategoryModel_ per category, in list order. Each model
 * uses its list index as its id, and all models share a single click listener.
 */
package com.galrilix.categorylist.adapter.popularCategory

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.model.RecommendChannel

class PopularCategoryAdapter(
    itemList: List<RecommendChannel.ItemBean.CategoryBean>,
    listener: PopularCategoryListener
) : EpoxyAdapter() {
    init {
        itemList.forEachIndexed { i, categoryBean ->
            addModel(
                PopularCategoryModel_()
                    .id(i)
                    .categoryBean(categoryBean)
                    .listener(listener)
            )
        }
    }
}
