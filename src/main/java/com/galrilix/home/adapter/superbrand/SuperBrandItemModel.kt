/*
 * Binds one store card in the super-brand row through a view binding. It sizes the card to a third
 * of the screen and sends throttled taps to the listener with the store and tracking builder. It
 * fills image, name, prices, remaining count and availability from the store, and hands price text
 * and the remaining count to helpers.
 */
package com.galrilix.home.adapter.superbrand

import android.graphics.Paint
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setThrottleClick
import com.galrilix.util.extensions.setVisible
import com.galrilix.util.extensions.showAvailableInfo
import com.galrilix.util.extensions.toPx
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterSuperBrandItemBinding

@EpoxyModelClass
abstract class SuperBrandItemModel : ViewBindingEpoxyModelWithHolder<AdapterSuperBrandItemBinding>() {

    @EpoxyAttribute
    var listener: SuperBrandModel.SuperBrandListener? = null

    /**
     * Excluded from the model's hash, so Epoxy diffing does not count a changed store alone as a
     * change; it must be set before bind, since reading an unset lateinit throws.
     */
    @EpoxyAttribute(hash = false)
    lateinit var rsStore: RsStore

    @EpoxyAttribute
    var index: Int = 0

    @EpoxyAttribute
    var trackingBuilder: Tracking.Builder? = null

    override fun getDefaultLayout(): Int {
        return R.layout.adapter_super_brand_item
    }

    override fun AdapterSuperBrandItemBinding.bind() {
        root.apply {
            val context = context
            // Each item takes a third of the screen width
            val widthPerProduct = (context.resources.displayMetrics.widthPixels) / 3
            // New params are built on every bind, so a recycled card that leaves index 0 loses the
            // margin; on a 1080-pixel-wide screen each card is 360 pixels wide.
            val layoutParams =
                ConstraintLayout.LayoutParams(widthPerProduct, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            if (index == 0) {
                layoutParams.marginStart = 12.toPx()
            }
            this.layoutParams = layoutParams
        }
        root.setThrottleClick(2L) {
            listener?.onStoreClick(rsStore, trackingBuilder)
        }
        productImg.loadImage(rsStore.img.firstOrNull().orEmpty())
        productName.text = rsStore.group_name
        // Shown only when multi_price is above 1: 2 shows it, 1 hides it.
        productMultiPrice.setVisible(rsStore.multi_price > 1)
        productPrice.text = StringUtil.formatPriceValue(
            rsStore.product_kind, rsStore.ch_id,
            rsStore.price, rsStore.display_price
        )
        productOrgPrice.text = StringUtil.formatPrice(
            rsStore.product_kind, rsStore.ch_id,
            rsStore.org_price, rsStore.display_org_price
        )
        // OR-ing keeps the paint's other flags, and repeating it on rebind changes nothing.
        productOrgPrice.paint.flags = productOrgPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        GalrilixGroupBuyItemHelper.bindRemainNumber(
            remainNo,
            rsStore.city_id,
            rsStore.display_flag,
            rsStore.is_promo,
            rsStore.promo_data.promote_type,
            rsStore.order_no,
            rsStore.remain_no
        )
        showAvailableInfo(rsStore.available_info, rlRoot, tvAvailable.tvAvailable)
    }
}
