/*
 * Lists one shopping-cart entry: the product name, each unit value on its own line, the quantity,
 * and a remove button. The remove button hands the bound cart item to ShoppingUnitListener, which
 * decides what removal means.
 */
package com.galrilix.order.invetory.adapter

import android.widget.Button
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.payment.InventoryShoppingCartItem
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

abstract class InventoryShoppingUnitModel : EpoxyModelWithHolder<InventoryShoppingUnitModel.InventorySelectViewHolder>() {
    var text: String? = ""
    @JvmField
    var cartItem: InventoryShoppingCartItem? = null
    @JvmField
    var listener: ShoppingUnitListener? = null

    override fun bind(holder: InventorySelectViewHolder) {
        super.bind(holder)
        val unitText = StringBuilder()
        unitText.append(cartItem?.productName)
        unitText.append("\n")

        // Newlines go only between units. Two units S and M give "Name\nS\nM" with no trailing
        // break, and no units leaves just "Name\n".
        cartItem?.units?.forEachIndexed { index, item ->
            unitText.append(item.punit_val)
            if (cartItem?.units?.lastIndex != index) {
                unitText.append("\n")
            }
        }

        holder.tvUnits.text = unitText.toString()
        holder.tvQuality.text = "${cartItem?.quantity}"
        // The listener fires only when a cart item is bound, so it always receives a non-null
        // item.
        holder.btRemove.setOnClickListener {
            cartItem?.let { cartItem ->
                listener?.onCartItemSelected(cartItem)
            }
        }
    }

    class InventorySelectViewHolder : KotlinEpoxyHolder() {
        val tvUnits by bindView<TextView>(R.id.tv_order_inventory_item_units)
        val tvQuality by bindView<TextView>(R.id.tv_inventory_quantity)
        val btRemove by bindView<Button>(R.id.btn_order_inventory_remove)
    }

    interface ShoppingUnitListener {
        fun onCartItemSelected(cartItem: InventoryShoppingCartItem)
    }
}
