/*
 * Binds the summary card of a purchased item. It shows the first product image, the spot name and
 * extra labels with a slash between them, a store or group name, and a formatted date range with
 * its indicator. It also shows an availability badge. GalrilixHistoryUtils builds the date text
 * from the purchase info together with the type and transactionCat attributes. A null
 * productPurchaseInfo gives empty texts, a transparent bottom bar and a hidden badge.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.util.GalrilixHistoryUtils
import com.galrilix.util.extensions.loadImage
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterOrderImageBinding

abstract class OrderImageModel : ViewBindingEpoxyModelWithHolder<AdapterOrderImageBinding>() {

    @EpoxyAttribute
    var productPurchaseInfo: ProductPurchaseInfo? = null

    @EpoxyAttribute
    var transactionCat: String = ""

    @EpoxyAttribute
    var type: String = ""

    override fun AdapterOrderImageBinding.bind() {
        val context = root.context
        // When there is no image, nothing is loaded and the view keeps its previous content.
        productPurchaseInfo?.img?.firstOrNull()?.let {
            ivOrderImg.loadImage(it)
        }

        // The bottom bar is shaded when either spotName or extraLabels is non-empty, and
        // transparent only when both are empty.
        val backgroundRes = when {
            !TextUtils.isEmpty(productPurchaseInfo?.spotName) -> {
                R.color.adapter_item_bottom_shadow_bg
            }
            !TextUtils.isEmpty(productPurchaseInfo?.extraLabels) -> {
                R.color.adapter_item_bottom_shadow_bg
            }
            else -> {
                R.color.transparent
            }
        }

        llOrderBottom.setBackgroundColor(ContextCompat.getColor(context, backgroundRes))
        tvOrderSpotName.text = productPurchaseInfo?.spotName ?: ""

        // The slash appears only when both parts are present. Spot "A" with labels "B" reads "A /
        // B", while spot "A" alone shows no slash.
        if (productPurchaseInfo?.spotName.isNullOrEmpty() || productPurchaseInfo?.extraLabels.isNullOrEmpty()) {
            tvOrderSlash.text = ""
            tvOrderSlash.visibility = View.GONE
        } else {
            tvOrderSlash.text = "/"
            tvOrderSlash.visibility = View.VISIBLE
        }

        tvOrderExtraLabel.text = productPurchaseInfo?.extraLabels ?: ""
        // Items with productKind 6 show groupName in the store-name slot, and all other items show
        // storeName.
        val storeName = if (productPurchaseInfo?.productKind == 6) {
            productPurchaseInfo?.groupName ?: ""
        } else {
            productPurchaseInfo?.storeName ?: ""
        }
        tvOrderStoreName.text = storeName

        val dateRange = GalrilixHistoryUtils.formatDateRange(productPurchaseInfo, type)
        tvOrderDate.text = dateRange
        // The indicator is filled only when the date range is non-empty, so no indicator sits
        // beside a blank date.
        val dateIndicator = if (!TextUtils.isEmpty(dateRange)) {
            GalrilixHistoryUtils.getDateIndicator(context, transactionCat, type)
        } else ""

        tvOrderDateIndicator.text = dateIndicator
        // The badge shows the label only when enable is exactly 1. Any other value hides it.
        productPurchaseInfo?.available_info?.let {
            val enable = it.enable
            val label = it.label
            layoutAvailableCellIcon.tvAvailable.text = label
            layoutAvailableCellIcon.tvAvailable.visibility = if (1 == enable) View.VISIBLE else View.GONE
        } ?: let {
            layoutAvailableCellIcon.tvAvailable.visibility = View.GONE
        }
    }

    companion object {
        const val TAG = "OrderImageModel"
    }
}
