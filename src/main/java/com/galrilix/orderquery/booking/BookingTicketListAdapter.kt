/*
 * Shows a list of tickets, one row each, with the ticket number and the booking description. Rows
 * come only from the adapter's own list. setTicketList replaces that list and then redraws every
 * row.
 */
package com.galrilix.orderquery.booking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.model.ProductPurchaseInfo.TicketBean
import com.galrilix.util.extensions.setOptionalText
import com.mirevex.galrilix2.R

class BookingTicketListAdapter : RecyclerView.Adapter<BookingTicketListAdapter.BookingTicketListViewHolder>() {
    /**
     * Owned by the adapter. setTicketList copies the caller's elements into it rather than keeping
     * the caller's list.
     */
    private var ticketList: ArrayList<TicketBean>? = ArrayList()

    override fun onBindViewHolder(holderList: BookingTicketListViewHolder, position: Int) {
        // Position comes from RecyclerView and stays below getItemCount, so get stays in range.
        var data = ticketList?.get(position)
        data?.let {
            holderList.ticketNoView.text = data.ticketNumber
            holderList.ticketDescView.setOptionalText(data.galrilixBooking?.bookingDesc)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingTicketListViewHolder = BookingTicketListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_booking_ticket, parent, false))


    /**
     * The list is cleared before adding, so entries are replaced, not appended. An empty input
     * gives zero rows.
     */
    fun setTicketList(alTicket: List<TicketBean>) {
        ticketList?.clear()
        ticketList?.addAll(alTicket)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Returns 0 if the list is null.
        return ticketList?.let { it.size } ?: 0
    }

    class BookingTicketListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ticketNoView: TextView
        val ticketDescView: TextView

        init {
            ticketNoView = itemView.findViewById(R.id.tv_booking_ticket_no)
            ticketDescView = itemView.findViewById(R.id.tv_booking_ticket_desc)
        }
    }
}
