/*
 * Lists tickets by number with an on/off icon that marks whether each ticket is in the selected
 * list, and forwards a tapped ticket to the dialog's listener without changing the selection
 * itself. Selection changes arrive through setSelectedTickets, which triggers a full rebind.
 * setTicketList only stores its list, so the rows reflect it after the next refresh, such as the
 * one setSelectedTickets performs.
 */
package com.galrilix.booking.selector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.model.ProductPurchaseInfo
import com.mirevex.galrilix2.R

class BookingTicketModifyAdapter(
    private val ticketClickListener: BookingTicketModifyDialog.BookingTicketModifyListener
) :
    RecyclerView.Adapter<BookingTicketModifyAdapter.BookingTicketSelectViewHolder>() {

    /**
     * Kept by reference, not copied. The dialog passes its own list here, so later edits to that
     * list show up at the next bind.
     */
    private var selectedTickets: ArrayList<ProductPurchaseInfo.TicketBean>? = null
    private var ticketList: ArrayList<ProductPurchaseInfo.TicketBean>? = null
    private val logTag = BookingTicketModifyAdapter::class.java.simpleName

    class BookingTicketSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ticketNumberText = itemView.findViewById<TextView>(R.id.tv_booking_select_ticket_number)
        val ticketIcon = itemView.findViewById<ImageView>(R.id.iv_booking_select_ticket)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BookingTicketSelectViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_booking_ticket_select, parent, false)
        return BookingTicketSelectViewHolder(view)
    }

    override fun onBindViewHolder(
        holderItem: BookingTicketSelectViewHolder,
        position: Int
    ) {
        // With no ticket list nothing is bound, and getItemCount already returns 0 in that case.
        ticketList?.let {
            val ticketSelectable = it[position] ?: return@let
            holderItem.ticketNumberText.text = ticketSelectable.ticketNumber
            
            var ticketSelected = false
            // Matches on ticketNumber rather than object identity, so a different TicketBean
            // instance with the same number still counts as selected. A null selected list leaves
            // every icon off.
            selectedTickets?.let { selectedList ->
                for (ticketSelected_ in selectedList) {
                    if (ticketSelectable.ticketNumber == ticketSelected_.ticketNumber) {
                        ticketSelected = true
                    }
                }
            }
            
            val ticketIconResId = if (ticketSelected) 
                R.drawable.ic_booking_ticket_on else R.drawable.ic_booking_ticket_off
            
            // The icon is set as the background on every bind, so a recycled row drops the
            // previous ticket's state.
            holderItem.ticketIcon.background = ContextCompat.getDrawable(holderItem.itemView.context, ticketIconResId)
            
            holderItem.itemView.setOnClickListener {
                onTicketClick(ticketSelectable)
            }
        }
    }

    override fun getItemCount(): Int {
        return ticketList?.size ?: 0
    }

    private fun onTicketClick(ticketSelectable: ProductPurchaseInfo.TicketBean) {
        ticketClickListener.onTicketClick(ticketSelectable)
    }

    fun setTicketList(ticketList: ArrayList<ProductPurchaseInfo.TicketBean>?) {
        this.ticketList = ticketList
    }

    fun setSelectedTickets(selectedTickets: ArrayList<ProductPurchaseInfo.TicketBean>?) {
        this.selectedTickets = selectedTickets
        notifyDataSetChanged()
    }
}
