/*
 * Acts as the view side of an MVP booking screen: clicks on the ticket edit, confirm, cancel, date
 * and branch controls and on time slots go to the presenter, and the presenter calls back through
 * the contract methods to set texts, toggle visibility, fill lists and open dialogs. Views,
 * adapters and listeners are wired in onViewCreated, which subscribes the presenter only as its
 * last step. Adapters and dialogs live in nullable fields and are built lazily, then reused.
 * Choices made in the ticket, branch and calendar dialogs return through three Consumer fields
 * that hand the value back to the presenter. onDestroyView closes any open dialogs before the view
 * is torn down.
 */
package com.galrilix.orderquery.booking

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.booking.BookingHeadUIViewHelper
import com.galrilix.booking.selector.BookingBranchSelectorAdapter
import com.galrilix.booking.selector.BookingTicketModifyDialog
import com.galrilix.booking.selector.BookingTimeSelectorAdapter
import com.galrilix.booking.selector.calendar.CalendarSelectorDialog
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.BookingUtils
import com.galrilix.util.extensions.showToast
import com.galrilix.util.extensions.showToastResId
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_order_query_booking.*
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

class OrderQueryBookingFragment : BaseFragment<OrderQueryBookingContract.View, OrderQueryBookingContract.Presenter>(), OrderQueryBookingContract.View {

    companion object {
        /**
         * The presenter is attached before the fragment is added, so it is already set when
         * onViewCreated calls subscribe.
         */
        fun newInstance(presenterQuery: OrderQueryBookingPresenter): OrderQueryBookingFragment {
            val fragment = OrderQueryBookingFragment()
            fragment.setPresenter(presenterQuery)

            return fragment
        }
    }

    /**
     * onDestroyView does not clear the adapters, so a rebuilt view reattaches the same adapter
     * instances and the data they already hold.
     */
    private var ticketAdapter: BookingTicketListAdapter? = null
    private var timeAdapter: BookingTimeSelectorAdapter? = null
    /**
     * The calendar and ticket dialogs are set to null in onDestroyView, while the branch and
     * loading dialogs are only dismissed and stay cached.
     */
    private var calendarDialog: CalendarSelectorDialog? = null
    private var ticketModifyDialog: BookingTicketModifyDialog? = null
    private var branchAdapter: BookingBranchSelectorAdapter? = null
    private var branchDialog: Dialog? = null
    private var loadingDialog: Dialog? = null

    private val tag = OrderQueryBookingFragment::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this flag onCreateOptionsMenu is never called, and the toolbar would get no back
        // arrow.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_order_query_booking, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        actionbar.setNavigationIcon(R.drawable.back_arrow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(tag, "onViewCreated")
        // The toolbar's own title is cleared before it becomes the support action bar; the cast
        // throws if the host activity is not an AppCompatActivity.
        actionbar.setTitle("")
        (activity as AppCompatActivity).setSupportActionBar(actionbar)

        btn_booking_ticket_edit?.setOnClickListener {
            presenter?.onTicketModifyClick()
        }

        btn_booking_confirm?.setOnClickListener {
            presenter?.onBookingConfirmClick()
        }
        btn_booking_cancel?.setOnClickListener {
            presenter?.onBookingCancelClick()
        }

        ll_booking_date?.setOnClickListener {
            presenter?.onBookingDateClick()
        }
        ll_booking_branch?.setOnClickListener {
            presenter?.onBranchClick()
        }

        rv_booking_ticket.layoutManager = LinearLayoutManager(activity)
        if (ticketAdapter == null) {
            ticketAdapter = BookingTicketListAdapter()
        }
        rv_booking_ticket.adapter = ticketAdapter
        // Each inflation creates a new RecyclerView, so the border decoration is added once per
        // view rather than stacking.
        rv_booking_ticket.addItemDecoration(BorderDecoration(activity as AppCompatActivity, false))


        val linearLayoutManager = LinearLayoutManager(activity)
        // Time slots scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        rv_booking_time.layoutManager = linearLayoutManager

        if (timeAdapter == null) {
            timeAdapter = BookingTimeSelectorAdapter(requireContext())
        }
        rv_booking_time.adapter = timeAdapter
        // A tapped slot is passed unchanged to the presenter, which may answer with showTime to
        // mark the selection.
        timeAdapter?.setOnTimeClickListener {
            presenter?.onBookingTimeClick(it)
        }

        // This must come last, because the presenter may push data into the views and adapters as
        // soon as it subscribes.
        presenter?.subscribe()
    }

    override fun onDestroyView() {
        // Dialogs are closed first so that none stays on screen after the fragment's views are
        // gone.
        hideLoading()
        dismissBranchDialog()

        calendarDialog?.dismiss()
        calendarDialog = null

        ticketModifyDialog?.dismiss()
        ticketModifyDialog = null

        super.onDestroyView()
    }

    override fun showProductInfo(purchaseInfo: ProductPurchaseInfo, type: String, transactionCat: String) {
        // Returns quietly while detached; the helper writes the purchase details into the
        // fragment's root view.
        view ?: return
        activity ?: return
        BookingHeadUIViewHelper.setPurchaseUI(activity!!, view!!, purchaseInfo, type, transactionCat)
    }

    override fun showFragment(fragment: Fragment) {
        getFragmentNavigation().pushFragment(fragment)
    }

    override fun showTicketLists(alTicketSelectable: ArrayList<ProductPurchaseInfo.TicketBean>, alTicketSelected: ArrayList<ProductPurchaseInfo.TicketBean>) {
        // The dialog is built once with onTicketsSelected; it is shown only when not already
        // added, so repeated taps cannot open a second copy, and both ticket lists are reset on
        // each show.
        if(ticketModifyDialog==null) {
            ticketModifyDialog = BookingTicketModifyDialog.newInstance(onTicketsSelected)
        }
        if (ticketModifyDialog?.isAdded == false) {
            ticketModifyDialog?.setTickets(alTicketSelectable, alTicketSelected)
            ticketModifyDialog?.show((activity as FragmentActivity).supportFragmentManager, "")
        }
    }

    override fun showTickets(alTicketSelected: ArrayList<ProductPurchaseInfo.TicketBean>) {
        ticketAdapter?.setTicketList(alTicketSelected)
    }

    override fun showMessage(message: String?) {
        // A null message falls back to the plz_choose string.
        tv_booking_branch?.text = message?:getString(R.string.plz_choose)
    }

    override fun showTitle(title: String) {
        tv_fragment_title.text = title
    }

    override fun setDateText(date: String) {
        tv_booking_date?.text = date
    }

    override fun showError(title: String) {
        btn_booking_confirm?.text = title
    }

    override fun setButtonEnabled(enabled: Boolean) {
        // GONE also removes the branch row's space from the layout.
        ll_booking_branch?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        btn_booking_ticket_edit?.visibility = if (isRefreshing) View.VISIBLE else View.GONE
    }

    override fun setTimeSectionVisible(visible: Boolean) {
        // This method and setCalendarEnabled drive the same two views, so the later call decides
        // the empty-state text: setTimeSectionVisible(false) followed by setCalendarEnabled(false)
        // leaves the booking_no_date text showing.
        rv_booking_time?.visibility = if (visible) View.VISIBLE else View.GONE
        tv_booking_no_time?.visibility = if (visible) View.GONE else View.VISIBLE
        tv_booking_no_time?.text = activity?.getString(R.string.booking_no_time)
    }

    override fun setCalendarEnabled(enabled: Boolean) {
        rv_booking_time?.visibility = if (enabled) View.VISIBLE else View.GONE
        tv_booking_no_time?.visibility = if (enabled) View.GONE else View.VISIBLE
        tv_booking_no_time?.text = activity?.getString(R.string.booking_no_date)
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        // Both confirm buttons are kept in the same enabled state.
        btn_booking_confirm?.isEnabled = enabled
        btn_booking_modify_confirm?.isEnabled = enabled
    }

    override fun setLabelRes(labelRes: Int) {
        tv_booking_num_title?.setText(labelRes)
    }

    override fun showMessageRes(msgRes: Int) {
        // Writes the number itself as decimal text, so 3 is shown as "3".
        tv_booking_total_num?.text = msgRes.toString()
    }

    override fun showCount(count: Int) {
        // The value is treated as a string resource id and shown as a toast, and only when a
        // context is present.
        context?.let { it.showToastResId(count) }
    }

    override fun showBranches(selectTicketPosition: Int, selectBranchPosition: ProductPurchaseInfo.BranchBean?, alAvailableBranch: ArrayList<ProductPurchaseInfo.BranchBean>) {
        if (activity == null) return
        // The adapter is built from the first call's list and ticket position; later calls pass
        // only the click listener and the selected branch to it.
        if (branchAdapter == null) {
            branchAdapter = BookingBranchSelectorAdapter(alAvailableBranch, selectTicketPosition)
        }
        branchAdapter?.setBranchClickListener(onBranchSelected)
        branchAdapter?.setSelectedBranch(selectBranchPosition)

        if (branchDialog == null) {
            // The dialog is bound to the adapter when it is first built and is then shown again on
            // each later call.
            branchDialog = AlertDialogFactory.createBranchListDialog(activity, getString(R.string.plz_choose_branch), branchAdapter)
        }
        branchDialog?.show()
    }

    override fun showDatePicker(date: LocalDate?, alEnableDate: ArrayList<LocalDate>) {
        val activity = activity ?: return
        // A null dialog gives null for isAdded, which is not equal to false, so the null check is
        // needed; a dialog that is already added blocks a second one, and otherwise a fresh dialog
        // is built with the current enabled dates.
        if (calendarDialog?.isAdded == false || calendarDialog == null) {
            calendarDialog = CalendarSelectorDialog.newInstance(alEnableDate, onDateSelected)
            calendarDialog?.selectedDate = date
            calendarDialog?.show(activity.supportFragmentManager, "")
        }
    }

    override fun showTime(time: LocalTime) {
        timeAdapter?.selectTime(time)
    }

    override fun addTimeItem(index: String, desc: String) {
        val context = activity ?: return
        // Each call appends one horizontal row holding an index text and a description text in the
        // notice container.
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        val indexText = TextView(context)
        indexText.text = index
        TextViewCompat.setTextAppearance(indexText, R.style.BookingNoticeAppearance)
        row.addView(indexText)
        val descText = TextView(context)
        descText.text = desc
        TextViewCompat.setTextAppearance(descText, R.style.BookingNoticeAppearance)
        row.addView(descText)

        ll_booking_notice?.addView(row)
    }

    override fun clearTimeItems() {
        // Rows are only appended by addTimeItem, so the list has to be cleared before it is filled
        // again or rows repeat.
        ll_booking_notice?.removeAllViews()
    }

    private fun handleTicketsSelected(it: ArrayList<ProductPurchaseInfo.TicketBean>) {
        presenter?.confirmTickets(it)
    }

    private fun handleBranchSelected(it: ProductPurchaseInfo.BranchBean) {
        KLog.d(tag, "selected: $it")
        presenter?.selectBranch(it)
    }

    private fun handleDateClick(it: LocalDate) {
        KLog.d(tag, "onDateClick: $it")
        presenter?.setDate(it)
    }

    /**
     * Each callback given to a dialog or adapter routes the chosen value through a handler to the
     * presenter.
     */
    private val onTicketsSelected = Consumer<ArrayList<ProductPurchaseInfo.TicketBean>> {
        handleTicketsSelected(it)
    }
    private val onBranchSelected = Consumer<ProductPurchaseInfo.BranchBean> {
        handleBranchSelected(it)
    }
    private val onDateSelected = Consumer<LocalDate> {
        handleDateClick(it)
    }

    override fun showLoading() {
        KLog.d(tag, "showLoadingDialog")
        if (activity == null) return
        // The loading dialog is created once and reused; hideLoading only dismisses it.
        if (loadingDialog == null) {
            loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(activity, true)
        }
        loadingDialog?.show()
    }

    override fun hideLoading() {
        KLog.d(tag, "dismissLoadingDialog")
        loadingDialog?.dismiss()
    }

    // Dismisses the branch selector dialog.
    override fun dismissBranchDialog() {
        // The dialog is kept, so the next showBranches shows the same instance again.
        branchDialog?.dismiss()
    }

    override fun showAvailableTimes(times: List<Long>) {
        // The adapter bound to rv_booking_time is timeAdapter from onViewCreated; the timestamps
        // are converted by BookingUtils before the list is replaced.
        val adapter = rv_booking_time?.adapter as BookingTimeSelectorAdapter
        adapter.setTimeList(BookingUtils.convertTimestamps(times))
    }

    override fun setProgressVisible(visible: Boolean) {
        // Shows or hides the cs_booking_time view.
        cs_booking_time.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setLoading(loading: Boolean) {
        // The loading flag only controls whether the cancel button is visible.
        btn_booking_cancel?.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
