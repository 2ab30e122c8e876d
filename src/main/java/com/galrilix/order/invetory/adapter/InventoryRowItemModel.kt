/*
 * Binds a two-line row with a fixed item title and the content as its value. When isEnabled is
 * true, an arrow drawable sits at the end of the value and the row takes clicks. When it is false,
 * the arrow is removed and the view is disabled. A click passes the content string back through
 * RowItemListener.
 */
package com.galrilix.order.invetory.adapter

import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R
import android.widget.TextView

abstract class InventoryRowItemModel : EpoxyModelWithHolder<InventoryRowItemModel.InventoryUnitViewHolder>() {
    @JvmField
    var isEnabled: Boolean = true
    @JvmField
    var content: String = ""
    @JvmField
    var listener: RowItemListener? = null

    override fun bind(holder: InventoryUnitViewHolder) {
        super.bind(holder)
        val context = holder.view.context
        // Passing a null end drawable clears any arrow left on the recycled view from an earlier
        // bind.
        val icon = if (isEnabled) ContextCompat.getDrawable(holder.view.context, R.drawable.arrow) else null

        holder.tvItemName.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        holder.tvItemTitle.text = context.getString(R.string.item)
        holder.tvItemName.text = content
        holder.view.isEnabled = isEnabled
        // The lambda captures the content bound here, so the reported name matches the text shown.
        holder.view.setOnClickListener { listener?.onRowItemClick(content) }
    }

    class InventoryUnitViewHolder : KotlinEpoxyHolder() {
        val tvItemTitle by bindView<TextView>(R.id.tv_order_inventory_item_title)
        val tvItemName by bindView<TextView>(R.id.tv_order_inventory_item_name)
    }

    interface RowItemListener {
        fun onRowItemClick(rowName: String)
    }
}
