/*
 * Turns a list of channel categories into one clickable model per category.
 */
package com.galrilix.categorylist.adapter.channelCategory

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.model.RsStore

class ChannelCategoryAdapter(
    list: List<RsStore.ChannelCategories.Category>?,
    listener: ChannelCategoryListener
) : EpoxyAdapter() {

    init {
        // A null or empty list adds no models. Ids join the model class name and the index, so the
        // third item is "ChannelCategoryModel2".
        list?.forEachIndexed { index, category ->
            addModel(ChannelCategoryModel_()
                    .id(ChannelCategoryModel::class.java.simpleName + index)
                    .title(category.name)
                    .icon(category.image)
                    .subTitle(category.desc)
                    .action(category.action)
                    .listener(listener)
            )
        }
    }
}
