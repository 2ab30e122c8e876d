/*
 * Builds an Epoxy list with one small product model per entry in `nearbyProductsData.product`, in
 * list order. Assigning new data rebuilds the models. Each model gets the shared store click
 * listener and a countdown helper from the shared `ProcessCountdownHelper`, looked up by position,
 * order status and `tk_type`.
 */
package com.galrilix.orderquerydetail.controller

import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.NearbyProducts
import com.galrilix.view.epoxy.countdown.ProcessCountdownHelper
import com.galrilix.view.epoxy.models.ProductSmallModel
import com.galrilix.view.epoxy.models.ProductSmallModel_

class RecommendDetailController : EpoxyController() {
    val mProcessCountdownHelper = ProcessCountdownHelper()
    var onStoreClickListener: ProductSmallModel.OnStoreClickListener? = null

    var nearbyProductsData = NearbyProducts()
        set(value) {
            field = value
            // The setter alone triggers the rebuild, so changing the product list in place leaves
            // the models unchanged until the whole object is reassigned.
            requestModelBuild()
        }

    override fun buildModels() {
        nearbyProductsData.product.forEachIndexed { index, rsStore ->
            val countdownHelper =
                mProcessCountdownHelper.obtainHelper(index, rsStore.order_status, rsStore.tk_type)
            ProductSmallModel_()
                .id(ProductSmallModel::class.java.simpleName + index)
                .onStoreClickListener(onStoreClickListener)
                .rsStore(rsStore)
                .countdownHelper(countdownHelper)
                .addTo(this)

        }
    }
}
