/*
 * Shows a list of strings as single-choice rows in a RecyclerView. Each row has a title and a
 * radio button that is checked only when the row's text equals the selected string. A tap on a row
 * sends its position to an optional Consumer, and the adapter does not change the selection
 * itself. setItems and setSelectedItem only store their values and notify nothing, so the caller
 * must refresh the RecyclerView after calling them.
 */
package com.galrilix.order.invetory.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer

class InventoryUnitsAdapter : RecyclerView.Adapter<InventoryUnitsAdapter.SelectorSingleChoiceViewHolder>() {

    private var onItemClickListener: Consumer<Int>? = null

    private var selectedItem: String = ""

    private var items: MutableList<String> = mutableListOf()

    override fun onBindViewHolder(holder: SelectorSingleChoiceViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item
        // The check uses string equality, so if items holds the same string twice, every copy
        // shows as checked.
        holder.radioButton.isChecked = (item == selectedItem)
        // The click lambda captures the position at bind time. Each bind sets it again, so a
        // recycled holder reports the position it was last bound to.
        holder.container.setOnClickListener { onItemClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectorSingleChoiceViewHolder = SelectorSingleChoiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_dialog_inventory_units, parent, false))

    fun onItemClick(position: Int) {
        // Nothing happens when no listener has been set.
        onItemClickListener?.accept(position)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(alItem: MutableList<String>) {
        // Keeps the caller's list by reference, so later changes to that list show up in
        // getItemCount and in binding.
        this.items = alItem
    }

    fun setOnItemClickListener(listener: Consumer<Int>?) {
        this.onItemClickListener = listener
    }

    fun setSelectedItem(selectItem: String) {
        this.selectedItem = selectItem
    }

    class SelectorSingleChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.cs_selector_single_container)
        val titleView: TextView = itemView.findViewById(R.id.tv_selector_single_title)
        val radioButton: RadioButton = itemView.findViewById(R.id.rb_selector_single)
    }

}
