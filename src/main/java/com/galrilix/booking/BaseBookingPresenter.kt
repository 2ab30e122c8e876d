/*
 * Runs the shared booking flow for a screen where the user picks a date and a time; a subclass
 * supplies the booking type, the notice key and the final submit. getBookingNoticeConfig fetches
 * the bookable dates, and its success handler stores them, checks the preselected date, fetches
 * times for that date and shows the notices. Picking a date through setDate fetches times again,
 * and picking a time enables confirm once both are set. showRemindOrProceed may warn the user
 * before calling submitBooking, and every request is added to disposables.
 */
package com.galrilix.booking

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.booking.param.BookingParam
import com.galrilix.interactor.BookingInteractor
import com.galrilix.interactor.BookingInteractorImpl
import com.galrilix.model.BookingAvailableDate
import com.galrilix.model.BookingAvailableTime
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.ui.KtAlertDialogFactory
import com.galrilix.util.BookingUtils
import com.galrilix.util.extensions.formatDate
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable
import io.reactivex.rxkotlin.addTo
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

abstract class BaseBookingPresenter<V : BaseBookingContract.View> protected constructor(
    protected var bookingParam: BookingParam
) : BasePresenter<V>() {
    private val tag = BaseBookingPresenter::class.java.simpleName
    protected val interactor: BookingInteractor = BookingInteractorImpl()
    /**
     * Bookable dates collected by loadAvailableDates; the list is emptied only in
     * getBookingNoticeConfig, before each new date fetch.
     */
    protected var availableDates = ArrayList<LocalDate>()
    /**
     * Notice lines picked by getNoticeKey from the date response, shown as numbered rows by
     * showBookingNotices.
     */
    var bookingNotices = listOf<String>()
    /**
     * Optional warning from the date response; while it is null, showRemindOrProceed submits
     * without asking.
     */
    var remindPopup: BookingAvailableDate.RemindPopup? = null
    // Start from the date already chosen in the booking param, if any
    protected var selectedDate: LocalDate? = bookingParam.bookingTime?.toLocalDate()
    /**
     * Reset to null whenever dates or times are fetched again, so confirm stays disabled until the
     * user picks a time from the new list.
     */
    protected var selectedTime: LocalTime? = null
    /**
     * Null until the first time query succeeds; showAvailableTimes does nothing while it is null.
     */
    var availableTimes: List<Long>? = null

    /**
     * Sent with the time query; the value 2 also switches the date label to the room string in
     * updateDateView.
     */
    protected abstract fun getBookingType(): Int

    /**
     * Must return "BOOKING_NOTICE_PRODUCT" or "BOOKING_NOTICE_PURCHASE" to get notices; any other
     * key yields an empty list.
     */
    protected abstract fun getNoticeKey(): String

    /**
     * Called from showRemindOrProceed, either directly or from the reminder dialog's positive
     * button.
     */
    protected abstract fun submitBooking()



    /**
     * Builds the dialog shown for 6xx error codes; both listener callbacks only log the choice.
     */
    private fun createUpdateDialog(activity: Activity, message: String): AlertDialog {
        return KtAlertDialogFactory.createUpdateDialog(activity, message, true, object : KtAlertDialogFactory.AppUpdateListener {
            override fun onUpdateNow() {
                KLog.d(tag, "AppUpdateListener.OnUpdateClick")
            }

            override fun onUpdateLater() {
                KLog.d(tag, "AppUpdateListener.OnConfirmClick")
            }
        })
    }

    /**
     * Starts the whole load by clearing the previous dates and time; the time query follows later,
     * from the date success handler.
     */
    fun getBookingNoticeConfig(purchaseType: Int) {
        KLog.d(tag, "getBookingNoticeConfig")
        if (view == null) {
            return
        }

        view!!.showLoading()

        selectedTime = null
        availableDates.clear()

        val rxSubscriber = createAvailableDateSubscriber()

        interactor.getBookingAvailableDates(purchaseType, bookingParam.productId, bookingParam.groupId, bookingParam.storeId, bookingParam.spId, 0, 0)
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(rxSubscriber)

        // Added to disposables so this request is disposed together with the presenter's other
        // subscriptions.
        rxSubscriber.addTo(disposables)
    }

    private fun createAvailableDateSubscriber(): RxSubscriber<BookingAvailableDate> {
        return object : RxSubscriber<BookingAvailableDate>() {
            /**
             * A date failure closes the screen: apart from 6xx codes, which get the update prompt,
             * the error dialog is shown and the fragment is popped from the back stack. Nothing
             * happens if the view or its activity is already gone.
             */
            override fun showError(code: Int, msg: String) {
                KLog.e(tag, msg)

                view?.let { view ->
                    view.activity?.let { activity ->
                        this@BaseBookingPresenter.view?.hideLoading()

                        // 6xx codes ask the user to update the app
                        if (code in 600..699) {
                            createUpdateDialog(activity, msg).show()
                        } else {
                            AlertDialogFactory.createConfirmDialog(activity, "", msg).show()
                            this@BaseBookingPresenter.view?.fragmentNavigation?.run {
                                popBackStack()
                            }
                        }
                    }
                }
            }

            override fun onSuccess(bookingAvailableDate: BookingAvailableDate?) {
                KLog.d(tag, bookingAvailableDate)
                this@BaseBookingPresenter.view?.hideLoading()
                if (bookingAvailableDate != null) {
                    // Order matters here. loadAvailableDates subscribes synchronously and may
                    // clear selectedDate, so getBookingAvailableTime then either queries a date
                    // that is still valid or returns early because no date is left.
                    this@BaseBookingPresenter.loadAvailableDates(bookingAvailableDate.available_date)
                    getBookingAvailableTime()
                    remindPopup = bookingAvailableDate.remind_popup
                    // An unknown key gives an empty list, and showBookingNotices then leaves the
                    // current rows as they are.
                    bookingNotices = when (getNoticeKey()) {
                        "BOOKING_NOTICE_PRODUCT" -> bookingAvailableDate.booking_notice.product
                        "BOOKING_NOTICE_PURCHASE" -> bookingAvailableDate.booking_notice.purchase
                        else -> listOf()
                    }
                    showBookingNotices()
                }

            }
        }
    }

    /**
     * Needs an attached view with an activity and a chosen date; otherwise it returns before any
     * request. Before querying, it clears selectedTime and disables confirm, so a time chosen for
     * the previous date cannot be submitted.
     */
    open fun getBookingAvailableTime() {
        KLog.d(tag, "getBookingAvailableTime")
        if (view == null || view!!.activity == null) {
            return
        }

        selectedDate ?: run {
            KLog.e(tag, "getBookingAvailableTime but don't have date")
            return
        }

        view?.showLoading()

        selectedTime = null
        view?.setConfirmEnabled(false)

        view?.setProgressVisible(false)

        val rxSubscriber = createAvailableTimeSubscriber()

        // The date is sent formatted with a "-" separator, unlike the "/" used for display in
        // updateDateView.
        interactor.getBookingAvailableTimes(selectedDate!!.formatDate("-"), getBookingType(), bookingParam.productId,
                bookingParam.groupId, bookingParam.storeId, bookingParam.spId, bookingParam.totalPeople, bookingParam.usageMinute, 0)
                .map { extractAvailableTimes(it) }
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(rxSubscriber)

        rxSubscriber.addTo(disposables)
    }

    private fun createAvailableTimeSubscriber(): RxSubscriber<List<Long>> {
        return object : RxSubscriber<List<Long>>() {
            /**
             * Unlike a date failure, a time failure keeps the screen open and only shows the
             * update dialog for 6xx codes or a plain error dialog.
             */
            override fun showError(code: Int, msg: String) {
                KLog.e(tag, msg)

                view?.let { view ->
                    view.activity?.let { activity ->
                        this@BaseBookingPresenter.view?.hideLoading()
                        this@BaseBookingPresenter.view?.setProgressVisible(false)

                        // 6xx codes ask the user to update the app
                        if (code in 600..699) {
                            createUpdateDialog(activity, msg).show()
                        } else {
                            AlertDialogFactory.createConfirmDialog(this@BaseBookingPresenter.view?.activity, "", msg).show()
                        }
                    }
                }
            }

            /**
             * Kept in availableTimes so that showAvailableTimes can draw them again later without
             * a new query.
             */
            override fun onSuccess(times: List<Long>) {
                KLog.d(tag, times)
                this@BaseBookingPresenter.view?.hideLoading()

                availableTimes = times
                showAvailableTimes()
            }
        }
    }

    /**
     * Returns the service list as it is, or an empty list when the service sends none.
     */
    private fun extractAvailableTimes(bean: BookingAvailableTime): List<Long>? {
        if (bean.available_time != null && bean.available_time!!.size == 0) {
            return ArrayList()
        }
        return bean.available_time ?: ArrayList()
    }

    /**
     * Called from the date picker. The date is stored first because both updateDateView and the
     * time query read selectedDate.
     */
    fun setDate(date: LocalDate) {
        this.selectedDate = date
        updateDateView()
        getBookingAvailableTime()
    }

    /**
     * Runs only while an activity is present, since the activity supplies the placeholder string
     * shown when no date is chosen.
     */
    protected fun updateDateView() {
        view?.activity?.let { activity ->
            KLog.d(tag, "mDate: $selectedDate")

            val resId = if (getBookingType() == 2) R.string.booking_room else R.string.booking_people
            view?.setLabelRes(resId)

            val dateText = selectedDate?.formatDate("/") ?: activity.getString(R.string.plz_choose)
            view?.setDateText(dateText)

            view?.setProgressVisible(false)
        }

    }

    /**
     * getBookingAvailableTime clears the time, so each date change disables confirm until a new
     * time is clicked.
     */
    open fun updateConfirmButton() {
        if (selectedDate != null && selectedTime != null) {
            view?.setConfirmEnabled(true)
        } else {
            view?.setConfirmEnabled(false)
        }
    }

    /**
     * Expects both selectedDate and selectedTime to be set, because LocalDateTime.of throws on
     * null. Example: with remind_ts of 86400 at 10:00 on day one, the reminder threshold is 10:00
     * on day two, so a 09:00 booking on day two shows the dialog while an 11:00 booking submits at
     * once.
     */
    fun showRemindOrProceed() {
        view?.activity?.let { activity ->
            remindPopup ?: run {
                submitBooking()
                return
            }

            val remindTime = LocalDateTime.now().plusSeconds(remindPopup!!.remind_ts)

            val bookingTime = LocalDateTime.of(selectedDate, selectedTime)

            if (bookingTime.isBefore(remindTime)) {
                AlertDialogFactory.createTwoButtonDialog(activity, "", remindPopup?.message,
                        activity.getString(R.string.btn_confirm), activity.getString(R.string.btn_cancel)) { di, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            submitBooking()
                        }
                        DialogInterface.BUTTON_NEGATIVE -> {
                            di.dismiss()
                        }
                    }
                }.show()
            } else {
                submitBooking()
            }
        }


    }

    /**
     * An empty list hides the time section, but the list is still passed to the view.
     */
    fun showAvailableTimes() {
        availableTimes?.let { availableTimes ->
            view?.setProgressVisible(true)
            view?.setTimeSectionVisible(availableTimes.isEmpty().not())
            view?.showAvailableTimes(availableTimes)
        }

    }

    /**
     * With no dates, the calendar is disabled and selectedDate stays as it was. Otherwise each
     * timestamp becomes a LocalDate appended to availableDates, and if none equals selectedDate,
     * the preselected date is cleared and the label falls back to the placeholder.
     */
    open fun loadAvailableDates(availableDate: List<Long>) {
        if (availableDate.isEmpty()) {
            view?.run {
                setProgressVisible(true)
                setCalendarEnabled(false)
            }
            return
        }

        val disposable = Flowable.fromIterable(availableDate)
                .map { BookingUtils.toLocalDateTime(it).toLocalDate() }
                .doAfterNext { availableDates.add(it) }
                .filter { it == selectedDate }
                .switchIfEmpty {
                    selectedDate = null
                    updateDateView()
                }
                .subscribe()

        disposable.addTo(disposables)
    }

    /**
     * The date list is empty until the date query succeeds.
     */
    open fun onBookingDateClick() {
        KLog.d(tag, "onBookingDateClick")
        view?.showDatePicker(selectedDate, availableDates)
    }

    /**
     * Notices reuse the time-item rows and are numbered from 1, so two notices get the tags "1. "
     * and "2. ".
     */
    fun showBookingNotices() {
        if (bookingNotices.isNotEmpty()) {
            view?.clearTimeItems();
            bookingNotices.forEachIndexed { index, booking ->
                view?.addTimeItem("${index + 1}. ", booking)
            }
        }
    }

    /**
     * A new click replaces the earlier time, and confirm is then checked again against the current
     * date.
     */
    fun onBookingTimeClick(time: LocalTime) {
        KLog.d(tag, "onBookingTimeClick: $time")
        selectedTime = time
        updateConfirmButton()
    }
}
