/*
 * Binds one store record to a small product card in an Epoxy list, following the same steps as the
 * large card with a different layout. bind loads the first image or a placeholder, picks the
 * display name, and formats the current and struck-through prices. It then applies the background
 * and margins, drives the countdown shown in spotName, and toggles the location label by ticket
 * type. The holder styles spotName once when its views are bound, and it keeps the countdown timer
 * so each bind and unbind can end the previous one.
 */
package com.galrilix.view.epoxy.models

import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking
import com.galrilix.util.ConversionUtil
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.loadResource
import com.galrilix.util.extensions.loadUrl
import com.galrilix.util.extensions.showAvailableInfo
import com.galrilix.view.GalrilixGroupBuyItemFactory
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.socks.library.KLog
import com.mirevex.galrilix2.R

abstract class SimpleSmallProductModel : EpoxyModelWithHolder<SimpleSmallProductModel.Holder>() {
    private val tag: String = SimpleSmallProductModel::class.java.simpleName

    /**
     * Left and right margins in pixels, applied to flContainer on every bind. As Epoxy attributes
     * they count in the generated model's equality used for diffing.
     */
    @EpoxyAttribute
    var paddingLeft: Int = 0

    @EpoxyAttribute
    var paddingRight: Int = 0

    @EpoxyAttribute
    var trackingBuilder: Tracking.Builder? = null

    @EpoxyAttribute
    var onStoreClickListener: ProductSmallModel.OnStoreClickListener? = null

    /**
     * Must be set before bind runs, or reading it throws.
     */
    @EpoxyAttribute
    lateinit var rsStore: RsStore

    override fun bind(holder: Holder) {
        // The click handler captures the store from this bind, so a click reports that record even
        // if rsStore is reassigned later.
        val store = rsStore

        RxView.clicks(holder.view)
                .subscribe {
                    onStoreClickListener?.onStoreClicked(store, trackingBuilder)
                }

        onStoreClickListener?.onStoreBound(rsStore, trackingBuilder)

        // An empty image list shows the bundled placeholder instead of loading a URL.
        if (rsStore.img.isNotEmpty()) {
            holder.storeImg.loadUrl(rsStore.img[0])
        } else {
            holder.storeImg.loadResource(R.drawable.galrilix_placeholder)
        }

        // Kind 6 outside city 19 uses group_name, and every other case uses store_name. For
        // example, kind 6 in city 19 uses store_name. A null or empty name becomes an empty
        // string.
        if (rsStore.product_kind == 6 && rsStore.city_id != 19) {
            holder.storeName.text = if (!TextUtils.isEmpty(rsStore.group_name)) rsStore.group_name else ""
        } else {
            holder.storeName.text = if (!TextUtils.isEmpty(rsStore.store_name)) rsStore.store_name else ""
        }

        // Visible only above 1, so 2 shows it while 1 hides it.
        holder.multiPrice.visibility = if (rsStore.multi_price > 1) View.VISIBLE else View.GONE
        holder.price.text = StringUtil.formatPriceValue(rsStore.product_kind, rsStore.ch_id, rsStore.price, rsStore.display_price)
        holder.orgPrice.text = StringUtil.formatPrice(rsStore.product_kind, rsStore.ch_id, rsStore.org_price, rsStore.display_org_price)
        holder.orgPrice.paint.flags = holder.orgPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        GalrilixGroupBuyItemHelper.bindRemainNumber(holder.remainNo, rsStore.city_id, rsStore.display_flag, rsStore.is_promo, (rsStore.promo_data.promote_type), rsStore.order_no, rsStore.remain_no)
        // Unlike the large card, the background goes on llContainer, while margins and
        // availability info use flContainer.
        GalrilixGroupBuyItemHelper.applyStoreBackground(rsStore, holder.llContainer)

        // The cast needs flContainer's parent to be a FrameLayout. Reassigning the params makes
        // the view apply the new margins.
        val layoutParams = holder.flContainer.layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(paddingLeft, 0, paddingRight, 0)
        holder.flContainer.layoutParams = layoutParams

        // 倒數時間
        holder.timer?.onFinish()

        // spotName serves as the countdown clock in this card. Any timer from the holder's earlier
        // bind was ended just above, before this state is set.
        GalrilixGroupBuyItemHelper.bindCountdownState(rsStore.product_kind, rsStore.tk_type, rsStore.order_status, rsStore.city_id, rsStore.expiry_date, holder.spotName, holder.dailyDealsListItemSoldoutImg)

        // Storing the new timer replaces the one ended above, so the next bind or unbind reaches
        // the latest timer.
        holder.timer = GalrilixGroupBuyItemHelper.startCountdown(holder.dailyDealsListItemSoldoutImg, holder.spotName, rsStore.order_status, rsStore.tk_type, rsStore.city_id, rsStore.expiry_date)
        // tk_type 1 shows the location label and hides the slash. Any other value, such as 0 or 2,
        // hides the whole label and leaves the slash as it was.
        if (rsStore.tk_type == 1) {
            holder.llLocationLabel.visibility = View.VISIBLE
            holder.slash.visibility = View.GONE
        } else {
            holder.llLocationLabel.visibility = View.GONE
        }

        rsStore.available_info
                .showAvailableInfo(holder.flContainer, holder.tvAvailable)
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // An exception from ending the timer is logged under the tag rather than escaping unbind.
        // The field is not cleared here, and the next bind overwrites it.
        try {
            holder.timer?.onFinish()
        } catch (e: Exception) {
            KLog.e(tag, e.message)
        }
    }


    /**
     * Views are looked up by id through the bindView delegates. timer is per-holder state that
     * outlives individual binds.
     */
    class Holder : KotlinEpoxyHolder() {
        val llContainer: LinearLayout by bindView(R.id.ll_container)
        val storeImg: ImageView by bindView(R.id.store_img)
        val dailyDealsListItemSoldoutImg: ImageView by bindView(R.id.iv_sold_out)
        val llLocationLabel: LinearLayout by bindView(R.id.layout_small_store_location)
        val spotName: TextView by bindView(R.id.spot_name)
        val slash: TextView by bindView(R.id.slash)
        val extraLabels: TextView by bindView(R.id.extra_labels)
        val storeName: TextView by bindView(R.id.store_name)
        val discount: TextView by bindView(R.id.discount)
        val orgPrice: TextView by bindView(R.id.org_price)
        val price: TextView by bindView(R.id.price)
        val multiPrice: TextView by bindView(R.id.multi_price)
        val priceContainer: LinearLayout by bindView(R.id.price_container)
        val remainNo: TextView by bindView(R.id.remain_no)
        val flContainer: FrameLayout by bindView(R.id.fl_container)
        val tvAvailable: TextView by bindView(R.id.tv_available)
        var timer: GalrilixGroupBuyItemFactory.GCountDownTimer? = null

        /**
         * Runs when the holder attaches to its view, not on every bind, so these fixed countdown
         * styles are set once per holder. spotName gets 12sp white text and a clock icon on its
         * left, with a 2dp gap converted to pixels.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            spotName.textSize = 12f
            spotName.setTextColor(Color.WHITE)
            spotName.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(itemView.context, R.drawable.clock)
                    , null, null, null)
            spotName.compoundDrawablePadding = ConversionUtil.dpToPx(itemView.context, 2F)
        }
    }
}
