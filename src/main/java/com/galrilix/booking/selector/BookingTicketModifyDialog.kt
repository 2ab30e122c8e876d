/*
 * Full-screen dialog where the user toggles tickets and then confirms the chosen list. setTickets
 * copies both lists into fields before the view exists, and onViewCreated hands those same list
 * objects to the adapter. Each tap handled by ticketListener therefore edits the list the adapter
 * reads, then refreshes the icons, the button label and the enabled state. Confirm passes the live
 * selected list to the Consumer given to newInstance and closes the dialog.
 */
package com.galrilix.booking.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.galrilix.model.ProductPurchaseInfo
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer

class BookingTicketModifyDialog : DialogFragment() {

    private var confirmListener: Consumer<ArrayList<ProductPurchaseInfo.TicketBean>>? = null
    /**
     * Set in onViewCreated. When true, the confirm button stays enabled even after every ticket is
     * deselected, so an empty list can be confirmed.
     */
    private var initiallySelected: Boolean = false
    private var ticketAdapter: BookingTicketModifyAdapter? = null
    private val logTag = BookingTicketModifyDialog::class.java.simpleName
    private var selectableTickets: ArrayList<ProductPurchaseInfo.TicketBean> = ArrayList()
    private var selectedTickets: ArrayList<ProductPurchaseInfo.TicketBean> = ArrayList()

    interface BookingTicketModifyListener {
        fun onTicketClick(ticket: ProductPurchaseInfo.TicketBean)
    }

    private val ticketListener = object : BookingTicketModifyListener {
        override fun onTicketClick(ticket: ProductPurchaseInfo.TicketBean) {
            KLog.d(logTag, "click ticket_num: ${ticket.ticketNumber}")
            
            // Toggles the ticket. remove relies on TicketBean equality; if no equal ticket was
            // present, the ticket is added, so a second tap on it removes it again.
            if (!selectedTickets.remove(ticket)) {
                selectedTickets.add(ticket)
            }
            
            ticketAdapter?.setSelectedTickets(selectedTickets)
            // Because view is nullable here, the label update is skipped when no view exists.
            view?.findViewById<Button>(R.id.btn_booking_ticket_select_confirm)?.text = getConfirmButtonText()
            
            updateConfirmButton()
        }
    }

    companion object {
        fun newInstance(onTicketModifyClick: Consumer<ArrayList<ProductPurchaseInfo.TicketBean>>): BookingTicketModifyDialog {
            val dialog = BookingTicketModifyDialog()
            // The listener lives only in this field and is set here rather than through fragment
            // arguments.
            dialog.confirmListener = onTicketModifyClick
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
        isCancelable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KLog.d(logTag, "onViewCreated")
        
        requireView().findViewById<ImageView>(R.id.iv_booking_select_back)?.setOnClickListener { onCloseClick(it) }
        
        // The adapter is created once per dialog instance and reused if the view is created again.
        if (ticketAdapter == null) {
            ticketAdapter = BookingTicketModifyAdapter(ticketListener)
        }
        
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_booking_ticket_select)?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_booking_ticket_select)?.adapter = ticketAdapter
        
        // setTicketList does not refresh by itself; the setSelectedTickets call that follows
        // rebinds every row.
        ticketAdapter?.setTicketList(selectableTickets)
        ticketAdapter?.setSelectedTickets(selectedTickets)
        
        requireView().findViewById<Button>(R.id.btn_booking_ticket_select_confirm)?.text = getConfirmButtonText()

        requireView().findViewById<Button>(R.id.btn_booking_ticket_select_confirm).setOnClickListener { onConfirmClick(it) }
        
        // Read after setTickets has filled selectedTickets, so it records whether the dialog
        // opened with any selection.
        initiallySelected = selectedTickets.isNotEmpty()
        updateConfirmButton()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_booking_ticket_select, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        confirmListener?.accept(selectedTickets)
        dismiss()
    }

    private fun getConfirmButtonText(): String {
        // For example, with three tickets selected the label is btn_ok_count formatted with 3;
        // with none selected it is plain btn_ok.
        return if (selectedTickets.size > 0) {
            getString(R.string.btn_ok_count, selectedTickets.size)
        } else {
            getString(R.string.btn_ok)
        }
    }

    private fun updateConfirmButton() {
        if (initiallySelected) {
            requireView().findViewById<Button>(R.id.btn_booking_ticket_select_confirm).isEnabled = true
        } else {
            requireView().findViewById<Button>(R.id.btn_booking_ticket_select_confirm).isEnabled = selectedTickets.isNotEmpty()
        }
    }

    /**
     * Copies into the existing lists instead of replacing them, so they stay the same objects the
     * adapter holds. Call this before the view is created so that initiallySelected and the first
     * bind see the data.
     */
    fun setTickets(alTicketSelectable: List<ProductPurchaseInfo.TicketBean>, 
                  alTicketSelected: ArrayList<ProductPurchaseInfo.TicketBean>) {
        selectableTickets.clear()
        selectableTickets.addAll(alTicketSelectable)
        selectedTickets.clear()
        selectedTickets.addAll(alTicketSelected)
    }
}
