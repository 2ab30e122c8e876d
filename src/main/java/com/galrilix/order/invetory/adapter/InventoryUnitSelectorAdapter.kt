/*
 * RecyclerView adapter for a single-choice list of unit options drawn with radio buttons. The
 * owner sets items and selectedValue. A row is checked when its punit_val equals selectedValue, so
 * matching is by value, and the owner must notify the adapter after changing either field.
 * Sold-out options are greyed, labelled and disabled. Taps are reported through an RxJava
 * Consumer, and the adapter never changes selectedValue itself.
 */
package com.galrilix.order.invetory.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.model.payment.Inventory
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer

class InventoryUnitSelectorAdapter : RecyclerView.Adapter<InventoryUnitSelectorAdapter.SelectorSingleChoiceViewHolder>() {
    var items: List<Inventory.InventoryListBean.RowsBean.UnitsBean.PunitsBean> = ArrayList()
    var selectedValue: String = ""
    var selectListener: Consumer<Inventory.InventoryListBean.RowsBean.UnitsBean.PunitsBean>? = null

    override fun getItemCount(): Int = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectorSingleChoiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_dialog_inventory_units, parent, false)
        return SelectorSingleChoiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: SelectorSingleChoiceViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = items[position]
        // Only a sold_out of exactly 1 counts as sold out; any other value stays selectable.
        val isSoldOut = item.sold_out == 1
        val titleText = StringBuilder()

        titleText.append(item.punit_val)

        if (isSoldOut) {
            titleText.append(context.getString(R.string.inventory_mark_sold_out))
            // Both branches set a colour because a recycled view could otherwise keep the grey
            // from an earlier sold-out row.
            holder.titleView.setTextColor(Color.GRAY)
        } else {
            holder.titleView.setTextColor(Color.BLACK)
        }

        holder.titleView.text = titleText.toString()
        // If several items share the same punit_val, all of them show as checked.
        holder.radioButton.isChecked = item.punit_val == selectedValue
        holder.containerLayout.isEnabled = !isSoldOut
        holder.radioButton.isEnabled = !isSoldOut
        // A disabled container does not deliver clicks, so the Consumer is never called for
        // sold-out options.
        holder.containerLayout.setOnClickListener { selectListener?.accept(item) }
    }

    class SelectorSingleChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val containerLayout: ConstraintLayout = itemView.findViewById(R.id.cs_selector_single_container)
        val titleView: TextView = itemView.findViewById(R.id.tv_selector_single_title)
        val radioButton: RadioButton = itemView.findViewById(R.id.rb_selector_single)
    }
}
