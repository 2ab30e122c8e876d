/*
 * Shows the booking form for an order: the presenter drives it through the contract's view calls,
 * and the fragment turns taps, date picks and time picks back into presenter calls. onViewCreated
 * wires the toolbar, the click handlers and the horizontal time list, then calls
 * presenter.subscribe last, so every view the presenter touches already exists.
 * showBookingContent, showUnavailable and hideBookingContent set a whole group of section views at
 * once, and the time list and its empty-text label are toggled as a pair. onDestroyView dismisses
 * the dialogs the fragment opened.
 */
package com.galrilix.order.bookinginsert

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.booking.BookingHeadUIViewHelper
import com.galrilix.booking.selector.BookingTimeSelectorAdapter
import com.galrilix.booking.selector.calendar.CalendarSelectorDialog
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.BookingUtils
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_order_selector_booking.*
import org.threeten.bp.LocalDate

class OrderSelectorBookingFragment : BaseFragment<OrderSelectorBookingContract.View, OrderSelectorBookingContract.Presenter>(),
    OrderSelectorBookingContract.View {

    private val tag = OrderSelectorBookingFragment::class.java.simpleName

    /**
     * Created on the first showLoading and reused after that; onDestroyView dismisses it but keeps
     * the instance.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Kept across view recreations, so onViewCreated attaches the same adapter to the new list.
     */
    private var timeAdapter: BookingTimeSelectorAdapter? = null
    /**
     * Tracks the open calendar so showDatePicker does not open a second one; onDestroyView clears
     * it.
     */
    private var calendarDialog: CalendarSelectorDialog? = null

    /**
     * Shared by both availability panels; the presenter tells them apart by the clicked view's id.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener {
        presenter?.onViewClicked(it.id)
    }

    /**
     * Passed to the calendar dialog; each picked date goes straight to the presenter.
     */
    private val dateListener: Consumer<LocalDate> = Consumer {
        KLog.d(tag, "onDateClick: $it")
        presenter?.setDate(it)
    }

    /**
     * The time list and the no-time label never show together; disabling shows the label with the
     * no-date message.
     */
    override fun setCalendarEnabled(isEnabled: Boolean) {
        rv_booking_time?.visibility = if (isEnabled) View.VISIBLE else View.GONE
        tv_booking_no_time?.visibility = if (isEnabled) View.GONE else View.VISIBLE
        tv_booking_no_time?.text = activity?.getString(R.string.booking_no_date)
    }

    /**
     * Hides both status icons, both titles, the notice, date, people and time rows, and the
     * confirm button.
     */
    override fun hideBookingContent() {
        iv_booking_enable?.visibility = View.GONE
        iv_booking_unable?.visibility = View.GONE
        ll_booking_notice?.visibility = View.GONE
        tv_booking_notice_title?.visibility = View.GONE
        tv_booking_unable_title?.visibility = View.GONE
        ll_booking_date?.visibility = View.GONE
        ll_booking_people_number?.visibility = View.GONE
        cs_booking_time?.visibility = View.GONE
        btn_confirm?.visibility = View.GONE
    }

    /**
     * Leaves cs_booking_time as it is, since setProgressVisible controls it separately.
     */
    override fun showBookingContent() {
        iv_booking_enable?.visibility = View.VISIBLE
        iv_booking_unable?.visibility = View.GONE
        ll_booking_notice?.visibility = View.VISIBLE
        tv_booking_notice_title?.visibility = View.VISIBLE
        tv_booking_unable_title?.visibility = View.GONE
        ll_booking_date?.visibility = View.VISIBLE
        ll_booking_people_number?.visibility = View.VISIBLE
        btn_confirm?.visibility = View.VISIBLE
    }

    /**
     * Does nothing when there is no view, e.g. after onDestroyView.
     */
    override fun showStoreInfo(storeInfo: SimpleStoreInfo) {
        view?.let {
            BookingHeadUIViewHelper.setProductUI(it, storeInfo)
        }
    }

    /**
     * Appends one row to the notice block, with index and desc as two side-by-side labels in the
     * same text style; clearTimeItems empties the block.
     */
    override fun addTimeItem(index: String, desc: String) {
        activity?.let {
            val linearLayout = LinearLayout(it).apply {
                orientation = LinearLayout.HORIZONTAL
            }

            val startView = TextView(it).apply {
                text = index
                TextViewCompat.setTextAppearance(this, R.style.BookingNoticeAppearance)
            }
            linearLayout.addView(startView)

            val endView = TextView(it).apply {
                text = desc
                TextViewCompat.setTextAppearance(this, R.style.BookingNoticeAppearance)
            }
            linearLayout.addView(endView)

            ll_booking_notice?.addView(linearLayout)
        }
    }

    override fun hideLoading() {
        KLog.d(tag, "dismissLoadingDialog")
        loadingDialog?.dismiss()
    }

    override fun showMessageRes(resId: Int) {
        tv_booking_total_num?.text = resId.toString()
    }

    /**
     * Skipped when the fragment has no activity; the dialog is built once and shown again on later
     * calls.
     */
    override fun showLoading() {
        KLog.d(tag, "showLoadingDialog")
        activity?.let {
            if (loadingDialog == null) {
                loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(it, true)
            }
            loadingDialog?.show()
        }
    }

    /**
     * BookingUtils converts the timestamps before the adapter receives them.
     */
    override fun showAvailableTimes(times: List<Long>) {
        (rv_booking_time?.adapter as BookingTimeSelectorAdapter).setTimeList(BookingUtils.convertTimestamps(times))
    }

    override fun setProgressVisible(isVisible: Boolean) {
        cs_booking_time.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setDateText(date: String) {
        tv_booking_date?.text = date
    }

    override fun setLabelRes(resId: Int) {
        tv_booking_num_title?.setText(resId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        actionbar.setNavigationIcon(R.drawable.back_arrow)
    }

    /**
     * A new dialog is created only when none is currently added, so repeated date clicks don't
     * stack calendars; searchDate preselects a day and may be null.
     */
    override fun showDatePicker(searchDate: LocalDate?, alAvailableDate: ArrayList<LocalDate>) {
        activity?.let {
            if (calendarDialog?.isAdded != true) {
                calendarDialog = CalendarSelectorDialog.newInstance(alAvailableDate, dateListener).apply {
                    selectedDate = searchDate
                }
                calendarDialog?.show(it.supportFragmentManager, "")
            }
        }
    }

    /**
     * Dialogs are dismissed before the view goes so they don't outlive it; dropping the calendar
     * reference makes the next showDatePicker build a fresh one.
     */
    override fun onDestroyView() {
        hideLoading()
        calendarDialog?.dismiss()
        calendarDialog = null
        super.onDestroyView()
    }

    /**
     * Turning on the options menu makes onCreateOptionsMenu run, which sets the back arrow.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_order_selector_booking, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(tag, "onViewCreated")

        // The title is blanked before the toolbar becomes the activity's action bar.
        actionbar.setTitle("")
        (activity as AppCompatActivity).setSupportActionBar(actionbar)

        cl_booking_unable?.setOnClickListener(clickListener)
        cl_booking_enable?.setOnClickListener(clickListener)

        ll_booking_date?.setOnClickListener { presenter?.onBookingDateClick() }
        btn_confirm?.setOnClickListener { presenter?.onBookingConfirmClick() }

        // Times scroll horizontally.
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        rv_booking_time.layoutManager = linearLayoutManager

        // An adapter kept from an earlier view is reused, and the click listener below is set on
        // it again each time.
        if (timeAdapter == null) {
            timeAdapter = BookingTimeSelectorAdapter(requireContext())
        }
        rv_booking_time.adapter = timeAdapter
        timeAdapter?.setOnTimeClickListener(Consumer {
            presenter?.onBookingTimeClick(it)
        })

        // Called last so the presenter's first view calls find the views and listeners ready.
        presenter?.subscribe()
    }

    override fun setConfirmEnabled(isEnabled: Boolean) {
        btn_confirm?.isEnabled = isEnabled
    }

    /**
     * Same pairing as setCalendarEnabled, but here the label shows the no-time message.
     */
    override fun setTimeSectionVisible(isVisible: Boolean) {
        rv_booking_time?.visibility = if(isVisible) View.VISIBLE else View.GONE
        tv_booking_no_time?.visibility = if(isVisible) View.GONE else View.VISIBLE
        tv_booking_no_time?.text = activity?.getString(R.string.booking_no_time)
    }

    override fun clearTimeItems() {
        ll_booking_notice?.removeAllViews()
    }

    /**
     * Shows only the unavailable icon and title, and hides the form and the confirm button.
     */
    override fun showUnavailable() {
        iv_booking_enable?.visibility = View.GONE
        iv_booking_unable?.visibility = View.VISIBLE
        ll_booking_notice?.visibility = View.GONE
        tv_booking_notice_title?.visibility = View.GONE
        tv_booking_unable_title?.visibility = View.VISIBLE
        ll_booking_date?.visibility = View.GONE
        ll_booking_people_number?.visibility = View.GONE
        cs_booking_time?.visibility = View.GONE
        btn_confirm?.visibility = View.GONE
    }

    companion object {
        fun newInstance(): OrderSelectorBookingFragment{
            return OrderSelectorBookingFragment()
        }
    }
}
