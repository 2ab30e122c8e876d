/*
 * Fills the header views of booking screens from store data or purchase data. setProductUI and
 * setPurchaseUI each look up their views by id under the given root and skip any view that is not
 * found. Both use getStoreLabel to choose between the store name and the group name. The object
 * keeps no state apart from its log tag.
 */
package com.galrilix.booking

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.util.GalrilixHistoryUtils
import com.galrilix.util.extensions.gone
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setVisible
import com.socks.library.KLog
import com.mirevex.galrilix2.R

object BookingHeadUIViewHelper {

    private val TAG = BookingHeadUIViewHelper::class.java.simpleName


    /**
     * Always clears and hides the sp name and hides the small location layout, so this header
     * shows only the label, the product name and the first image.
     */
    fun setProductUI(view: View, storeInfo: SimpleStoreInfo) {
        KLog.d(TAG, "setProductUI")
        val smallStoreLocationLayout = view.findViewById<LinearLayout>(R.id.layout_small_store_location)
        val tvSpName = view.findViewById<TextView>(R.id.tv_sp_name)
        val tvStoreName = view.findViewById<TextView>(R.id.tv_store_name)
        val ivStoreImage = view.findViewById<ImageView>(R.id.store_img)
        val tvStoreOrderProduct = view.findViewById<TextView>(R.id.tv_store_order_product)
        tvSpName?.setText("")
        tvSpName?.setVisibility(View.GONE)
        smallStoreLocationLayout?.gone()


        val storeLabel = getStoreLabel(storeInfo.product_kind, storeInfo.store_name, storeInfo.group_name)
        tvStoreName?.setText(storeLabel)
        tvStoreOrderProduct?.setText(storeInfo.product_name)

        // Only the first image is loaded; an empty list loads nothing.
        storeInfo.img?.let { imgs ->
            imgs.firstOrNull()?.let { img ->
                val safeSmallStoreIcon = ivStoreImage
                safeSmallStoreIcon?.loadImage(img)
            }
        }
    }


    /**
     * Kinds 2 and 6 show the group name and every other kind shows the store name; for example,
     * kind 6 with store "A" and group "B" gives "B".
     */
    fun getStoreLabel(productType: Int, storeName: String, groupName: String): String {
        return if (productType == 2 || productType == 6) groupName else storeName
    }

    /**
     * A null purchaseInfo leaves every view untouched. The activity supplies the background color
     * and the date indicator text.
     */
    fun setPurchaseUI(activity: Activity, view: View, purchaseInfo: ProductPurchaseInfo?, type: String, transactionCat: String) {
        KLog.d(TAG, "setPurchaseUI")
        val ivOrderImage = view.findViewById<ImageView>(R.id.iv_order_img)
        val tvSpName = view.findViewById<TextView>(R.id.tv_order_spot_name)
        val tvPlanName = view.findViewById<TextView>(R.id.tv_order_extra_label)
        val tvStoreName = view.findViewById<TextView>(R.id.tv_order_store_name)
        val tvOrderNum = view.findViewById<TextView>(R.id.tv_order_date_indicator)
        val tvTravelDate = view.findViewById<TextView>(R.id.tv_order_date)
        val tvOrderCount = view.findViewById<TextView>(R.id.layout_available_cell_icon)
        val tvOrderSlash = view.findViewById<TextView>(R.id.tv_order_slash)
        val llBottomLayout = view.findViewById<LinearLayout>(R.id.ll_order_bottom)


        var indicatorColor = R.color.transparent
        purchaseInfo?.let { info ->
            info.img?.let { img ->
                img.firstOrNull()?.let {
                    ivOrderImage?.loadImage(it)
                }
            }
            // The bottom strip is shown on the shadow background when the spot name or the extra
            // labels is non-empty. It is hidden on a transparent background when both are empty.
            indicatorColor = if (info.spotName.isEmpty() && info.extraLabels.isEmpty()) R.color.transparent else R.color.adapter_item_bottom_shadow_bg
            llBottomLayout?.setVisible(info.spotName.isNotEmpty() || info.extraLabels.isNotEmpty())
            llBottomLayout?.setBackgroundColor(ContextCompat.getColor(activity, indicatorColor))
            tvSpName?.text = info.spotName
            tvPlanName?.text = info.extraLabels

            // The slash separator is shown only when both texts are present; if either is empty,
            // the slash is cleared and hidden.
            if (info.spotName.isNotEmpty() && info.extraLabels.isNotEmpty()) {
                tvOrderSlash?.text = "/"
                tvOrderSlash?.setVisibility(View.VISIBLE)
            } else {
                tvOrderSlash?.text = ""
                tvOrderSlash?.setVisibility(View.GONE)
            }
            tvStoreName?.text = getStoreLabel(info.productKind, info.storeName, info.groupName)

            val dateText = GalrilixHistoryUtils.formatDateRange(info, type)
            tvTravelDate?.text = dateText
            // The indicator appears only together with a date; an empty date range leaves it
            // blank.
            val dateIndic = if (dateText.isNotEmpty()) GalrilixHistoryUtils.getDateIndicator(activity, transactionCat, type) else ""
            tvOrderNum?.text = dateIndic

            // The count cell shows its label only when enable equals 1. Any other value, or a
            // missing available_info, hides it.
            info.available_info?.let {
                val available = it.enable
                val label = it.label
                tvOrderCount?.text = label
                tvOrderCount?.setVisibility(if (available != 1) View.GONE else View.VISIBLE)
            } ?: run {
                tvOrderCount?.setVisibility(View.GONE)
            }

        }
    }

}
