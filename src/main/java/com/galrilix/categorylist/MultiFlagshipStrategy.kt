/*
 * Fills a bottom-sheet layout with one card per product in a popup ad. For each store it builds
 * the view info and inflates a card. It then binds the sold-count text and the card fields,
 * appends the card to the container, and sends taps to the controller with the product id as a
 * string.
 */
package com.galrilix.categorylist

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galrilix.model.FlagshipProduct
import com.galrilix.util.extensions.onClick
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.mirevex.galrilix2.databinding.BottomSheetMultiStarProductsBinding
import com.mirevex.galrilix2.databinding.IncludeStarProductsItemBinding

class MultiFlagshipStrategy : FlagshipStrategyInterface {

    override fun updateContent(
        context: Context,
        popupAd: FlagshipProduct.PopupAd,
        listener: FlagshipControllerInterface,
        binding: ViewBinding?
    ) {
        // A null binding, or a binding of another layout type, makes the whole update a no-op, so
        // inflate must have run with this strategy first.
        val multiStarBinding = binding as? BottomSheetMultiStarProductsBinding ?: return
        multiStarBinding.tvTitle.text = popupAd.title
        // Clears cards from any earlier update so repeated calls don't add duplicate rows.
        multiStarBinding.layoutStarProducts.removeAllViews()
        popupAd.products.forEach { store ->
            val viewInfo = FlagshipViewInfoFactory.createViewInfo(store)
            val itemBinding =
                IncludeStarProductsItemBinding.inflate(LayoutInflater.from(context))
            GalrilixGroupBuyItemHelper.bindRemainNumber(
                tvRemainNo = itemBinding.tvSoldCount,
                state = store.city_id,
                type = store.display_flag,
                subType = store.is_promo,
                subState = store.promo_data.promote_type,
                orderNo = store.order_no,
                remainNo = store.remain_no
            )
            FlagshipViewInfoFactory.bindView(itemBinding, viewInfo)
            multiStarBinding.layoutStarProducts.addView(itemBinding.root)
            itemBinding.root.onClick {
                listener.onProductClick(store.product_id.toString())
            }
        }
    }

    /**
     * The return type narrows the interface's ViewBinding to the concrete multi-product binding.
     */
    override fun createBinding(context: Context): BottomSheetMultiStarProductsBinding {
        return BottomSheetMultiStarProductsBinding.inflate(LayoutInflater.from(context))
    }
}
