/*
 * Drives a booking choice panel for a store product: the user picks between booking a time and
 * buying without booking, and the chosen BookingParam is sent out through bookingSubject. The
 * local reserveState starts from bookingParam.bookingState, and the click handler, the renderer
 * and both publish paths all read it. subscribe calls initView, which renders that state. Choosing
 * just-buy publishes at once with no time, while choosing booking publishes only after
 * submitBooking's availability check succeeds.
 */
package com.galrilix.order.bookinginsert

import com.galrilix.R
import com.galrilix.booking.BaseBookingPresenter
import com.galrilix.booking.param.BookingParam
import com.galrilix.booking.param.ReserveState
import com.galrilix.model.BookingCheckAvailable
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.extensions.toDateString
import com.galrilix.util.extensions.toTimeString
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import org.threeten.bp.LocalDateTime

class OrderSelectorBookingPresenter(bookingParam: BookingParam, private val storeInfo: SimpleStoreInfo,
                                    private val bookingSubject: PublishSubject<BookingParam>) : BaseBookingPresenter<OrderSelectorBookingContract.View>(bookingParam), OrderSelectorBookingContract.Presenter {

    /**
     * This is the store channel id, the same value sent as the channel to the availability check
     * and to the notice config request.
     */
    override fun getBookingType(): Int
        = storeInfo.ch_id

    override fun getNoticeKey(): String
        = "BOOKING_NOTICE_PRODUCT"

    private val tag: String = OrderSelectorBookingPresenter::class.java.simpleName
    /**
     * This is kept apart from bookingParam.bookingState, which is overwritten only when a choice
     * is published.
     */
    private var reserveState: ReserveState = bookingParam.bookingState

    override fun onViewClicked(id: Int) {
        val newState: ReserveState = when (id) {
            R.id.cl_booking_enable -> ReserveState.BOOKING
            R.id.cl_booking_unable -> ReserveState.JUST_BUY
            else -> ReserveState.NOT_SELECTED
        }
        // Repeat clicks on the current choice stop here, so the just-buy choice is not published
        // twice. Example: with state BOOKING, a click on cl_booking_unable gives JUST_BUY, which
        // renders and publishes; a second click on it returns here.
        if (reserveState == newState) return
        reserveState = newState
        renderReserveState()
    }

    override fun onBookingConfirmClick() {
        KLog.d(tag, "onBookingConfirmClick")
        showRemindOrProceed()
    }

    override fun submitBooking() {
        view?.apply {
            showLoading()
            // Date and time are joined into one value and then split into a formatted time string
            // and a date string with a "-" separator for the request.
            val dateTime = LocalDateTime.of(selectedDate, selectedTime)
            interactor.checkBookingAvailable(dateTime.toTimeString(),
                    dateTime.toDateString("-"),
                    storeInfo.ch_id,
                    bookingParam.productId,
                    bookingParam.groupId,
                    bookingParam.storeId,
                    bookingParam.spId,
                    bookingParam.totalPeople,
                    bookingParam.usageMinute,
                    0)
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(createConfirmSubscriber())
                    .addTo(disposables)
        }
    }

    /**
     * On success, the reserveState current at that moment, the chosen date and time and the
     * server's booking message (empty if absent) are written into bookingParam before onNext, so
     * listeners see the updated object; then the screen is popped. On error, loading ends and the
     * message is shown in a dialog, and nothing is published.
     */
    private fun createConfirmSubscriber(): RxSubscriber<BookingCheckAvailable> {
        return object : RxSubscriber<BookingCheckAvailable>() {
            override fun showError(code: Int, msg: String) {
                KLog.e(tag, "code: $code , msg: $msg")
                view?.apply {
                    hideLoading()
                    AlertDialogFactory.createConfirmDialog(activity, "", msg).show()
                }
            }

            override fun onSuccess(available: BookingCheckAvailable?) {
                view?.hideLoading()
                bookingParam.apply {
                    bookingState = reserveState
                    bookingTime = LocalDateTime.of(selectedDate, selectedTime)
                    bookingMessage = available?.booking_message ?: ""
                    bookingSubject.onNext(this)
                }
                view?.fragmentNavigation?.popBackStack()
            }
        }
    }

    internal fun initView() {
        KLog.d(tag, "initView: $bookingParam")
        view?.apply {
            // Because apply is inline, this return leaves initView itself, so nothing is rendered
            // while there is no activity.
            if (activity == null) return
            showStoreInfo(storeInfo)
            showMessageRes(bookingParam.totalPeople)
            updateDateView()
            showBookingNotices()
            renderReserveState()
        }
    }

    private fun publishBookingParam() {
        bookingParam.apply {
            bookingTime = null // 選購無座位
            bookingState = reserveState
            bookingSubject.onNext(this)
        }
    }

    private fun renderReserveState() {
        view?.apply {
            when (reserveState) {
                ReserveState.NOT_SELECTED -> hideBookingContent()
                ReserveState.JUST_BUY -> {
                    showUnavailable()
                    publishBookingParam()
                }
                // When availableTimes is still null, the notice config is fetched for the store
                // channel; otherwise only the progress indicator is turned on.
                ReserveState.BOOKING -> {
                    showBookingContent()
                    updateConfirmButton()
                    if (availableTimes == null)
                        getBookingNoticeConfig(storeInfo.ch_id)
                    else setProgressVisible(true)
                }
                else -> {}
            }
        }
    }

    override fun subscribe() {
        KLog.d(tag, "onSubscribe")
        initView()
    }
}
