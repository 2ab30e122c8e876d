/*
 * Turns a list of store products into Epoxy models, one per product, all sharing the same click
 * listener. Assigning either property requests a rebuild.
 */
package com.galrilix.store.adapter

import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.NewStoreInfoBean

class StoreProductController : EpoxyController() {
    var mProductsListener: StoreProductModel.StoreProductListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var mProducts: List<NewStoreInfoBean.ProductBean> = ArrayList()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        mProducts.forEachIndexed { index, bean ->
            StoreProductModel_()
                .id(StoreProductModel_::class.java.simpleName + index)
                .mProductBean(bean)
                .mListener(mProductsListener)
                .addTo(this)
        }
    }
}
