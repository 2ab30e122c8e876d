/*
 * A screen that lists tickets for write-off, lets the user check them, and reports each checked or
 * unchecked ticket number to a TicketWriteOffPresenter. The presenter drives the view through the
 * contract callbacks. It adds rows, updates the confirm label, shows loading, and opens the
 * failure or success dialog. One of the two companion factories attaches the presenter,
 * onViewCreated wires the widgets, and presenter.subscribe() runs last. Back, Cancel and failure
 * Close go to page 2 when the presenter is in scanner mode and pop the back stack otherwise.
 * Success Close goes to page 3 or 2 and marks the order query for refresh.
 */
package com.galrilix.writreoff

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.ProductPurchaseInfo.TicketBean
import com.galrilix.orderquery.OrderQueryFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.ui.KtAlertDialogFactory
import com.galrilix.util.extensions.addBackPressedCallback
import com.galrilix.util.extensions.onClick
import com.galrilix.util.extensions.onThrottledClick
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TicketWriteOffFragment : BaseFragment<TickWriteOffContract.View, TickWriteOffContract.Presenter>(), TickWriteOffContract.View {
    /**
     * Holds the one-second clock subscription that showTicketDetail starts; it is disposed when
     * the success dialog closes or in onDestroyView.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Lazy, so the dialog is built on the first setLoading or dismissLoadingDialog call;
     * onDestroyView calls dismissLoadingDialog, which builds it even if it was never shown.
     */
    private val loadingDialog: AlertDialog by lazy {
        AlertDialogFactory.createDefaultLoadingDialog(activity, true)
    }
    /**
     * Registered in onViewCreated and enabled from the start. A null presenter counts as not
     * scanner, so back then pops the back stack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (presenter?.isScanner() == true) {
                fragmentNavigation.navigateToPage(2)
            } else {
                fragmentNavigation.popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_ticket_write_off, container, false)
    }

    /**
     * Inflates one row per ticket and appends it to ll_ticket_container; rows already there stay,
     * so a second call adds rows after them.
     */
    override fun showTickets(alTicketBean: List<TicketBean>) {
        for (i in alTicketBean.indices) {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.ticket_write_off_list, null)
            val cbTicket = view.findViewById<CheckBox>(R.id.cb_ticket)
            val tvTicketPrice = view.findViewById<TextView>(R.id.tv_ticket_price)
            val dividerTicket = view.findViewById<View>(R.id.divider_ticket)
            // The checkbox id becomes the list index, so the third ticket's box gets id 2.
            cbTicket.id = i
            cbTicket.text = alTicketBean[i].ticketNumber
            // The listener passes the box text, not the index, so the presenter tracks the
            // selection by ticket number.
            cbTicket.setOnCheckedChangeListener { checkButton, isChecked ->
                onTicketChecked(i, this, cbTicket, checkButton, isChecked)
            }

            tvTicketPrice.text = "$" + alTicketBean[i].amount
            // Only the last row hides its divider, and INVISIBLE keeps its space. With three
            // tickets, rows 0 and 1 show a divider and row 2 does not.
            dividerTicket.visibility = if (i == alTicketBean.size - 1) View.INVISIBLE else View.VISIBLE
            this.view?.findViewById<LinearLayout>(R.id.ll_ticket_container)?.addView(view)
        }
    }

    /**
     * toggleTicket flips the presenter's state rather than setting it, so the selection stays
     * correct only if this runs once for each real change of a box.
     */
    private fun onTicketChecked(i: Int, fragment: TicketWriteOffFragment, cbTicket: CheckBox, checkButton: CompoundButton, isChecked: Boolean) {
        KLog.i(TAG, "checkButton" + i + " is: " + isChecked)
        fragment.presenter?.toggleTicket(cbTicket.text.toString())
    }


    /**
     * The expired-amount line takes the place of the sp name line.
     */
    override fun showOutdateAmount() {
        view?.findViewById<TextView>(R.id.tv_outdate_amount)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_ticket_sp_name)?.visibility = View.GONE
    }

    override fun showResultMessage(groupName: String, spName: String) {
        view?.findViewById<TextView>(R.id.tv_ticket_store_name)?.text = groupName
        view?.findViewById<TextView>(R.id.tv_ticket_sp_name)?.text = spName
    }

    /**
     * Does nothing if the fragment has no activity. The dialog cannot be cancelled, so the Close
     * button is the only way out, and it navigates by the same scanner rule as back.
     */
    override fun showMessage(failureMsg: String, isScanner: Boolean) {
        activity?.let { activity ->
            val builder = KtAlertDialogFactory.createCornerAlertDialog(activity)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_write_off_failure, null)
            builder.setView(view)
            builder.setCancelable(false)
            val dialog = builder.create()

            val tvFailureMsg = view.findViewById<TextView>(R.id.tv_failure_msg)
            tvFailureMsg.text = failureMsg
            val btnClose = view.findViewById<Button>(R.id.btn_close)
            btnClose.setOnClickListener { view -> onFailureCloseClick(dialog, isScanner, this, view) }
            dialog.show()
        }
    }

    private fun onFailureCloseClick(dialog: AlertDialog, isScanner: Boolean, fragment: TicketWriteOffFragment, view: View) {
        dialog.dismiss()
        fragment.fragmentNavigation.run {
            if (isScanner) navigateToPage(2) else popBackStack()
        }
    }

    /**
     * The label is plain only when num <= 0 and isCanUseTickets is false. Otherwise the count is
     * appended: num 3 gives "<confirm>(3)", and num 0 with isCanUseTickets true gives
     * "<confirm>(0)".
     */
    override fun setTicketChecked(num: Int, isCanUseTickets: Boolean) {
        KLog.d(TAG, "setNumOfConfirmBtn:$num")
        if (num <= 0 && !isCanUseTickets) {
            requireView().findViewById<Button>(R.id.btn_confirm).text = getString(R.string.btn_confirm)
        } else {
            val str = String.format(getString(R.string.btn_confirm) + "(%d)", num)
            requireView().findViewById<Button>(R.id.btn_confirm).text = str
        }
    }

    private fun onCancelBtnClick() {

        KLog.i(TAG, "onCancelBtn click")
        if (presenter?.isScanner() == true) fragmentNavigation.navigateToPage(2) else fragmentNavigation.popBackStack()
    }

    private fun onConfirmBtnClick() {
        KLog.i(TAG, "btnConfirm click")
        presenter?.confirmWriteOff()
    }

    /**
     * The loading dialog is dismissed before super tears down the view. The clock is disposed so
     * it stops writing into the success dialog's TextView.
     */
    override fun onDestroyView() {
        dismissLoadingDialog()
        super.onDestroyView()
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
    }

    override fun onPause() {
        super.onPause()
        // Location updates stop on every pause; this class does not restart them.
        presenter?.stopLocationUpdates()
    }

    private fun onSelectAllClick() {
        val childCount: Int = view?.findViewById<LinearLayout>(R.id.ll_ticket_container)?.childCount ?: 0
        KLog.i(TAG, "childCount :$childCount")
        for (i in 0 until childCount) {
            // The container is looked up again for each row, and the casts require each row's
            // first child to be the CheckBox.
            val layout = requireView().findViewById<LinearLayout>(R.id.ll_ticket_container).getChildAt(i) as ViewGroup
            val checkBox = layout.getChildAt(0) as CheckBox
            if (!checkBox.isChecked) {
                // performClick toggles the box and fires its listener, so each changed box reaches
                // toggleTicket once. Boxes already checked are skipped, so none is submitted twice.
                checkBox.performClick()
            }
        }
    }

    /**
     * Mirrors onSelectAllClick: only checked boxes are clicked, so each reaches toggleTicket
     * exactly once.
     */
    private fun onUnSelectAllClick() {
        val childCount: Int = view?.findViewById<LinearLayout>(R.id.ll_ticket_container)?.childCount ?: 0
        KLog.i(TAG, "childCount :$childCount")
        for (i in 0 until childCount) {
            val layout = requireView().findViewById<LinearLayout>(R.id.ll_ticket_container).getChildAt(i) as ViewGroup
            val checkBox = layout.getChildAt(0) as CheckBox
            if (checkBox.isChecked) {
                checkBox.performClick()
            }
        }
    }

    /**
     * Adds a read-only row: the number goes in the plain TextView, and the checkbox is INVISIBLE
     * and has no listener, so this row never calls toggleTicket.
     */
    override fun showTicket(ticketBean: TicketBean) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.ticket_write_off_list, null)
        val tvTicketNum = view.findViewById<TextView>(R.id.tv_ticket)
        val cbTicket = view.findViewById<CheckBox>(R.id.cb_ticket)
        val tvTicketPrice = view.findViewById<TextView>(R.id.tv_ticket_price)
        val dividerTicket = view.findViewById<View>(R.id.divider_ticket)
        tvTicketNum.text = ticketBean.ticketNumber
        tvTicketNum.visibility = View.VISIBLE
        cbTicket.visibility = View.INVISIBLE
        tvTicketPrice.text = "$" + ticketBean.amount
        dividerTicket.visibility = View.INVISIBLE
        this.view?.findViewById<LinearLayout>(R.id.ll_ticket_container)?.addView(view)
    }

    /**
     * Opens the non-cancellable success dialog. A nonzero count hides the plan line and shows
     * hint_outdate_amount filled with the bare count.
     */
    override fun showTicketDetail(count: Int, groupName: String, message: String, sp: String, isScanner: Boolean) {
        activity?.let { activity ->
            val builder = KtAlertDialogFactory.createCornerAlertDialog(activity)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_write_off_success, null)
            builder.setView(view)
            builder.setCancelable(false)
            val dialog = builder.create()

            val tvStoreName = view.findViewById<TextView>(R.id.tv_store_name)
            val tvWriteOffMessage = view.findViewById<TextView>(R.id.tv_write_off_message)
            val tvWriteOffPlan = view.findViewById<TextView>(R.id.tv_write_off_plan)
            val tvNowTime = view.findViewById<TextView>(R.id.tv_now_time)
            val tvPrice = view.findViewById<TextView>(R.id.tv_dialog_ticket_price)
            if (count != 0) {
                tvWriteOffPlan.visibility = View.GONE
                tvPrice.visibility = View.VISIBLE
                val tvPriceMsg = getString(R.string.hint_outdate_amount)
                val showmessage = String.format(tvPriceMsg, count.toString())
                tvPrice.text = showmessage
            }

            // Highlight the digits contained in the message
            val num = if (TextUtils.isEmpty(message)) {
                ""
            } else message.replace("\\D+".toRegex(), "")
            if (!TextUtils.isEmpty(num)) {
                // num joins every digit in the message, so the span is set only when all the
                // digits are one run. In "used 2 tickets", num is "2", start is 5 and the span
                // covers 5 to 6. In "2 of 5", num is "25", indexOf returns -1, and the text is set
                // without a span.
                val start = StringBuilder(message).indexOf(num)
                val style = SpannableString(message)
                val span = TextAppearanceSpan(activity, R.style.ticket_count_color)
                if (start >= 0) style.setSpan(span, start, start + num.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvWriteOffMessage.text = style
            } else {
                tvWriteOffMessage.text = message
            }

            tvStoreName.text = groupName
            tvWriteOffPlan.text = sp ?: ""
            tvNowTime.visibility = View.VISIBLE
            // The time is set right away because the interval's first tick comes one second later.
            tvNowTime.text = timestampFormat.format(Date())
            // Refresh the displayed time every second
            timerDisposable = Observable.interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe { updateNowTime(tvNowTime, it) }
            val btnClose = view.findViewById<Button>(R.id.btn_close)
            btnClose.setOnClickListener { view -> onSuccessCloseClick(this, dialog, isScanner, view) }
            dialog.show()
        }
    }

    /**
     * Stops the clock, dismisses the dialog and sets the order query's refresh flag before
     * navigating. Scanner mode goes to page 3 here, not page 2 as on back.
     */
    private fun onSuccessCloseClick(fragment: TicketWriteOffFragment, dialog: AlertDialog, isScanner: Boolean, view: View) {
        fragment.timerDisposable?.dispose()
        dialog.dismiss()
        OrderQueryFragment.setRefreshPending(true)
        val pageNumber = if (isScanner) {
            3
        } else {
            2
        }
        fragment.fragmentNavigation.navigateToPage(pageNumber)

    }

    override fun dismissLoadingDialog() {
        KLog.d(TAG, "dismissLoadingDialog")
        loadingDialog.dismiss()
    }

    /**
     * The dialog is shown in every case; active only decides whether the user can cancel it, so
     * setLoading(false) shows a dialog that back cannot close.
     */
    override fun setLoading(active: Boolean) {
        KLog.d(TAG, "showLoadingDialog.isCancelable:$active")
        loadingDialog.setCancelable(active)
        loadingDialog.show()
    }

    /**
     * The order here matters: back callback, toolbar as support action bar, click handlers, title,
     * then presenter.subscribe() last, so the presenter's callbacks find the widgets already
     * wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addBackPressedCallback(backPressedCallback)
        requireView().findViewById<Toolbar>(R.id.actionbar)?.run {
            setTitle("")
            setNavigationIcon(R.drawable.back_arrow)
            (activity as AppCompatActivity).setSupportActionBar(this)
        }

        // Only Confirm uses onThrottledClick, with 2L; the other controls use plain onClick.
        requireView().findViewById<Button>(R.id.btn_confirm).onThrottledClick(2L) { onConfirmBtnClick() }
        requireView().findViewById<Button>(R.id.btn_cancel).onClick { onCancelBtnClick() }
        requireView().findViewById<TextView>(R.id.tv_select_all).onClick { onSelectAllClick() }
        requireView().findViewById<TextView>(R.id.tv_un_select_all).onClick { onUnSelectAllClick() }
        val firstTitle = getString(R.string.write_off_title_front)
        val lastTitle = getString(R.string.write_off_title_back)
        val allTitle = firstTitle + lastTitle
        // The colour span covers only the back part of the title. A front of "Ticket " (7 chars)
        // plus "Write-off" gives a span from 7 to 16.
        val start = firstTitle.length
        val end = allTitle.length
        val span = SpannableString(allTitle)
        span.setSpan(TextAppearanceSpan(context, R.style.write_off_title_color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tv_write_off_title).text = span
        presenter?.subscribe()
    }

    private fun updateNowTime(tvNowTime: TextView, aLong: Long) {
        tvNowTime.text = timestampFormat.format(Date())
    }


    override fun setUnselectAllVisibility(visibility: Int) {
        // visibility is a View visibility constant that is passed straight to the view.
        view?.findViewById<TextView>(R.id.tv_un_select_all)?.visibility = visibility
    }

    companion object {
        private const val TAG = "TicketWriteOffFragment"
        /**
         * One formatter is shared by all instances: 24-hour time to the second in the US locale.
         */
        private val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

        /**
         * Like create, but it also passes result to the presenter's constructor. Both factories
         * attach the presenter before the fragment has a view.
         */
        fun createWithResult(productPurchaseInfo: ProductPurchaseInfo, alCanUseTicket: List<TicketBean>, result: String, isScanner: Boolean): TicketWriteOffFragment {
            return TicketWriteOffFragment().apply {
                setPresenter(TicketWriteOffPresenter(productPurchaseInfo, alCanUseTicket, result, isScanner))
            }
        }


        fun create(productPurchaseInfo: ProductPurchaseInfo, alCanUseTicket: List<TicketBean>, isScanner: Boolean): TicketWriteOffFragment {
            return TicketWriteOffFragment().apply {
                setPresenter(TicketWriteOffPresenter(productPurchaseInfo, alCanUseTicket, isScanner))
            }
        }
    }

    /**
     * The amount gets a "$" prefix before going into hint_outdate_amount, so 15 becomes "$15";
     * showTicketDetail passes the same string a bare count.
     */
    override fun setOutdateAmount(amount: Int) {
        view?.findViewById<TextView>(R.id.tv_outdate_amount)?.run {
            val str = getString(R.string.hint_outdate_amount)
            val price = String.format(str, "$" + amount)
            text = price
        }
    }

    /**
     * Passed straight to the view, like setUnselectAllVisibility.
     */
    override fun setSelectAllVisibility(visibility: Int) {
        view?.findViewById<TextView>(R.id.tv_select_all)?.visibility = visibility
    }

    override fun setMultipleTicketsVisibility(visibility: Int) {
        view?.findViewById<TextView>(R.id.tv_multiple_tickets)?.visibility = visibility
    }
}
