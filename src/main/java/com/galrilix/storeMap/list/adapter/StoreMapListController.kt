/*
 * Builds the store list's Epoxy models from a StoreMapDataBean, with one item model per bean in
 * the nested store_data lists, all sharing one listener. A single empty-state model is added when
 * the bean is null or store_data is null or empty. Setting either property requests a rebuild, so
 * they can be assigned in any order.
 */
package com.galrilix.storeMap.list.adapter

import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.StoreMapDataBean

class StoreMapListController : EpoxyController() {
    var mStoreMapList: StoreMapDataBean? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var mStoreMapListItemListener: StoreMapListItemModel.StoreMapListItemListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        val isSuccess = mStoreMapList != null && !mStoreMapList?.store_data.isNullOrEmpty()

        if (isSuccess) {
            // Each id joins the outer and inner index, so outer 2 and inner 0 give the class
            // simple name plus "2_0". An inner list with no entries adds no models.
            mStoreMapList?.store_data?.forEachIndexed { index, it ->
                it.forEachIndexed { index2, bean ->
                    // Separator keeps ids unique (e.g. 1/11 vs 11/1)
                    StoreMapListItemModel_().id(StoreMapListItemModel::class.java.simpleName + index + "_" + index2)
                        .mStoreMapItem(bean)
                        .mListener(mStoreMapListItemListener)
                        .addTo(this)
                }
            }
        } else {
            StoreMapListEmptyModel_().id(StoreMapListEmptyModel::class.java.simpleName).addTo(this)
        }
    }
}
