/*
 * Drives the detail screen for one purchased order: it holds the current ProductPurchaseInfo,
 * loads the payment-behalf config together with either a life-product state or a store list, and
 * pushes the results to the OrderView as a summary, payment info and a buy-again button. Each user
 * action (gift, refund, rating, QR codes, booking, take-away, write-off, cancel) either opens a
 * fragment or web page on the view or calls an interactor. Each interactor stream is switched
 * through SwitchSchedulers and added to disposables. The fields productState, loadError,
 * needsRefresh, showGiftHint and clickedTicketIndex are set by these flows and decide what
 * subscribe does when the view returns. Refund, rating and booking callbacks set needsRefresh, so
 * the next subscribe fetches the purchase info again.
 */
package com.galrilix.orderquerydetail.tab

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.text.TextUtils
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.booking.param.BookingParam
import com.galrilix.booking.param.ReserveState
import com.galrilix.booking.param.TogoParam
import com.galrilix.constant.API
import com.galrilix.gift.GiftSelectFragment
import com.galrilix.interactor.ActionInteractor
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.ProductInteractor
import com.galrilix.interactor.PurchaseHistoryInteractor
import com.galrilix.interactor.SharedPreferencesInteractor
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.ApiResponse
import com.galrilix.model.Config
import com.galrilix.model.GiftShareMessage
import com.galrilix.model.LifeProductState
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.RsStoreList
import com.galrilix.model.takeaway.TogoOrderStatus
import com.galrilix.orderquery.OrderQueryFragment
import com.galrilix.orderquery.booking.OrderQueryBookingFragment
import com.galrilix.orderquery.booking.OrderQueryBookingPresenter
import com.galrilix.orderquerydetail.HistoryRatingFragment
import com.galrilix.orderquerydetail.RsShQueryDetailContract
import com.galrilix.orderquerydetail.takeaway.selector.TogoReserveFragment
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.BookingUtils
import com.galrilix.util.DeviceUtil
import com.galrilix.util.User
import com.galrilix.util.Utils
import com.galrilix.util.extensions.fetchPurchaseInfo
import com.galrilix.util.extensions.toDisplayText
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.galrilix.util.rxutils.completeAfterDelay
import com.galrilix.view.web_browser.WebViewFragment
import com.galrilix.writreoff.ScanWriteOffFragment
import com.galrilix.writreoff.TicketWriteOffFragment
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import org.reactivestreams.Publisher
import org.reactivestreams.Subscription
import org.threeten.bp.LocalDateTime

/**
 * mProductPurchaseInfo is a var because onPurchaseResult replaces it with freshly fetched info.
 * mTransactionCat and mType gate which ticket numbers are returned ("rs" and "unused") and whether
 * the gift hint appears. A true hideBuyAgain makes canBuyAgain false for every product kind.
 */
class OrderFragmentPresenter(var mProductPurchaseInfo: ProductPurchaseInfo, private val mTransactionCat: String,
                             private val mType: String, private val hideBuyAgain: Boolean) : BasePresenter<RsShQueryDetailContract.OrderView>(), RsShQueryDetailContract.OrderPresenter {

    /**
     * Each delegate creates its own instance on first use, so the three InteractorImpl roles do
     * not share one object.
     */
    private val mPurchaseInteractor: PurchaseHistoryInteractor by lazy { InteractorImpl() }
    private val mSystemInteractor: SystemInteractor by lazy { InteractorImpl() }
    private val mActionInteractor: ActionInteractor by lazy { ActionInteractorImpl() }
    private val mProductInteractor: ProductInteractor by lazy { InteractorImpl() }
    /**
     * Stays null until loadPaymentBehalf's config arrives, and is shown together with the summary
     * wherever the summary is redrawn.
     */
    private var paymentBehalf: Config.PaymentBehalf? = null
    // Emits true when a take-away order was placed, so the detail is reloaded on next subscribe
    private val mTogoSubject: PublishSubject<Boolean> by lazy {
        // The lazy block subscribes the refresh consumer the first time mTogoSubject is read,
        // which happens in prepareGoToFragment, and ties that subscription to disposables.
        val publishSubject = PublishSubject.create<Boolean>()
        publishSubject
                .subscribe(Consumer { hasToGoOrder -> if (hasToGoOrder) setNeedsRefresh(true) }, createErrorConsumer())
                .addTo(disposables)
        publishSubject
    }
    /**
     * Holds an RsStoreList or a LifeProductState once createPlusPurchaseSubscriber succeeds. A
     * non-null value, or a non-empty loadError, tells subscribe the first load is done and must
     * not run again.
     */
    var productState: Any? = null
        private set
    var loadError: String? = null
        private set
    /**
     * Limits the hint to once per presenter instance; showGiftHintOnce adds a limit across
     * instances through a stored count.
     */
    private var showGiftHint = true
    private var clickedTicketIndex = 0
    private var needsRefresh = false

    override fun onGiftClick(productPurchaseInfo: ProductPurchaseInfo) {
        TrackingWrapperManager.trackPurchaseInfo(view?.activity, productPurchaseInfo)
        // An empty errorDesc means gifting is allowed and the gift picker opens; otherwise the
        // description is shown instead.
        if (productPurchaseInfo.giveAsGift.errorDesc.isEmpty()) {
            val giftSelectFragment = GiftSelectFragment.newInstance(productPurchaseInfo.giveAsGift.buttonTitle, productPurchaseInfo.purchaseID)
            view?.showFragment(giftSelectFragment)
        } else {
            view?.showConfirmMessage(productPurchaseInfo.giveAsGift.errorDesc.toDisplayText())
        }
    }

    /**
     * A null giftId, or a missing view or activity, sends no share request.
     */
    override fun onGiftShare(giftId: Int?) {
        val activity = view?.activity?.applicationContext
        if (activity != null && giftId != null) {
            requestGiftShare(activity, giftId)
        }
    }

    /**
     * The loading dialog is shown on subscribe, and doFinally hides it on success, error or
     * disposal alike.
     */
    private fun requestGiftShare(context: Context, giftId: Int) {
        mProductInteractor
                .fetchGiftShareMessage(context, mProductPurchaseInfo.purchaseID, giftId)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .doOnSubscribe(Consumer { showLoadingOf(it) })
                .doFinally(Action { hideLoadingOf() })
                .subscribeWith(createGiftShareSubscriber())
                .addTo(disposables)
    }

    /**
     * showLoadingDialog is shown while the share message is fetched.
     */
    private fun showLoadingOf(subscription: Subscription) {
        view?.showLoadingDialog()
    }

    private fun hideLoadingOf() {
        view?.dismissLoadingDialog()
    }

    fun cancelUnpaidOrder() {
        // Without an activity nothing is sent and no dialog is shown.
        val appContext = (view?.activity ?: return)
        view?.showLoadingDialog()
        val subscriber = createPurchaseSubscriber()
        // The third argument is the encrypted "gmUid.billNumber", for example "123.B456". On
        // success the order list is flagged for refresh and this screen is popped.
        mPurchaseInteractor
                .cancelPurchase(
                        appContext,
                        mProductPurchaseInfo.purchaseID,
                        Utils.encryptSafely("${User.instance.gmUid}.${mProductPurchaseInfo.billNumber}")
                )
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber)
        // subscribe(Subscriber) returns nothing, so the subscriber object itself is added to
        // disposables after subscribing.
        subscriber.addTo(disposables)
    }

    fun setNeedsRefresh(needsRefresh: Boolean) {
        this.needsRefresh = needsRefresh
    }

    /**
     * Takes one of three paths: a reload when needsRefresh is set, a redraw from cached data, or
     * the first load.
     */
    override fun subscribe() {
        val appContext = (view?.activity ?: return)
        // Either productState or a stored loadError counts as already loaded.
        if (productState != null || !TextUtils.isEmpty(loadError)) {
            if (needsRefresh) {
                // The flag is cleared before the fetch so that a second subscribe does not start
                // another fetch; the true argument shows the loading dialog.
                needsRefresh = false
                fetchPurchaseInfo(appContext, mProductPurchaseInfo.purchaseID, true)
            } else {
                // Cached data is redrawn only while the view reports its waiting state as visible.
                if (view?.isWaitingVisible() == true) {
                    view?.showPurchaseSummary(mProductPurchaseInfo)
                    view?.showPaymentBehalf(paymentBehalf)
                }
            }
            view?.setBuyAgainBtn(canBuyAgain(), getPlusPurchaseText())
        } else {
            // On the first load the summary is drawn from the passed-in info right away, before
            // the network data arrives.
            view?.showPurchaseSummary(mProductPurchaseInfo)
            loadPurchaseData(appContext)
        }

        // The hint is offered only for unused orders whose gift option is enabled, and at most
        // once per presenter.
        if ((mType == "unused"
                        && mProductPurchaseInfo.giveAsGift.enable == 1)
                && showGiftHint) {
            showGiftHintOnce(appContext)
            showGiftHint = false
        }
    }

    /**
     * concat runs loadPaymentBehalf first. Because it emits nothing, the subscriber receives only
     * the items of the second stream: a life-product state for productKind 9, a store list for
     * every other kind.
     */
    private fun loadPurchaseData(appContext: Context) {
        val flowable: Flowable<Any>
        if (9 == mProductPurchaseInfo.productKind) {
            flowable = Flowable.concat(
                    loadPaymentBehalf(appContext),
                    mPurchaseInteractor.fetchLifeProductState(mProductPurchaseInfo.productID)
            )
        } else {
            flowable = Flowable.concat(
                    loadPaymentBehalf(appContext),
                    mPurchaseInteractor.fetchPurchaseStores(
                            mProductPurchaseInfo.chID,
                            mProductPurchaseInfo.cityID,
                            mProductPurchaseInfo.storeID,
                            mProductPurchaseInfo.groupID,
                            mProductPurchaseInfo.productID
                    )
            )
        }

        val subscriber = flowable
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(createPlusPurchaseSubscriber())

        subscriber.addTo(disposables)
    }

    /**
     * The fetched config is consumed in flatMap, which stores payment_behalf and returns an empty
     * Flowable, so no config item reaches the subscriber.
     */
    private fun loadPaymentBehalf(appContext: Context): Flowable<Config.PaymentBehalf> {
        return mSystemInteractor
                .fetchConfig(appContext)
                .flatMap { applyPaymentConfig(it) }
    }

    private fun applyPaymentConfig(config: Config): Publisher<Config.PaymentBehalf> {
        paymentBehalf = config.payment_behalf
        return Flowable.empty<Config.PaymentBehalf>()
    }

    /**
     * For productKind 9 the refund is the order's refund_action URI passed to onActionClick, and
     * nothing happens when it is null or empty. Every other kind opens the refund web page.
     */
    override fun refundOrder() {
        val appContext = (view?.activity ?: return)
        if (9 == mProductPurchaseInfo.productKind) {
            mProductPurchaseInfo.refund_action?.run {
                if (isNotEmpty()) {
                    val uri = Uri.parse(this)
                    onActionClick(uri)
                }
            }
        } else {
            // ea encodes "uid:::purchaseID", for example "123:::789". If encoding gives null, ea
            // is sent empty. WebViewFragment adds cmd, version and device_id to the page it loads.
            val ea = Utils.encryptSafely("${User.instance.gmUid}:::${mProductPurchaseInfo.purchaseID}") ?: ""
            val fragment = WebViewFragment.newInstance(
                    API.apiCollection.getUrl(297) + "?ea=" + ea,
                    appContext.getString(R.string.history_order_apply_refund)
            )
            // Every URL the page reports goes to onRefundPageFinished, which sets needsRefresh.
            fragment
                    .urlObservable
                    .subscribe(Consumer { onRefundPageFinished(it) }, createErrorConsumer())
                    .addTo(disposables)
            view?.showFragment(fragment)
        }
    }

    /**
     * For productKind 9 the rating is relayed through rating_action. Otherwise type is passed as
     * the position to openTicketRating for the first ticket, and nothing happens when there are no
     * tickets.
     */
    override fun onRatingClick(type: Int) {
        if (mProductPurchaseInfo.productKind == 9) {
            val ratingAction = mProductPurchaseInfo.rating_action ?: ""
            if (ratingAction.isNotEmpty()) {
                val uri = Uri.parse(ratingAction)
                onActionClick(uri)
            }
        } else if (mProductPurchaseInfo.ticket.isNotEmpty()) {
            openTicketRating(type, mProductPurchaseInfo.ticket[0].ticketNumber)
        }
    }

    /**
     * A true backSetting flags the order list for refresh before the action is handed to the
     * ActionInteractor.
     */
    override fun onActionClick(action: Uri, backSetting: Boolean) {
        KLog.i(TAG, "action: $action")
        val appContext = (view?.activity ?: return)
        if (backSetting) {
            OrderQueryFragment.setRefreshPending(true)
        }
        mActionInteractor.handleRelay(appContext, action, view?.fragmentNavigation)
    }

    override fun onRatingClick(ticketBean: ProductPurchaseInfo.TicketBean) {
        openTicketRating(ticketBean.rating.type, ticketBean.ticketNumber)
    }

    /**
     * The count lives in shared preferences, so the introduction appears at most twice across
     * sessions. Count 0 shows it and stores 1, count 1 shows it and stores 2, and count 2 shows
     * nothing.
     */
    private fun showGiftHintOnce(appContext: Context) {
        val interactor = SharedPreferencesInteractor()
        val count = interactor.getGiftIntroductionCount(appContext)
        if (count < 2) {
            interactor.setGiftIntroductionCount(appContext, count + 1)
            view?.showGiftIntroduction()
        }
    }

    // position 0 opens the rating web page, 1 the in-app rating screen
    fun openTicketRating(position: Int, ticketNumber: String) {
        val appContext = (view?.activity ?: return)
        when (position) {
            0 -> {
                // Joins ticket number, phone, user email, bill number and chID with ":::",
                // encrypts the result and passes it as the c parameter of the rating page.
                val info = "$ticketNumber:::" +
                        "${mProductPurchaseInfo.mobilePhone}:::${User.instance.getEmail()}:::" +
                        "${mProductPurchaseInfo.billNumber}:::" +
                        "${mProductPurchaseInfo.chID}"

                val encryptedInfo = Utils.encryptSafely(info)
                openWebPage(
                        API.apiCollection.getUrl(307) + "?site=mapp14&c=$encryptedInfo",
                        appContext.getString(R.string.i_want_to_comment)
                )
            }
            1 -> {
                view?.showFragment(HistoryRatingFragment.newInstance(
                        mProductPurchaseInfo.purchaseID, mProductPurchaseInfo.storeName, ticketNumber, mTransactionCat
                ))
            }
        }
    }

    /**
     * Unlike the refund page, any URL emitted by this page counts as success and goes to
     * createRefundSuccessConsumer.
     */
    private fun openWebPage(url: String, title: String) {
        val fragment = WebViewFragment.newInstance(url, title)
        fragment
                .urlObservable
                .subscribe(createRefundSuccessConsumer(), createErrorConsumer())
                .addTo(disposables)
        view?.showFragment(fragment)
    }

    override fun onQRCodeClick(ticket: ProductPurchaseInfo.TicketBean) {
        val appContext = (view?.activity ?: return)
        // Kind 6 shows the ticket's own voucher page. An empty voucherUrl shows the in-production
        // message instead.
        if (6 == mProductPurchaseInfo.productKind) {
            val voucherUrl = ticket.voucherUrl ?: ""
            if (TextUtils.isEmpty(voucherUrl)) {
                view?.showConfirmMessage(appContext.getString(R.string.ticket_in_production))
            } else {
                view?.showFragment(CoffeeWebViewFragment.newInstance(voucherUrl))
            }
        } else {
            // getUnusedTicketNumbers also sets clickedTicketIndex, which scrollToClickedTicket
            // reads after the delay applied by completeAfterDelay.
            getUnusedTicketNumbers(ticket.ticketNumber).run {
                KLog.i(TAG, "click index:$clickedTicketIndex")
                if (isNotEmpty()) {
                    view?.bindQrCodes(this, disposables)
                    completeAfterDelay(Action { scrollToClickedTicket() })
                            .addTo(disposables)
                }
            }
        }
    }

    /**
     * Numbers are returned only for "rs" transactions of type "unused", and only for tickets with
     * ticketStatus 1. clickedTicketIndex holds the position in the returned list. If the
     * clicked number is not found, it keeps its previous value, which starts at 0.
     */
    fun getUnusedTicketNumbers(clickedTicket: String): List<String> {
        if ("rs" != mTransactionCat) {
            return mutableListOf()
        }
        if ("unused" != mType) {
            return mutableListOf()
        }
        val numbers = mutableListOf<String>()
        // Example: tickets A (status 1), B (status 2) and C (status 1) with C clicked give [A, C]
        // and clickedTicketIndex 1.
        mProductPurchaseInfo.ticket?.forEach { ticketBean ->
            if (ticketBean.ticketStatus == 1) {
                numbers.add(ticketBean.ticketNumber)
                if (clickedTicket == ticketBean.ticketNumber)
                    clickedTicketIndex = numbers.size - 1
            }
        }
        return numbers
    }

    /**
     * cityID 7 selects the shopping text, 19 the charity text and any other value the default. An
     * empty string is returned when there is no view or no activity.
     */
    fun getPlusPurchaseText(): String {
        view?.apply {
            val activity = (view?.activity ?: return "")
            return when (mProductPurchaseInfo.cityID) {
                7 -> {
                    activity.getString(R.string.plus_purchase_text_shopping)
                }
                19 -> {
                    activity.getString(R.string.plus_purchase_text_charity)
                }
                else -> {
                    activity.getString(R.string.plus_purchase_text_default)
                }
            }
        }
        return ""
    }

    /**
     * For productKind 9 this is false until loadPurchaseData has stored a LifeProductState whose
     * buy_again_status is 1. Every other kind returns true unless hideBuyAgain is set.
     */
    fun canBuyAgain() = !hideBuyAgain &&
            if (mProductPurchaseInfo.productKind == 9) {
                productState is LifeProductState &&
                        (productState as LifeProductState).buy_again_status == 1
            } else {
                true
            }

    override fun prepareGoToFragment() {
        KLog.i(TAG, "prepareGoToFragment.")
        // Starts a fresh booking-state take-away reservation with orderType -1 and no hold order.
        val param = TogoParam(
                purchaseId = mProductPurchaseInfo.purchaseID,
                productId = mProductPurchaseInfo.productID,
                spId = mProductPurchaseInfo.spId,
                togoState = ReserveState.BOOKING,
                orderType = -1,
                togoIsHoldOrder = false
        )
        // Passing mTogoSubject lets the reserve fragment report a placed order; reading it here
        // also creates its refresh subscription.
        val togoReserveFragment = TogoReserveFragment.newInstanceForPurchase(param, mProductPurchaseInfo, mTogoSubject)
        view?.showFragment(togoReserveFragment)
    }

    /**
     * showLoading calls showLoadingDialog, and onPurchaseResult or handleError calls
     * dismissLoadingDialog.
     */
    fun fetchPurchaseInfo(context: Context, purchaseId: Long, showLoading: Boolean = false) {
        if (showLoading) {
            view?.showLoadingDialog()
        }
        // Results go to onPurchaseResult, and errors go to handleError, which dismisses the
        // loading dialog.
        context
                .fetchPurchaseInfo(purchaseId, mType)
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(Consumer { onPurchaseResult(it) }, createErrorConsumer())
                .addTo(disposables)
    }

    override fun onGalrilixBookingClick(ticket: ProductPurchaseInfo.TicketBean) {
        val activity = view ?: return
        val message = ticket.galrilixBooking?.message
        // A non-empty booking message blocks booking and is shown to the user instead.
        if (message != null && message.isNotEmpty()) {
            activity.showConfirmMessage(message)
            return
        }

        var bookingTime: LocalDateTime? = null
        val galrilixBooking = ticket.galrilixBooking
        // An existing booking has its bookingTs converted so that the booking screen starts from
        // that time; otherwise bookingTime stays null.
        if (galrilixBooking != null && galrilixBooking.isBooking == 1) {
            val timeStamp = galrilixBooking.bookingTs
            bookingTime = BookingUtils.toLocalDateTime(timeStamp)
        }
        val param = BookingParam(
                productId = mProductPurchaseInfo.productID,
                groupId = mProductPurchaseInfo.groupID,
                storeId = mProductPurchaseInfo.storeID,
                spId = mProductPurchaseInfo.spId,
                bookingState = ReserveState.BOOKING,
                bookingTime = bookingTime,
                totalPeople = mProductPurchaseInfo.radix,
                usageMinute = mProductPurchaseInfo.usageMinute
        )

        val orderQueryBookingPresenter = OrderQueryBookingPresenter(param, mProductPurchaseInfo, ticket, mType, mTransactionCat)
        // The booking result sets needsRefresh and flags the order list, the same way a finished
        // rating page does.
        orderQueryBookingPresenter.setResultCallback(createRefundSuccessConsumer())
        val orderQueryBookingFragment = OrderQueryBookingFragment.newInstance(orderQueryBookingPresenter)
        activity.showFragment(orderQueryBookingFragment)
    }

    override fun onWriteOffClick() {
        val activity = view?.activity ?: return
        // Requires self_checkout to be present and at least one ticket with status 1.
        val selfCheckout = mProductPurchaseInfo.self_checkout ?: return
        val tickets = mProductPurchaseInfo.ticket

        val unUsedTickets = tickets.filter { it.ticketStatus == 1 }

        if (unUsedTickets.isEmpty()) {
            view?.showConfirmMessage(activity.getString(R.string.no_tickets_found))
            return
        }

        // Flow 0 scans and needs a camera, flow 1 opens ticket write-off, and any other flow does
        // nothing.
        when (selfCheckout.flow) {
            0 -> {
                if (!DeviceUtil.hasCamera(activity)) {
                    view?.showConfirmMessage(activity.getString(R.string.device_cannot_support_scan))
                } else {
                    val scanFragment = ScanWriteOffFragment.newInstance(mProductPurchaseInfo, unUsedTickets)
                    view?.showFragment(scanFragment)
                }
            }
            1 -> {
                val fragment = TicketWriteOffFragment.create(mProductPurchaseInfo, unUsedTickets, false)
                view?.showFragment(fragment)
            }
        }
    }

    /**
     * Only a ProductPurchaseInfo result replaces the held info, dismisses the loading dialog and
     * redraws. A TogoOrderStatus is handed to the parent with the purchase ID, and any other
     * result type is ignored.
     */
    private fun onPurchaseResult(result: Any?) {
        when (result) {
            is ProductPurchaseInfo -> {
                view?.dismissLoadingDialog()
                mProductPurchaseInfo = result
                view?.showPurchaseSummary(mProductPurchaseInfo)
                view?.showPaymentBehalf(paymentBehalf)
            }
            is TogoOrderStatus -> {
                view?.handleGoToByParentFragment(mProductPurchaseInfo.purchaseID, result)
            }
        }
    }

    private fun scrollToClickedTicket() {
        view?.showQrCodeDialog(clickedTicketIndex)
    }

    private fun createPurchaseSubscriber(): RxSubscriber<ApiResponse> = object : RxSubscriber<ApiResponse>() {
        override fun onSuccess(response: ApiResponse) {
            view?.dismissLoadingDialog()
            OrderQueryFragment.setRefreshPending(true)
            view?.fragmentNavigation?.popBackStack()
        }

        override fun showError(code: Int, msg: String?) {
            KLog.e(TAG, msg ?: "")
            // The error is shown only while the view still has an activity; it is logged in every
            // case.
            if (view?.activity != null) {
                view?.dismissLoadingDialog()
                view?.showConfirmMessage(msg ?: "")
            }
        }
    }

    private fun createPlusPurchaseSubscriber(): RxSubscriber<Any> = object : RxSubscriber<Any>() {
        override fun onSuccess(response: Any) {
            // Results that arrive after the view is gone are dropped. Any other response type
            // still redraws the summary and the buy-again button.
            if (view != null) {
                if (response is RsStoreList) {
                    productState = response
                } else if (response is LifeProductState) {
                    productState = response
                }
                view?.showPurchaseSummary(mProductPurchaseInfo)
                view?.showPaymentBehalf(paymentBehalf)
                view?.setBuyAgainBtn(canBuyAgain(), getPlusPurchaseText())
            }
        }

        override fun showError(code: Int, msg: String?) {
            KLog.e(TAG, msg ?: "")
            // Storing the message makes later subscribe calls treat the data as loaded, so
            // loadPurchaseData does not run again.
            loadError = msg
            view?.showPurchaseSummary(mProductPurchaseInfo)
        }
    }

    private fun createGiftShareSubscriber(): RxSubscriber<GiftShareMessage> = object : RxSubscriber<GiftShareMessage>() {
        override fun onSuccess(response: GiftShareMessage?) {
            // A null response or a null message shares an empty string.
            val shareMessage = response?.shareMessage ?: ""
            view?.shareText(shareMessage)
        }

        override fun showError(code: Int, msg: String?) {
            view?.showConfirmMessage(msg ?: "")
        }
    }

    override fun onCancelUnpaidOrderClick() {
        val activity = view?.activity ?: return
        val message = activity.getString(R.string.cancel_unpaid_order_confirm)
        // Opens a two-button dialog with an empty title; its clicks go to onCancelDialogClick.
        AlertDialogFactory.createTwoButtonDialog(
                activity,
                "",
                message,
                activity.getString(R.string.btn_ok),
                activity.getString(R.string.btn_cancel)
        ) { dialog, which -> onCancelDialogClick(dialog, which) }
                .show()
    }

    private fun onCancelDialogClick(dialog: DialogInterface?, which: Int?) {
        when (which) {
            // OK runs the cancel request. Cancel only dismisses the dialog.
            DialogInterface.BUTTON_POSITIVE -> cancelUnpaidOrder()
            DialogInterface.BUTTON_NEGATIVE -> dialog?.dismiss()
        }
    }

    private fun onRefundPageFinished(url: String?) {
        // needsRefresh is set for any reported URL. The order list is flagged only when
        // "status=SUCCESS" occurs after the first character, as in a URL ending in
        // "?status=SUCCESS".
        needsRefresh = true
        KLog.d("refundOrder()", "url:$url")
        if (url?.indexOf("status=SUCCESS")!! > 0) {
            OrderQueryFragment.setRefreshPending(true)
        }
    }

    private fun createErrorConsumer(): Consumer<Throwable> {
        return Consumer { handleError(it) }
    }

    /**
     * Only logs the error and hides the loading dialog; the user is shown no message.
     */
    private fun handleError(throwable: Throwable?) {
        KLog.e(TAG, "error:" + throwable?.message)
        view?.dismissLoadingDialog()
    }

    private fun createRefundSuccessConsumer() = Consumer<String> { onRefundSuccess(it) }

    /**
     * The result string is only logged. Any value sets needsRefresh and flags the order list for
     * refresh.
     */
    private fun onRefundSuccess(result: String?) {
        KLog.d(TAG, "onSuccess: $result")
        needsRefresh = true
        OrderQueryFragment.setRefreshPending(true)
    }

    companion object {

        private const val TAG: String = "OrderFragmentPresenter"

    }
}
