/*
 * Renders one verification row with a product image, a name, a formatted amount, a date, an
 * optional location line built from the spot name and extra labels, and either an arrow or a price
 * title. VerifyListController and VerifyDetailController fill the attributes. A click on the row
 * forwards purchaseId and verificationDate to the listener when one is set.
 */
package com.galrilix.my.arpu.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.show
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_verify_item)
abstract class VerifyItemModel : EpoxyModelWithHolder<VerifyItemModel.VerifyListItemViewHolder>() {
    @EpoxyAttribute
    var imageUrl: String = ""

    @EpoxyAttribute
    var storeName: String = ""

    @EpoxyAttribute
    var verificationDate: String = ""

    @EpoxyAttribute
    var storePrice: Int = 0

    @EpoxyAttribute
    var spotName: String = ""

    @EpoxyAttribute
    var extraLabels: String = ""

    // true: show the arrow instead of the price title
    @EpoxyAttribute
    var hasArrow: Boolean = true

    @EpoxyAttribute
    var purchaseId:Int = 0

    @EpoxyAttribute
    var listener: VerifyListController.VerifyListListener? = null

    override fun bind(holder: VerifyListItemViewHolder) {
        super.bind(holder)

        // A click subscription is made on each bind, and with a null listener, as on the detail
        // screen, the click does nothing.
        RxView.clicks(holder.view).subscribe {
            listener?.onItemClick(purchaseId, verificationDate)
        }

        holder.ivStoreImg.loadImage(imageUrl)
        holder.tvProductName.text = storeName
        holder.tvStorePrice.text = StringUtil.formatIntAsAmount(storePrice)
        holder.tvVerifyDate.text = verificationDate

        // The location line is hidden only when both parts are empty, and it is shown if either
        // part has text.
        if (spotName.isEmpty() && extraLabels.isEmpty()) {
            holder.llStoreLocation.hide()
        } else {
            holder.llStoreLocation.show()

            // The slash separates the two parts, so it shows only when both are present; for
            // example, spot "A" with empty labels shows "A" with no slash.
            if (spotName.isEmpty() || extraLabels.isEmpty()) {
                holder.tvSlash.hide()
            } else {
                holder.tvSlash.show()
            }

            // Both texts are set even when one is empty, so a recycled row never keeps a previous
            // item's label.
            holder.tvSpotLabel.text = spotName
            holder.tvExtraLabel.text = extraLabels
        }

        // true is used for tappable list entries, and false shows the price title instead, as on
        // the detail screen.
        if (hasArrow) {
            holder.ivArrow.show()
            holder.tvStorePriceTitle.hide()
        } else {
            holder.ivArrow.hide()
            holder.tvStorePriceTitle.show()
        }
    }

    class VerifyListItemViewHolder : KotlinEpoxyHolder() {
        val ivStoreImg: ImageView by bindView(R.id.iv_store_img)
        val tvProductName: TextView by bindView(R.id.tv_store_name)
        val tvVerifyDate: TextView by bindView(R.id.tv_store_verify_date)
        val tvStorePrice: TextView by bindView(R.id.tv_store_price)
        val tvStorePriceTitle: TextView by bindView(R.id.tv_store_price_title)
        val llStoreLocation: LinearLayout by bindView(R.id.ll_store_location)
        val tvSpotLabel: TextView by bindView(R.id.spot_name)
        val tvExtraLabel: TextView by bindView(R.id.extra_labels)
        val tvSlash: TextView by bindView(R.id.slash)
        val ivArrow: ImageView by bindView(R.id.iv_store_arrow)
    }
}
