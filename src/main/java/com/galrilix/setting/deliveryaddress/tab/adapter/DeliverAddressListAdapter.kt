/*
 * Shows a list of delivery addresses in a RecyclerView and switches between two modes. In normal
 * mode a tap reports the tapped address to the listener. In edit mode a tap toggles the address in
 * a selection list that the adapter owns. Changing editMode empties that selection and rebinds
 * every row, and each toggle reports the new selection count to the listener. Each row's views are
 * looked up once when its holder is created, and all of them are nullable, so a layout without one
 * of the ids just skips that view when binding.
 */
package com.galrilix.setting.deliveryaddress.tab.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galrilix.model.DeliveryBean
import com.galrilix.ui.SwipeRecyclerView
import com.mirevex.galrilix2.R

class DeliverAddressListAdapter(private val listener: OnDeliverAddressListClickListener?) : RecyclerView.Adapter<DeliverAddressListAdapter.DeliverAddressHolders>() {
    /**
     * Backing list for the rows; addDeliveries appends to it rather than replacing it, so
     * reloading needs clearDeliveries first.
     */
    private val deliveries = ArrayList<DeliveryBean>()
    /**
     * Addresses checked in edit mode; membership is tested with contains, so it relies on
     * DeliveryBean equality, and the shown paths add an item only when it is absent.
     */
    val selectedDeliveries: MutableList<DeliveryBean> = ArrayList()
    var editMode: Boolean = false
        set(editMode) {
            field = editMode
            // Clearing here means that entering or leaving edit mode always starts with no address
            // checked.
            selectedDeliveries.clear()
            notifyDataSetChanged()
        }

    fun addDeliveries(passengerList: List<DeliveryBean>) {
        deliveries.addAll(passengerList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DeliverAddressHolders, position: Int) {
        val item = deliveries[position]
        // Stores the bound position on the row root, which the holder also exposes as
        // rootContainer for SwipeRecyclerView.
        holder.rootLayout?.tag = position
        if (editMode) {
            holder.checkImage?.setImageDrawable(ContextCompat.getDrawable(holder.context, if (selectedDeliveries.contains(item)) R.drawable.ic_check_on else R.drawable.ic_check_off))
            holder.leftView?.visibility = View.GONE
            holder.checkContainer?.visibility = View.VISIBLE
        } else {
            holder.leftView?.visibility = View.VISIBLE
            holder.checkContainer?.visibility = View.GONE
        }
        holder.nameText?.text = item.deliveryName
        holder.phoneText?.text = item.deliveryMobileNumber
        // Puts the post code in brackets in front of the address, e.g. post code 123 and address
        // Main St give (123)Main St.
        holder.addressText?.text = String.format("(%s)%s", item.postCode, item.deliveryAddress)
        // The selected marker shows only outside edit mode and only for items flagged isSelected,
        // e.g. editMode false with isSelected true gives VISIBLE; INVISIBLE keeps the row's space
        // in the layout.
        holder.selectedImage?.visibility = if (editMode || !item.isSelected) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliverAddressHolders {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_deliver_address_item, parent, false)
        return DeliverAddressHolders(v)
    }

    override fun getItemCount(): Int {
        return deliveries.size
    }

    fun onItemClick(holder: DeliverAddressHolders) {
        // Takes the holder's current adapter position, so a tap maps to the item now at that row
        // even after the list has shifted.
        val position = holder.adapterPosition
        val bean = deliveries[position]
        if (editMode) {
            if (selectedDeliveries.contains(bean))
                selectedDeliveries.remove(bean)
            else selectedDeliveries.add(bean)
            // Rebinds all rows so the check icons match the new selection, then reports its size,
            // e.g. 2 after checking two addresses.
            notifyDataSetChanged()
            listener?.onCountChanged(selectedDeliveries.size)
        } else {
            listener?.onItemClicked(bean)
        }
    }

    /**
     * Adds the item at position to the selection without rebinding rows or notifying the listener.
     */
    fun selectItem(position: Int) {
        val item = deliveries[position]
        if (!selectedDeliveries.contains(item))
            selectedDeliveries.add(item)
    }

    fun clearDeliveries() {
        deliveries.clear()
    }

    /**
     * Holds the row views for one address and exposes the root layout as the container that
     * SwipeRecyclerView swipes.
     */
    class DeliverAddressHolders(itemView: View) : RecyclerView.ViewHolder(itemView), SwipeRecyclerView.SwipeItemView {
        val context: Context = itemView.context
        val rootLayout: LinearLayout? = itemView.findViewById(R.id.ll_delivery_root)
        override val rootContainer: LinearLayout?
            get() = rootLayout
        val leftView: View? = itemView.findViewById(R.id.left_view)
        val checkContainer: RelativeLayout? = itemView.findViewById(R.id.rl_deliver_check_container)
        val nameText: TextView? = itemView.findViewById(R.id.tv_deliver_name)
        val phoneText: TextView? = itemView.findViewById(R.id.tv_deliver_phone)
        val addressText: TextView? = itemView.findViewById(R.id.tv_deliver_address)
        val checkImage: ImageView? = itemView.findViewById(R.id.iv_deliver_check)
        val selectedImage: ImageView? = itemView.findViewById(R.id.iv_deliver_selected)
    }

    /**
     * Receives a tapped address in normal mode and the selection size after each toggle in edit
     * mode.
     */
    interface OnDeliverAddressListClickListener {
        fun onItemClicked(item: DeliveryBean)
        fun onCountChanged(count: Int)
    }
}
