/*
 * Fills a bottom-sheet popup with the first product of a flagship popup ad and wires its buy and
 * close buttons to the controller. Display strings come from FlagshipViewInfoFactory, and the
 * sale-count text comes from GalrilixGroupBuyItemHelper.
 */
package com.galrilix.categorylist

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galrilix.model.FlagshipProduct
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.onClick
import com.galrilix.util.extensions.setSoldOutImage
import com.galrilix.util.extensions.setVisibleIf
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.mirevex.galrilix2.databinding.BottomSheetStarProductBinding

class SingleFlagshipStrategy : FlagshipStrategyInterface {
    /**
     * Runs only when the binding is a BottomSheetStarProductBinding and the ad has at least one
     * product; otherwise it returns without touching any view. Products after the first are
     * ignored.
     */
    override fun updateContent(
        context: Context,
        popupAd: FlagshipProduct.PopupAd,
        listener: FlagshipControllerInterface,
        binding: ViewBinding?
    ) {
        (binding as? BottomSheetStarProductBinding)?.let { bindingBottomSheetStarProductBinding ->
            val starProduct = popupAd.products.firstOrNull() ?: return@let
            // Name, prices, visibility flags and images all come from this one derived object, so
            // the text views stay consistent with each other.
            val viewInfo = FlagshipViewInfoFactory.createViewInfo(starProduct)
            bindingBottomSheetStarProductBinding.tvProductName.text = viewInfo.productName
            bindingBottomSheetStarProductBinding.tvPrice.text = viewInfo.productPrice
            bindingBottomSheetStarProductBinding.tvOriginPrice.text = viewInfo.productOriginPrice
            // OR-ing keeps the paint's existing flags and only adds strike-through to the original
            // price.
            bindingBottomSheetStarProductBinding.tvOriginPrice.paint.flags =
                bindingBottomSheetStarProductBinding.tvOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            bindingBottomSheetStarProductBinding.tvMultiPrice.setVisibleIf(viewInfo.isShowPriceUp)

            // With a null image URL the product image keeps whatever it showed before.
            viewInfo.img?.let { bindingBottomSheetStarProductBinding.ivProduct.loadImage(it) }
            bindingBottomSheetStarProductBinding.ivSoldOut.setSoldOutImage(viewInfo.soldOutImg)

            // The remaining-count text is worked out from the product's city, display flag, promo
            // fields, order count and remaining count.
            GalrilixGroupBuyItemHelper.bindRemainNumber(
                bindingBottomSheetStarProductBinding.tvSaleCount,
                starProduct.city_id,
                starProduct.display_flag,
                starProduct.is_promo,
                starProduct.promo_data.promote_type,
                starProduct.order_no,
                starProduct.remain_no
            )

            bindingBottomSheetStarProductBinding.tvTitle.text = popupAd.title
            bindingBottomSheetStarProductBinding.btnBuy.text =
                popupAd.confirm_button
            // Both buttons call onPopupShow on the listener first, then the button's own action;
            // buy passes the product id as a string.
            bindingBottomSheetStarProductBinding.btnBuy.onClick {
                listener.onPopupShow()
                listener.onProductClick(starProduct.product_id.toString())
            }
            bindingBottomSheetStarProductBinding.btnClose.onClick {
                listener.onPopupShow()
                listener.onPopupDismiss()
            }
        }
    }

    /**
     * Inflates without a parent, so the caller decides where the view is attached.
     */
    override fun createBinding(context: Context): BottomSheetStarProductBinding {
        return BottomSheetStarProductBinding.inflate(LayoutInflater.from(context))
    }
}
