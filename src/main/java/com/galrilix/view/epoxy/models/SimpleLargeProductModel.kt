/*
 * Binds one store record to a large product card in an Epoxy list. Epoxy sets the annotated
 * attributes, then bind fills the holder's views from rsStore: image, name, prices, remaining
 * count, background, side margins, countdown and availability text. bind also reports the bind
 * event to the listener and sends it each click. The holder keeps the countdown timer across
 * recycling, so bind ends any earlier timer before starting a new one, and unbind ends it again
 * when the view leaves the list.
 */
package com.galrilix.view.epoxy.models

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.showAvailableInfo
import com.galrilix.util.glidetool.GlideApp
import com.galrilix.view.GalrilixGroupBuyItemFactory
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.socks.library.KLog
import com.mirevex.galrilix2.R

abstract class SimpleLargeProductModel : EpoxyModelWithHolder<SimpleLargeProductModel.Holder>() {
    private val tag: String = SimpleSmallProductModel::class.java.simpleName

    /**
     * Left and right margins in pixels, applied to flContainer on every bind. As Epoxy attributes
     * they count in the generated model's equality, which Epoxy uses for diffing.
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
     * Must be set before bind runs, or reading it throws. The setter is hidden from Java callers.
     */
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var rsStore: RsStore

    override fun bind(holder: Holder) {
        // The click handler reads the rsStore property when the click happens, not when the view
        // is bound.
        RxView.clicks(holder.view)
                .subscribe {
                    onStoreClickListener?.onStoreClicked(rsStore, trackingBuilder)
                }

        onStoreClickListener?.onStoreBound(rsStore, trackingBuilder)

        GlideApp.with(holder.view.context)
                .load(if (rsStore.img.isNotEmpty()) rsStore.img[0] else "")
                .into(holder.storeImg)

        // Kind 6 outside city 19 shows the group name, and every other case shows the store name.
        // For example, kind 6 in city 19 falls through to store_name. A null or empty name becomes
        // an empty string.
        if (rsStore.product_kind == 6 && rsStore.city_id != 19) {
            holder.storeName.text = if (!TextUtils.isEmpty(rsStore.group_name)) rsStore.group_name else ""
        } else {
            holder.storeName.text = if (!TextUtils.isEmpty(rsStore.store_name)) rsStore.store_name else ""
        }

        // Shown only for values above 1, so 2 shows it while 1 or 0 hides it.
        holder.multiPrice.visibility = if (rsStore.multi_price > 1) View.VISIBLE else View.GONE
        holder.price.text = StringUtil.formatPriceValue(rsStore.product_kind, rsStore.ch_id, rsStore.price, rsStore.display_price)
        holder.orgPrice.text = StringUtil.formatPrice(rsStore.product_kind, rsStore.ch_id, rsStore.org_price, rsStore.display_org_price)
        // OR keeps the paint's existing flags, and adding strike-through again on a rebind changes
        // nothing.
        holder.orgPrice.paint.flags = holder.orgPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        GalrilixGroupBuyItemHelper.bindRemainNumber(holder.remainNo, rsStore.city_id, rsStore.display_flag, rsStore.is_promo, (rsStore.promo_data.promote_type), rsStore.order_no, rsStore.remain_no)
        GalrilixGroupBuyItemHelper.applyStoreBackground(rsStore, holder.flContainer)

        // The cast needs the container's parent to be a FrameLayout. Assigning the params back
        // makes the view apply the new margins.
        val layoutParams = holder.flContainer.layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(paddingLeft, 0, paddingRight, 0)
        holder.flContainer.layoutParams = layoutParams

        // 倒數時間
        holder.timer?.let {
            // Holders are reused, so a timer from the previous store may still be attached. It is
            // ended and cleared before this store's countdown state is set.
            it.onFinish()
            holder.timer = null
        }

        GalrilixGroupBuyItemHelper.bindCountdownState(rsStore.product_kind, rsStore.tk_type, rsStore.order_status,
                rsStore.city_id, rsStore.expiry_date, holder.tvStoreSmallClock, holder.dailyDealsListItemSoldoutImg)

        // The returned timer is kept on the holder so the next bind or unbind can end it.
        holder.timer = GalrilixGroupBuyItemHelper.startCountdown(holder.dailyDealsListItemSoldoutImg,
                holder.tvStoreSmallClock, rsStore.order_status, rsStore.tk_type, rsStore.city_id, rsStore.expiry_date)

        rsStore.available_info
                .showAvailableInfo(holder.rlcontentContainer, holder.tvAvailable)
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Any exception from ending the timer is logged under the tag and does not escape unbind.
        // The timer stays on the holder until the next bind clears it.
        try {
            holder.timer?.onFinish()
        } catch (e: Exception) {
            KLog.e(tag, e.message)
        }
    }


    /**
     * Views are looked up by id through the holder's bindView delegates. timer is the only mutable
     * field, and it belongs to this holder rather than to the model.
     */
    class Holder : KotlinEpoxyHolder() {
        val storeImg: ImageView by bindView(R.id.store_img)
        val dailyDealsListItemSoldoutImg: ImageView by bindView(R.id.daily_deals_list_item_soldout_img)
        val storeImgContainer: CardView by bindView(R.id.store_img_container)
        val storeName: TextView by bindView(R.id.store_name)
        val discount: TextView by bindView(R.id.discount)
        val orgPrice: TextView by bindView(R.id.org_price)
        val price: TextView by bindView(R.id.price)
        val multiPrice: TextView by bindView(R.id.multi_price)
        val priceContainer: LinearLayout by bindView(R.id.price_container)
        val remainNo: TextView by bindView(R.id.remain_no)
        val tvStoreSmallClock: TextView by bindView(R.id.tv_store_small_clock)
        val flContainer: FrameLayout by bindView(R.id.fl_container)
        val rlcontentContainer: RelativeLayout by bindView(R.id.rl_content_container)
        val tvAvailable: TextView by bindView(R.id.tv_available)
        var timer: GalrilixGroupBuyItemFactory.GCountDownTimer? = null
    }
}
