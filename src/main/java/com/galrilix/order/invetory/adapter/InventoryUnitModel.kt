/*
 * Binds one selectable unit row, with the unit's name as the title and its chosen value, or a
 * please-choose prompt when no value is set yet. Tapping the row sends the unit to UnitListener so
 * the owner can offer a choice of values.
 */
package com.galrilix.order.invetory.adapter

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.payment.InventoryShoppingItem
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R
import android.widget.TextView

abstract class InventoryUnitModel : EpoxyModelWithHolder<InventoryUnitModel.InventoryUnitViewHolder>() {
    @JvmField
    var unit: InventoryShoppingItem.InventoryShoppingItemUnit? = null
    @JvmField
    var listener: UnitListener? = null

    override fun bind(holder: InventoryUnitViewHolder) {
        super.bind(holder)
        val context = holder.view.context
        holder.tvItemTitle.text = unit?.unit_name
        // A null value and an empty value both show the prompt.
        holder.tvItemName.text = if (unit?.punit_val.isNullOrEmpty()) context.getString(R.string.plz_choose) else unit?.punit_val
        // A row with no unit ignores taps.
        holder.view.setOnClickListener { unit?.let { listener?.onUnitSelected(it) } }
    }

    class InventoryUnitViewHolder : KotlinEpoxyHolder() {
        val tvItemTitle by bindView<TextView>(R.id.tv_order_inventory_item_title)
        val tvItemName by bindView<TextView>(R.id.tv_order_inventory_item_name)
    }

    interface UnitListener {
        fun onUnitSelected(unit: InventoryShoppingItem.InventoryShoppingItemUnit)
    }
}
