/*
 * Drives the screen for making or changing a reservation from a purchased order, on top of the
 * date and time handling inherited from BaseBookingPresenter. subscribe first fills the branch and
 * ticket lists from the purchase info, then initView pushes product info, dates, tickets and the
 * titles for the current mode to the view. Choosing extra tickets recalculates the party size and
 * refetches times, and choosing a branch sets the group id and reloads the booking config.
 * submitBooking sends either a reserve or an update request depending on isBooking, and one shared
 * subscriber shows the completion dialog that pops the screen and reports to resultCallback. For
 * general products (isGeneralProduct 1), date and time loading stays blocked until a branch is
 * chosen.
 */
package com.galrilix.orderquery.booking

import android.content.DialogInterface
import com.galrilix.booking.BaseBookingPresenter
import com.galrilix.booking.param.BookingParam
import com.galrilix.model.BookingCouponBean
import com.galrilix.model.BookingResponseBean
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.orderquery.cancelbooking.BookingCancelFragment
import com.galrilix.orderquery.cancelbooking.BookingCancelPresenter
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.BookingUtils
import com.galrilix.util.extensions.showToast
import com.galrilix.util.extensions.showToastResId
import com.galrilix.util.extensions.toTimestamp
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.gson.Gson
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import org.threeten.bp.LocalDateTime
import java.util.Locale

/**
 * bookingParam goes to the base presenter; type and transactionCat are passed on unchanged to the
 * view and to the cancel presenter.
 */
class OrderQueryBookingPresenter(bookingParam: BookingParam, info: ProductPurchaseInfo, ticketDefault: ProductPurchaseInfo.TicketBean, private val type: String, transactionCat: String) :
        BaseBookingPresenter<OrderQueryBookingContract.View>(bookingParam), OrderQueryBookingContract.Presenter {

    private val TAG = OrderQueryBookingPresenter::class.java.simpleName
    private val purchaseInfo = info
    private val defaultTicket = ticketDefault
    private val transactionCategory = transactionCat

    /**
     * Stays null until a reserve or update call succeeds, and is read only by the add-to-calendar
     * branch of dialogClickListener.
     */
    private var bookingResponse: BookingResponseBean? = null
    /**
     * Receives a tag string whenever a dialog closes this screen after a completed booking or
     * cancellation.
     */
    private var resultCallback: Consumer<String>? = null

    /**
     * Written through the PublishSubject given to BookingCancelPresenter; when it is true, the
     * next initView shows the cancel-complete dialog.
     */
    private var bookingEnabled = false

    /**
     * The purchase's other tickets that share the default ticket's isBooking value and are marked
     * selectable; filled by loadBranchesAndTickets.
     */
    private val selectableTickets = ArrayList<ProductPurchaseInfo.TicketBean>()
    /**
     * Extra tickets chosen by the user, never including the default ticket; replaced as a whole in
     * confirmTickets.
     */
    private val selectedTickets = ArrayList<ProductPurchaseInfo.TicketBean>()
    private var selectedBranch: ProductPurchaseInfo.BranchBean? = null
    /**
     * Only branches with availableBooking equal to 1.
     */
    private val branches = ArrayList<ProductPurchaseInfo.BranchBean>()

    override fun onTicketModifyClick() {
        KLog.d(TAG, "onTicketModifyClick")
        view?.showTicketLists(selectableTickets, selectedTickets)
    }

    fun initView() {
        KLog.d(TAG, "initView: $defaultTicket")
        view?.activity?.let { act ->
            view?.showProductInfo(purchaseInfo, type, transactionCategory)

            view?.showMessageRes(bookingParam.totalPeople)

            updateDateView()
            showBookingNotices()

            // A null availableTimes means times were never fetched, so the config is loaded;
            // otherwise the cached times and the selected time are shown again without a request.
            if (availableTimes == null) {
                getBookingNoticeConfig(purchaseInfo.chID)
            } else {
                showAvailableTimes()
                // The local copy gives a smart-castable non-null value for showTime.
                val selectedTime = selectedTime
                if (selectedTime != null) {
                    view?.showTime(selectedTime)
                }
            }

            view?.showTickets(getAllTickets())


            // Refreshing is enabled only when there are other tickets that could be added.
            view?.setRefreshing(selectableTickets.size > 0)

            // 0 means a new booking and 1 means modifying one. Any other value, or a null
            // galrilixBooking, returns early and skips the branch setup and the cancel dialog below.
            when (defaultTicket.galrilixBooking?.isBooking) {
                0 -> {
                    view?.showTitle(act.getString(R.string.booking))
                    view?.showError(act.getString(R.string.booking))
                    view?.setLoading(false)
                }
                1 -> {
                    view?.showTitle(act.getString(R.string.booking_fragment_title_modify))
                    view?.showError(act.getString(R.string.booking_modify))
                    view?.setLoading(true)
                }
                else -> return
            }

            // 0 disables the branch button and 1 enables it and shows the current branch name; any
            // other value returns early and skips the cancel dialog check.
            when (purchaseInfo.isGeneralProduct) {
                0 -> view?.setButtonEnabled(false)
                1 -> {
                    view?.setButtonEnabled(true)
                    view?.showMessage(selectedBranch?.branchName)
                }
                else -> return
            }

            // Set by the cancel flow, so the dialog appears when this screen is set up again after
            // a cancellation.
            if (bookingEnabled) {
                showCancelCompleteDialog()
            }
        }
    }

    override fun getBookingAvailableTime() {
        // A general product with no branch chosen fetches no times, because times depend on the
        // branch's group id.
        if (!(purchaseInfo.isGeneralProduct == 1 && selectedBranch == null))
            super.getBookingAvailableTime()
    }

    /**
     * Shows a dialog that cannot be cancelled; its button closes this screen and reports the
     * cancellation through resultCallback.
     */
    fun showCancelCompleteDialog() {
        view?.activity?.let { act ->
            KLog.d(TAG, "showPopDialog")
            AlertDialogFactory.createConfirmDialogWithListener(act, "", act.getString(R.string.booking_cancel_complete_msg), DialogInterface.OnClickListener { di, _ ->
                view?.fragmentNavigation?.popBackStack()
                resultCallback?.accept("$TAG.cancel : Success")
                di.dismiss()
            }).apply {
                setCancelable(false)
                show()
            }
        }
    }

    override fun confirmTickets(alSelectedTicket: ArrayList<ProductPurchaseInfo.TicketBean>) {
        KLog.d(TAG, "onTicketSelectedConfirm: $alSelectedTicket")
        view?.let { v ->
            selectedTickets.clear()
            selectedTickets.addAll(alSelectedTicket)
            v.showTickets(getAllTickets())

            // The party size counts the default ticket plus the extra ones, multiplied by radix;
            // for example, a radix of 2 with two extra tickets gives 2 × 3 = 6.
            bookingParam.totalPeople = purchaseInfo.radix.times(1 + selectedTickets.size)
            v.showMessageRes(bookingParam.totalPeople)

            // Calls the override, so a general product without a branch skips the fetch.
            getBookingAvailableTime()
        }
    }

    override fun submitBooking() {
        view?.showLoading()

        // selectedDate and selectedTime come from the base presenter; updateConfirmButton enables
        // confirm only when both are set.
        val selectedDateTime = LocalDateTime.of(selectedDate, selectedTime)
        val timestamp = selectedDateTime.toTimestamp()

        // The branch id is parsed only for general products, where updateConfirmButton has already
        // required a selected branch; all other products send 0.
        val branchId = when (purchaseInfo.isGeneralProduct) {
            1 -> Integer.parseInt(selectedBranch!!.branchID)
            else -> 0
        }

        // Any isBooking value other than 0 or 1, or a null galrilixBooking, sends no request.
        when (defaultTicket.galrilixBooking?.isBooking) {
            0 -> {
                // A new reservation sends, for each ticket, its coupon id and the part of its
                // ticket number before the first "-", with the default ticket first; "A12-3"
                // becomes "A12".
                val couponIds = mutableListOf<BookingCouponBean>()
                couponIds.add(BookingCouponBean(defaultTicket.couponId.toString(), defaultTicket.ticketNumber.split("-")[0]))
                selectedTickets.forEach {
                    couponIds.add(BookingCouponBean(it.couponId.toString(), it.ticketNumber.split("-")[0]))
                }

                interactor.reserveBooking(purchaseInfo.purchaseID.toInt(), Gson().toJson(couponIds),
                        branchId, timestamp)
                        .compose(SwitchSchedulers.flowableTransformer())
                        .subscribeWith(createBookingSubscriber())
                        .apply { addTo(disposables) }
            }
            1 -> {
                // An update sends only the coupon ids, as a JSON array of strings.
                val couponIds = mutableListOf<String>()
                couponIds.add(defaultTicket.couponId.toString())
                selectedTickets.forEach {
                    couponIds.add(it.couponId.toString())
                }

                interactor.updateBooking(purchaseInfo.purchaseID.toInt(), Gson().toJson(couponIds),
                        branchId, timestamp)
                        .compose(SwitchSchedulers.flowableTransformer())
                        .subscribeWith(createBookingSubscriber())
                        .apply { addTo(disposables) }
            }
        }
    }

    /**
     * Handles the success dialog. Both buttons close this screen and report the same string
     * through resultCallback, and the positive button first adds the saved bookingResponse to the
     * calendar.
     */
    private val dialogClickListener = DialogInterface.OnClickListener { di, i ->
        KLog.d(TAG, di.toString() + " , which: " + i)

        view?.activity?.let { act ->
            when (i) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    view?.fragmentNavigation?.popBackStack()
                    resultCallback?.accept("$TAG : Success")
                    di.dismiss()
                }

                DialogInterface.BUTTON_POSITIVE -> {
                    BookingUtils.addToCalendar(act, bookingResponse)

                    view?.fragmentNavigation?.popBackStack()
                    resultCallback?.accept("$TAG : Success")
                    di.dismiss()
                }
            }
        }
    }

    /**
     * Shared by reserve and update, so the message chosen in onSuccess depends again on isBooking.
     */
    fun createBookingSubscriber(): RxSubscriber<BookingResponseBean> {
        return (object : RxSubscriber<BookingResponseBean>() {
            override fun onSuccess(bean: BookingResponseBean?) {
                view?.activity?.let { act ->
                    view?.hideLoading()
                    bean?.let { b ->
                        this@OrderQueryBookingPresenter.bookingResponse = b

                        // For a new booking the message is fixed text. For a modification, the
                        // time range formatted from bookingTs and endTs is inserted into the
                        // message, and any other value returns from onSuccess without showing a
                        // dialog.
                        val content: String = when (defaultTicket.galrilixBooking?.isBooking) {
                            0 -> act.getString(R.string.booking_query_add_complete_msg)
                            1 -> {
                                val timeRange = BookingUtils.formatTimeRange(b.bookingTs,
                                        b.endTs)
                                String.format(Locale.getDefault(), act.getString(R.string.booking_query_modify_complete_msg), timeRange)
                            }
                            else -> return
                        }

                        AlertDialogFactory.createTwoButtonDialog(
                                act,
                                "",
                                content,
                                act.getString(R.string.booking_btn_add_calendar),
                                act.getString(R.string.booking_btn_cancel),
                                dialogClickListener
                        ).apply {
                            setCancelable(false)
                            show()
                        }
                    }
                }
            }

            // Logs the failure, hides loading and shows the server description in a plain confirm
            // dialog.
            override fun showError(code: Int, desc: String?) {
                KLog.e(TAG, desc)
                view?.hideLoading()

                AlertDialogFactory.createConfirmDialog(this@OrderQueryBookingPresenter.view?.activity, "", desc).show()
            }
        })
    }

    override fun selectBranch(branch: ProductPurchaseInfo.BranchBean) {
        // Booking config is reloaded only when the branch actually changes. dismissBranchDialog runs
        // either way.
        if (selectedBranch != branch) {
            selectedBranch = branch
            view?.showMessage(selectedBranch?.branchName)
            // groupId is updated before the config reload so that the reload uses the new branch's
            // group.
            bookingParam.groupId = branch.group_id
            getBookingNoticeConfig(purchaseInfo.chID)
        }
        view?.dismissBranchDialog()
    }

    /**
     * Leaves available dates unloaded until a general product has a branch.
     */
    override fun loadAvailableDates(availableDate: List<Long>) {
        if (!(purchaseInfo.isGeneralProduct == 1 && selectedBranch == null))
            super.loadAvailableDates(availableDate)
    }

    override fun onBookingDateClick() {
        // Asks for a branch with a toast instead of opening the date picker.
        if (purchaseInfo.isGeneralProduct == 1 && selectedBranch == null) {
            view?.activity?.showToastResId(R.string.plz_choose_booking_branch)
        } else {
            super.onBookingDateClick()
        }
    }

    override fun onBookingCancelClick() {
        KLog.d(TAG, "onBookingCancelClick")
        // The cancel screen gets the default ticket plus the current extra tickets, and a subject
        // whose values update bookingEnabled here.
        view?.showFragment(BookingCancelFragment().apply {
            setPresenter(BookingCancelPresenter(
                    purchaseInfo,
                    getAllTickets(),
                    type,
                    transactionCategory,
                    PublishSubject.create<Boolean>().apply {
                        subscribe { bookingEnabled = it }
                    })
            )
        })
    }

    override fun subscribe() {
        KLog.d(TAG, "subscribe")
        // The lists must be filled before initView reads selectedBranch and selectableTickets;
        // Flowable.fromIterable with no scheduler emits on the calling thread, so they are ready
        // by then.
        loadBranchesAndTickets()
        initView()
    }

    override fun onBranchClick() {
        KLog.d(TAG, "onBranchClick")
        view?.showBranches(purchaseInfo.chID, selectedBranch, branches)
    }

    /**
     * Builds a new list on every call with the default ticket first, so callers cannot change
     * selectedTickets through it.
     */
    fun getAllTickets(): ArrayList<ProductPurchaseInfo.TicketBean> {
        val list = ArrayList<ProductPurchaseInfo.TicketBean>()
        list.add(defaultTicket)
        list.addAll(selectedTickets)
        return list
    }

    fun loadBranchesAndTickets() {
        Flowable.fromIterable(purchaseInfo.branch)
                .filter { branch -> branch.availableBooking == 1 }
                .toList()
                .subscribe { t ->
                    branches.clear()
                    branches.addAll(t)
                }
                .addTo(disposables)

        // Preselects the branch saved on the default ticket's booking. If several branches match,
        // the last one wins, and if none match, selectedBranch keeps its previous value.
        Flowable.fromIterable(purchaseInfo.branch)
                .filter { branch -> branch.branchID == defaultTicket.galrilixBooking?.branchId }
                .subscribe { t ->
                    selectedBranch = t
                    bookingParam.groupId = t.group_id
                }
                .addTo(disposables)

        // A ticket is offered only if it is not the default ticket, is in the same new-or-modify
        // state, and has isSelectable equal to 1.
        Flowable.fromIterable(purchaseInfo.ticket)
                .filter { ticket -> ticket.ticketNumber != defaultTicket.ticketNumber }
                .filter { ticket -> ticket.galrilixBooking?.isBooking == defaultTicket.galrilixBooking?.isBooking }
                .filter { ticket -> ticket.galrilixBooking?.isSelectable == 1 }
                .toList()
                .subscribe { t ->
                    KLog.d(TAG, "selectableTicket: $t")
                    selectableTickets.clear()
                    selectableTickets.addAll(t)
                }
                .addTo(disposables)
    }

    override fun onBookingConfirmClick() {
        KLog.d(TAG, "onBookingConfirmClick")
        showRemindOrProceed()
    }

    override fun updateConfirmButton() {
        view?.apply {
            // Confirm needs both a date and a time, and for a general product also a branch; when
            // the branch is missing, a prompt asks for one.
            var enable = selectedDate != null && selectedTime != null

            if (purchaseInfo.isGeneralProduct == 1 && selectedBranch == null) {
                enable = false
                showCount(R.string.plz_choose_branch)
            }

            setConfirmEnabled(enable)
        }
    }

    /**
     * Used by the base presenter: the channel id selects the booking type, and the fixed key
     * selects which notices are shown.
     */
    override fun getBookingType() = purchaseInfo.chID

    override fun getNoticeKey() = "BOOKING_NOTICE_PURCHASE"

    /**
     * Passing null turns off result reporting.
     */
    fun setResultCallback(callback: Consumer<String>?) {
        resultCallback = callback
    }
}
