/*
 * Fills the shared purchase-info header with a product. It sets the product name, loads the first
 * image of the SimpleStoreInfo, and hides the spot name and label container of the location block.
 * When storeInfo is null, bind does nothing, so a recycled view keeps its previous content.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.util.extensions.loadImage
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.IncludeBookingPurchaseInfoBinding

@EpoxyModelClass
abstract class ProductHeaderModel:
    ViewBindingEpoxyModelWithHolder<IncludeBookingPurchaseInfoBinding>(){
    @EpoxyAttribute var storeInfo: SimpleStoreInfo?= null
    private val TAG = ProductHeaderModel::class.java.simpleName

    override fun IncludeBookingPurchaseInfoBinding.bind() {
        storeInfo?.let {
            // This block is shared with other screens. Here the spot name is always emptied and
            // hidden together with the labels.
            layoutSmallStoreLocation.apply {
                spotName.text = ""
                spotName.visibility = View.GONE
                labelContainer.visibility = View.GONE
            }
            tvStoreOrderProduct.text = it.product_name
            // Only the first image is loaded. A null or empty list clears the image view.
            val url = it.img?.firstOrNull()
            if (url != null) {
                storeImg.loadImage(url)
            } else {
                storeImg.setImageDrawable(null)
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.include_booking_purchase_info
}
