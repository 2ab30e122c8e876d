/*
 * Renders one shopping-cart line for a meal. bind writes the text produced by
 * TogoUtils.formatOrderMeal and wires the remove button. onViewHolderBinding hides the quantity
 * views of this shared layout and pads its content. The remove callback receives shoppingItemIndex
 * rather than the item, so the caller must set an index that matches its own list.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.takeaway.TogoOrderMeal
import com.galrilix.util.TogoUtils
import com.galrilix.util.extensions.toPx
import com.galrilix.util.extensions.hide
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterOrderInventoryShoppingUnitBinding

@EpoxyModelClass
abstract class MealShoppingCartModel
    : ViewBindingEpoxyModelWithHolder<AdapterOrderInventoryShoppingUnitBinding>(){
    @EpoxyAttribute var shoppingItem: TogoOrderMeal?= null
    @EpoxyAttribute @JvmField var shoppingItemIndex: Int = 0

    @EpoxyAttribute var onListener: MealShoppingCartListener?= null

    override fun AdapterOrderInventoryShoppingUnitBinding.bind() {
        // When shoppingItem is null, nothing is written, so a recycled view keeps its earlier text
        // and click handler.
        shoppingItem?.let {
            tvOrderInventoryItemUnits.text = TogoUtils.formatOrderMeal(it)
            btnOrderInventoryRemove.setOnClickListener {
                onListener?.onRemoveClick(shoppingItemIndex)
            }
        }
    }

    override fun AdapterOrderInventoryShoppingUnitBinding.onViewHolderBinding() {
        tvInventoryQuantity.hide()
        tvInventoryQualityTitle.hide()
        (12.toPx()).let { dp->
            csContent.setPadding(dp, dp, dp, dp)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.adapter_order_inventory_shopping_unit

    interface MealShoppingCartListener{
        fun onRemoveClick(position: Int)
    }
}
