/*
 * Converts an RsStore into a FlagshipViewInfo and binds it onto one product card. createViewInfo
 * does all of the formatting up front. It takes the first image, formats the price and original
 * price, sets a multi-price flag and gets a state label resource from GalrilixGroupBuyItemHelper.
 * bindView then sizes the card to half the screen width and writes those values into the card's
 * views.
 */
package com.galrilix.categorylist

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.widget.LinearLayout
import com.galrilix.model.RsStore
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.dpToPx
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setOptionalImageResource
import com.galrilix.util.extensions.visibleOrGone
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.socks.library.KLog
import com.mirevex.galrilix2.databinding.IncludeStarProductsItemBinding

object FlagshipViewInfoFactory {
    fun createViewInfo(rsStore: RsStore): FlagshipViewInfo {
        return FlagshipViewInfo(
            img = rsStore.img.firstOrNull() ?: "",
            productName = rsStore.group_name,
            productPrice = StringUtil.formatPriceValue(
                rsStore.product_kind,
                rsStore.ch_id,
                rsStore.price,
                rsStore.display_price
            ),
            productOriginPrice = StringUtil.formatPrice(
                rsStore.product_kind,
                rsStore.ch_id,
                rsStore.org_price,
                rsStore.display_org_price
            ),
            isShowPriceUp = rsStore.multi_price > 1,
            soldOutImg = GalrilixGroupBuyItemHelper.getStateLabelRes(
                type = rsStore.tk_type,
                orderStatus = rsStore.order_status,
                state = rsStore.city_id,
                expireDate = rsStore.expiry_date
            )
        )
    }

    fun bindView(binding: IncludeStarProductsItemBinding, viewInfo: FlagshipViewInfo) {
        // On a screen 1080 px wide, the width is 540 minus dpToPx(8), and the height wraps the
        // content.
        binding.root.layoutParams = LinearLayout.LayoutParams(
            (binding.root.context.resources.displayMetrics.widthPixels / 2) - dpToPx(8),
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        viewInfo.img?.let {
            binding.productImg.loadImage(it)
        }
        binding.productName.text = viewInfo.productName
        binding.productPrice.text = viewInfo.productPrice
        binding.productOrgPrice.text = viewInfo.productOriginPrice
        // Adds strike-through while keeping the existing paint flags.
        binding.productOrgPrice.paint.flags = binding.productOrgPrice.paint.flags or STRIKE_THRU_TEXT_FLAG
        binding.productMultiPrice.visibleOrGone(viewInfo.isShowPriceUp)
        KLog.e(viewInfo.productName, viewInfo.soldOutImg)
        binding.ivSoldOut.setOptionalImageResource(viewInfo.soldOutImg)
    }
}
