/*
 * Builds a fixed adapter of store item models once, in the constructor, from one group's entries.
 */
package com.galrilix.storeMap.map.adapter

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.model.StoreMapDataBean

class StoreMapListAdapter(
        storeMapList: List<StoreMapDataBean.StoreMapItemBean>,
        listener: StoreMapItemModel.StoreMapItemListener?)
    : EpoxyAdapter() {

    init {
        // Ids join the class name and the index with no separator, for example StoreMapItemModel0
        // and StoreMapItemModel1.
        storeMapList.forEachIndexed { position: Int, array: StoreMapDataBean.StoreMapItemBean ->
            addModel(StoreMapItemModel_().id(StoreMapItemModel::class.java.simpleName + position)
                    .mStoreMapItem(array)
                    .mListener(listener))
        }
    }
}
