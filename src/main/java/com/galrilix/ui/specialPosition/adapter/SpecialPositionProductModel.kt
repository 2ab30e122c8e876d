/*
 * Binds one RsStore to a product card showing its first image, name, remaining count, current
 * price and struck-through original price. It also sets a multi-price badge and a sale-state
 * label. A click builds an action string from the product id and passes it to the shared listener,
 * in the same way item cards pass theirs.
 */
package com.galrilix.ui.specialPosition.adapter

import android.graphics.Paint
import android.util.DisplayMetrics
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.RsStore
import com.galrilix.ui.specialPosition.SpecialPositionProcessor
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.loadProductImage
import com.galrilix.util.extensions.setVisible
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterSpecialPositionProductBinding

@EpoxyModelClass
abstract class SpecialPositionProductModel : ViewBindingEpoxyModelWithHolder<AdapterSpecialPositionProductBinding>() {

    @EpoxyAttribute
    lateinit var data: RsStore

    @EpoxyAttribute
    var listener: SpecialPositionProcessor.SpecialPositionListener? = null

    override fun getDefaultLayout(): Int = R.layout.adapter_special_position_product

    override fun AdapterSpecialPositionProductBinding.bind() {

        root.layoutParams = root.layoutParams.also {
            val metrics: DisplayMetrics = root.context.resources.displayMetrics
            // Same two-thirds-of-screen width as the item card, so both card types line up in one
            // row.
            it.width = metrics.widthPixels * 2 / 3
        }

        // A store with no images passes an empty string to the image loader.
        val imgUrl = if (data.img.isNotEmpty()) data.img[0] else ""
        ivProduct.loadProductImage(imgUrl)
        tvProductName.text = data.store_name

        GalrilixGroupBuyItemHelper.bindRemainNumber(
            tvSaleCount,
            data.city_id,
            data.display_flag,
            data.is_promo,
            data.promo_data.promote_type,
            data.order_no,
            data.remain_no
        )

        tvPrice.text = StringUtil.formatPriceValue(data.product_kind, data.ch_id, data.price, data.display_price)

        val originPrice = StringUtil.formatPrice(data.product_kind, data.ch_id, data.org_price, data.display_org_price)
        tvOriginPrice.run {
            text = originPrice
            // OR-ing keeps the existing paint flags and adds strike-through on top of them.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // The badge shows only when multi_price is 2 or more.
        tvMultiPrice.setVisible(data.multi_price > 1)

        root.setOnClickListener {
            val action = String.format("galrilix://action?pid=%d", data.product_id)
            listener?.onItemSelected(action)
        }

        // 銷售狀態
        if ( !data.order_status.isNullOrEmpty() && data.order_status == "END") {
            if (data.city_id == 19) {
                ivProductState.setImageResource(R.drawable.raise_label)
            } else {
                ivProductState.setImageResource(R.drawable.sold_out)
            }
            ivProductState.visibility = View.VISIBLE
        } else {
            ivProductState.visibility = View.GONE
        }
    }
}
