/*
 * Fills an order summary in an activity's layout from a ProductPurchaseInfo: the image, the spot
 * and extra labels with their separator and background, the store or group name, a date range with
 * its indicator, and an availability label. The date text and indicator come from
 * GalrilixHistoryUtils, driven by the type and transactionCat strings passed in. With a null
 * activity or info, nothing is touched.
 */
package com.galrilix.booking

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.util.GalrilixHistoryUtils
import com.galrilix.util.extensions.loadImage
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class PurchaseViewFactory {
    private val tag = PurchaseViewFactory::class.java.simpleName

    fun bindPurchaseView(activity: Activity?,
                 info: ProductPurchaseInfo?,
                 type: String,
                 transactionCat: String) {

        KLog.d(tag, "setPurchaseUI")
        if(activity != null) {

            val iv: ImageView? = activity.findViewById(R.id.iv_order_img)
            val tvSpotName: TextView? = activity.findViewById(R.id.tv_order_spot_name)
            val tvExtraLabel: TextView? = activity.findViewById(R.id.tv_order_extra_label)
            val tvOrderStoreName: TextView? = activity.findViewById(R.id.tv_order_store_name)
            val tvOrderDateIndicator: TextView? = activity.findViewById(R.id.tv_order_date_indicator)
            val tvOrderDate: TextView? = activity.findViewById(R.id.tv_order_date)
            val tvAvailable: TextView? = activity.findViewById(R.id.tv_available)
            val tvSlash = activity.findViewById<TextView>(R.id.tv_order_slash)

            val llOrderBottom: LinearLayout? = activity.findViewById(R.id.ll_order_bottom)

            if (info != null) {
                info.img?.let {
                    // Only the first image is used; an empty img list loads nothing.
                    val imgPath = it.firstOrNull()
                    imgPath?.let {
                        iv?.loadImage(imgPath)
                    }
                }

                // The bottom strip turns transparent only when both spotName and extraLabels are
                // empty; for example, spotName "A" with empty extraLabels still gets the shadow
                // background.
                val bgColor = if (info.spotName.isEmpty() && info.extraLabels.isEmpty()) {
                    R.color.transparent
                } else {
                    R.color.adapter_item_bottom_shadow_bg
                }
                llOrderBottom?.setBackgroundColor(ContextCompat.getColor(activity, bgColor))

                tvSpotName?.text = info.spotName
                tvExtraLabel?.text = info.extraLabels
                // The slash appears only when both texts are non-empty, since there is then
                // something on each side to separate. If either side is empty, the slash is hidden
                // and its text is cleared.
                if (info.spotName.isNotEmpty() && info.extraLabels.isNotEmpty()) {
                    tvSlash.text = "/"
                    tvSlash.visibility = View.VISIBLE
                } else {
                    tvSlash.text = ""
                    tvSlash.visibility = View.GONE
                }
                val storeName: String? = selectStoreOrGroupName(info.productKind, info.storeName, info.groupName)
                tvOrderStoreName?.text = storeName

                val dateText = GalrilixHistoryUtils.formatDateRange(info, type)
                tvOrderDate?.text = dateText
                // The indicator depends on the date text: an empty range leaves the indicator
                // blank instead of labelling nothing.
                tvOrderDateIndicator?.text = if (dateText.isNotEmpty()) {
                    GalrilixHistoryUtils.getDateIndicator(activity, transactionCat, type)
                } else {
                    ""
                }

                val availableInfo = info.available_info
                // The label is set whenever available_info exists, but the view stays visible only
                // when enable is 1. Any other value, such as 0 or 2, hides it, and a missing
                // available_info also hides it.
                if (availableInfo != null) {
                    val enable: Int = availableInfo.enable
                    val label: String = availableInfo.label
                    tvAvailable?.text = label
                    tvAvailable?.visibility = if (enable == 1) { View.VISIBLE } else { View.GONE }
                } else {
                    tvAvailable?.visibility = View.GONE
                }
            }
        }
    }

    private fun selectStoreOrGroupName(productKind: Int, storeName: String?, groupName: String?): String? =
            when (productKind) {
                // product kinds 2 and 6 are shown by their group name
                2, 6 -> groupName
                else -> storeName
            }
}
