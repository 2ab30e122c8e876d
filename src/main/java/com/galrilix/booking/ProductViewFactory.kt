/*
 * Fills the store order header of an activity's layout from a SimpleStoreInfo. It looks up views
 * by id, hides the sp name and the label container, and shows the store or group name and the
 * product name. It also loads the first image. Nothing changes when the activity or info is null,
 * and any view missing from the layout is skipped through safe calls.
 */
package com.galrilix.booking

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.util.extensions.loadImage
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class ProductViewFactory {
    private val tag = ProductViewFactory::class.java.simpleName

    fun bindProductView(activity: Activity?,
                        info: SimpleStoreInfo?){

        KLog.d(tag, "setProductUI")

        if(activity != null) {
            val layoutLabelContainer: LinearLayout? = activity.findViewById(R.id.label_container)
            val tvSelectSpName: TextView? = activity.findViewById(R.id.tv_sp_name)
            val ivOrderLogo: TextView? = activity.findViewById(R.id.tv_store_order_name)
            val ivOrderImg: ImageView? = activity.findViewById(R.id.store_img)
            val tvStoreOrderProduct: TextView? = activity.findViewById(R.id.tv_store_order_product)

            if (info != null) {

                // These two views are always cleared or hidden here, whatever info holds.
                tvSelectSpName?.text = ""
                tvSelectSpName?.visibility = View.GONE
                layoutLabelContainer?.visibility = View.GONE

                // For example, product_kind 3 shows store_name even when group_name is set; a null
                // result is passed straight to the TextView.
                val storeName: String? = selectStoreOrGroupName(info.product_kind, info.store_name, info.group_name)

                ivOrderLogo?.text = storeName
                tvStoreOrderProduct?.text = info.product_name

                info.img?.let {
                    // Only the first image is used, if there is one.
                    val imgPath = it.firstOrNull()
                    imgPath?.let {
                        ivOrderImg?.loadImage(it)
                    }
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
