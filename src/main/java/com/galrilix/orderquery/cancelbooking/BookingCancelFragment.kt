/*
 * Acts as the view half of the booking-cancel MVP pair. When the view is created, it installs the
 * toolbar as the support action bar, wires the reason row and confirm button to the presenter, and
 * attaches the ticket list before it calls subscribe. The presenter then pushes data back through
 * the setters. Those setters look up views through the nullable view and return quietly when it is
 * gone. The loading dialog is built on first use, reused after that, and dismissed when the view
 * is destroyed.
 */
package com.galrilix.orderquery.cancelbooking

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.booking.BookingHeadUIViewHelper
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.orderquery.booking.BookingTicketListAdapter
import com.galrilix.orderquery.booking.BorderDecoration
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.DeviceUtil
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class BookingCancelFragment :
    BaseFragment<BookingCancelContract.BookingCancelView, BookingCancelContract.BookingCancelPresenter>(),
    BookingCancelContract.BookingCancelView {
    private var ticketAdapter: BookingTicketListAdapter? = null
    private var loadingDialog: Dialog? = null
    private val mLogTag: String = BookingCancelFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so that onCreateOptionsMenu runs, which is where the toolbar gets its back arrow.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_booking_cancel, container, false)
    }

    override fun onDestroyView() {
        // Dismissed before super so that a dialog the presenter left showing does not stay on
        // screen after this fragment's view is gone.
        dismissLoadingDialog()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (requireView().findViewById<View>(R.id.actionbar) as Toolbar).setNavigationIcon(R.drawable.back_arrow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(mLogTag, "onViewCreated")
        (requireView().findViewById<View>(R.id.actionbar) as Toolbar).setTitle("")
        (activity as AppCompatActivity).setSupportActionBar(
            requireView().findViewById(
                R.id.actionbar
            )
        )
        // Tapping the reason area asks the presenter to pick a reason. The presenter later reports
        // the pick back through setReason.
        requireView().findViewById<ConstraintLayout>(R.id.cs_booking_cancel_reason)?.setOnClickListener {
            this.onReasonLayoutClick(
                it
            )
        }
        requireView().findViewById<Button>(R.id.btn_booking_cancel_confirm)?.setOnClickListener {
            this.onConfirmClick(
                it
            )
        }

        val rvBookingTicket = requireView().findViewById<RecyclerView>(R.id.rv_booking_ticket)
        rvBookingTicket.setLayoutManager(LinearLayoutManager(activity))
        // The adapter is kept in the field across view recreation. It is created only on the first
        // onViewCreated and reattached to each new RecyclerView after that.
        var ticketAdapter = ticketAdapter
        if (ticketAdapter == null) {
            ticketAdapter = BookingTicketListAdapter()
            this.ticketAdapter = ticketAdapter
        }
        rvBookingTicket.setAdapter(ticketAdapter)
        rvBookingTicket.addItemDecoration(BorderDecoration(activity as AppCompatActivity, false))
        // Called last, once the buttons, list and adapter are ready, so any view calls the
        // presenter makes during subscribe find them in place.
        presenter?.subscribe()
    }

    override fun showBookingHead(
        info: ProductPurchaseInfo,
        type: String,
        transactionType: String
    ) {
        // Skips the header quietly if the view or activity is gone.
        val view = view ?: return
        val activity = activity ?: return
        BookingHeadUIViewHelper.setPurchaseUI(activity, view, info, type, transactionType)
    }

    override fun setContentVisible(visible: Boolean) {
        view?.findViewById<LinearLayout>(R.id.ll_booking_cancel_content)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun showTickets(alTicketSelected: ArrayList<ProductPurchaseInfo.TicketBean>) {
        // Dropped if it arrives before onViewCreated has created the adapter.
        ticketAdapter?.setTicketList(alTicketSelected)
    }

    override fun setReason(reason: String) {
        view?.findViewById<TextView>(R.id.tv_booking_cancel_reason)?.text = reason
    }

    override fun setConfirmEnabled(enable: Boolean) {
        view?.findViewById<Button>(R.id.btn_booking_cancel_confirm)?.isEnabled = enable
    }

    override val description: String
        get() = view?.findViewById<EditText>(R.id.et_booking_cancel_desc)?.text.toString()

    override fun showLoadingDialog() {
        KLog.d(mLogTag, "showLoadingDialog")
        val activity = activity ?: return
        // Built only once and shown again on later calls, so repeated loading phases reuse the
        // same dialog.
        if (loadingDialog == null) {
            loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(activity, true)
        }
        loadingDialog?.show()
    }

    override fun dismissLoadingDialog() {
        KLog.d(mLogTag, "dismissLoadingDialog")
        loadingDialog?.dismiss()
    }

    /**
     * The keyboard is hidden after the presenter call, closing any keyboard the description field
     * opened.
     */
    private fun onReasonLayoutClick(view: View) {
        presenter?.selectReason()
        DeviceUtil.hideKeyboard(activity)
    }

    private fun onConfirmClick(view: View) {
        presenter?.confirmCancel()
        DeviceUtil.hideKeyboard(activity)
    }
}
