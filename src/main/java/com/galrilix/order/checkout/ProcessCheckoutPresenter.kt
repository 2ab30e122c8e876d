/*
 * Drives the screen that runs one checkout and then shows its outcome. It handles either an order
 * model with store data, or a LINE payment signature that is checked against the saved one first.
 * subscribe() picks the path, the interactor emits a Checkout, and the shared subscriber stores it
 * before rendering success or error views. After success it also loads banners, records tracking
 * and a remote-config promo, and for signed-in users loads share content that onShareMgmClick
 * later turns into short, channel-tagged links. Most subscriptions go into the base presenter's
 * disposables; UI work needs both a view and its activity.
 */
package com.galrilix.order.checkout

import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.view.View

import com.galrilix.app.MainApplication
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.customerservice.OnlineSupportManager
import com.galrilix.interactor.BannerInteractor
import com.galrilix.interactor.CheckoutInteractor
import com.galrilix.interactor.FirebaseInteractor
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.MemberInteractor
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.Config
import com.galrilix.model.ShareMgm
import com.galrilix.model.payment.Checkout
import com.galrilix.model.payment.CheckoutModel
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.tracking.Tracking
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.BookingUtils
import com.galrilix.util.DeviceUtil
import com.galrilix.util.GalrilixBeanDataUtil
import com.galrilix.util.ShareUtil
import com.galrilix.util.User
import com.galrilix.util.Utils
import com.galrilix.util.WalletUtil
import com.galrilix.util.extensions.copyToClipboard
import com.galrilix.util.rxutils.CheckoutCouponRx2Bus
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.socks.library.KLog
import com.mirevex.galrilix2.R

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

/**
 * Holds the result of one checkout run in checkout, so a later subscribe() redraws the result
 * instead of charging again; the order-based fields stay null or zero when built from a LINE
 * signature.
 */
class ProcessCheckoutPresenter() : BasePresenter<CheckoutContract.ProcessCheckoutView>(), CheckoutContract.ProcessCheckoutPresenter {
    private var checkout: Checkout? = null
    private var shareMgm: ShareMgm? = null
    private var checkoutInteractor: CheckoutInteractor = InteractorImpl()
    private var systemInteractor: SystemInteractor = InteractorImpl()
    private var bannerInteractor: BannerInteractor = InteractorImpl()
    private var memberInteractor: MemberInteractor = InteractorImpl()
    private val firebaseInteractor: FirebaseInteractor = InteractorImpl()
    private var checkoutModel: CheckoutModel? = null
    private var storeInfo: SimpleStoreInfo? = null
    private var groupId: Int = 0
    private var channelId: Int = 0
    private var cityId: Int = 0
    private var storeName: String? = null
    private var trackingBuilder: Tracking.Builder? = null
    private var mbranchId = 0
    private var lineSignature: String? = null


    /**
     * Copies the store's group, channel, city and name into fields at construction; the banner
     * request later reads channelId and cityId from here, not from storeInfo.
     */
    constructor(checkoutModel: CheckoutModel, storeInfo: SimpleStoreInfo, builder: Tracking.Builder?) : this() {
        this.checkoutModel = checkoutModel
        this.storeInfo = storeInfo
        this.groupId = storeInfo.group_id
        this.channelId = storeInfo.ch_id
        this.cityId = storeInfo.city_id
        this.storeName = storeInfo.store_name
        this.trackingBuilder = builder
        // mbranchId keeps its default 0 when the store has no pay block or that block has no
        // payment entry.
        if (storeInfo.pay != null) {
            storeInfo.pay?.payment?.let {
                this.mbranchId = it.mbranch_id
            }
        }
    }

    /**
     * Leaves checkoutModel and storeInfo null, so subscribe() takes the signature path and the
     * result page shows an empty title.
     */
    constructor(signature: String) : this() {
        this.lineSignature = signature
    }

    /**
     * Returns the model's product_id, or an empty string when no model was given.
     */
    override val checkoutUrl: String
        get() = checkoutModel?.product_id ?: ""

    /**
     * Returns the model's mobile_phone, or an empty string when no model was given.
     */
    override val returnUrl: String
        get() = checkoutModel?.mobile_phone ?: ""

    override val fullName: String
        get() = checkoutModel?.full_name ?: ""

    /**
     * Does nothing until processUserShareInfo has stored a ShareMgm, so before a signed-in success
     * every click is ignored.
     */
    override fun onShareMgmClick(shareWay: Int) {
        KLog.d("ProcessCheckoutPresenter", "onShareMgmClick:$shareWay")
        if (shareMgm != null) {

            // Null share data and a null link both come out as an empty string, which skips the
            // share below.
            var link = if (shareMgm?.share_data == null) "" else shareMgm?.share_data?.link ?: ""
            if (!TextUtils.isEmpty(link)) {

                // Tags the link with its channel, e.g. link L with the Facebook icon becomes
                // L&utm_source=fb. Any other id, such as copy link, keeps the bare link, and the
                // builder's suffix is then dropped.
                val builder = StringBuilder(link).append("&utm_source=")
                val utmSource = when (shareWay) {
                    R.id.iv_share_fb -> builder.append("fb").toString()
                    R.id.iv_share_line -> builder.append("line").toString()
                    R.id.iv_share_email -> builder.append("email").toString()
                    R.id.iv_share_messenger -> builder.append("fb_messenger").toString()
                    else -> link
                }
                val title = shareMgm?.share_data?.title ?: ""
                val content = shareMgm?.share_data?.content ?: ""
                // The subscriber captures the clicked id, title and content, so the short URL
                // returned later is sent to the channel that was tapped.
                val subscriber = createShareSubscriber(shareWay, title, content)

                systemInteractor.fetchShortUrl(utmSource)
                        .compose(SwitchSchedulers.flowableTransformer())
                        .subscribeWith(subscriber)
                disposables.add(subscriber)
            }
        }
    }

    /**
     * Shows a promo page only when the promo_to_peen remote value is non-empty, parses into a
     * PromoToPeenBean and passes Utils.isNewPromoEvent. Errors, including parse errors, are only
     * logged, and it returns at once if the view has no activity.
     */
    private fun checkPromoToPeen() {
        val activity = view?.activity ?: return
        firebaseInteractor.getRemoteConfig("promo_to_peen", "")
                .filter { it.isNotEmpty() }
                .map { Gson().fromJson(it, Config.PromoToPeenBean::class.java) }
                .filter { Utils.isNewPromoEvent(activity, it) }
                .subscribe({ promoMsg ->
                    view?.loadWebPage(promoMsg.title, promoMsg.msg)
                }, { error ->
                    KLog.e("ProcessCheckoutPresenter", error)
                })
    }


    /**
     * Expects a finished checkout and a model whose channel parses as an Int. The !! calls throw
     * if either is null.
     */
    override fun startCheckout() {
        KLog.d("ProcessCheckoutPresenter", "onLookoutOrderClick")

        view?.also { view ->
            view.gotoOrderDetailPage(checkout!!, checkoutModel!!.channel.toInt())
        }


    }

    /**
     * One subscriber type serves all three checkout paths, so a success and a failure render the
     * same way whichever interactor call produced them.
     */
    private fun createCheckoutSubscriber(): RxSubscriber<Checkout> {
        return object : RxSubscriber<Checkout>() {
            override fun showError(code: Int, error: String?) {

                KLog.e("ProcessCheckoutPresenter", "_onError:$error")
                view?.also { view ->
                    if (error!!.isNotEmpty() && error == "Hide") {
                        view.showCount(View.GONE)
                    } else {
                        view.hideLoading()
                        // Records the error string as a non-fatal exception, keyed by the device
                        // id, before the error page is shown.
                        FirebaseCrashlytics.getInstance().also {
                            val deviceId = DeviceUtil.getDeviceId(MainApplication.getInstance())
                            it.setCustomKey("ProcessCheckoutPresenter", "deviceId:$deviceId")
                            it.recordException(Exception(error))
                        }
                        showCheckoutError(error)
                    }
                }


            }

            override fun onSuccess(data: Checkout?) {
                // Stores the result before rendering, because showCheckoutResult and isProcessing
                // read the field, not the callback argument.
                this@ProcessCheckoutPresenter.checkout = data
                KLog.d("ProcessCheckoutPresenter", checkout.toString())
                view?.also { view ->
                    view.activity?.also { activity ->
                        showCheckoutResult()
                        checkPromoToPeen()
                        OnlineSupportManager.openChat(activity)
                        checkoutModel?.also { checkoutModel ->
                            val md5Password = User.getInstance().md5Password
                            // Loads bean data with the order's phone and email and the signed-in
                            // user's md5 password. The result and any error are only logged.
                            GalrilixBeanDataUtil.fetchGalrilixBean(activity, checkoutModel.mobile_phone, checkoutModel.email, md5Password, false)
                                    .compose(SwitchSchedulers.flowableTransformer())
                                    .subscribe({ call ->
                                        KLog.d("ProcessCheckoutPresenter", "call:$call")
                                    }, { e ->
                                        KLog.e("ProcessCheckoutPresenter", e)
                                    })
                        }

                        // Opens the checkout's action string as a Uri, after the result view is
                        // drawn, when the server sends one.
                        data?.action?.also { action ->
                            this@ProcessCheckoutPresenter.view?.loadUri(Uri.parse(action))
                        }
                    }
                }


            }
        }
    }

    /**
     * A zero-delay timer on the main thread defers the pop past the current call. takeWhile ends
     * the stream without popping when the view or its navigation is gone.
     */
    private fun scheduleNavigationPop() {
        val disposable = Observable.timer(0L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .takeWhile { view?.fragmentNavigation != null }
                .map { view?.fragmentNavigation?.popBackStack() }
                .subscribe()

        disposables.add(disposable)
    }

    private fun createShareSubscriber(shareWay: Int, shareSubject: String, shareContent: String): RxSubscriber<String> {

        return object : RxSubscriber<String>() {
            override fun showError(code: Int, error: String) {
                KLog.e("ProcessCheckoutPresenter", error)
                view?.also { view ->
                    view.activity?.also { activity ->
                        view.showUrl(activity.getString(R.string.share_failed))
                    }
                }

            }

            /**
             * Each channel gets the shortened URL. LINE and Messenger failures are caught and
             * logged, so a missing app does not reach RxSubscriber. Ids not listed here do
             * nothing.
             */
            override fun onSuccess(finalUrl: String) {
                view?.also { view ->
                    view.activity?.also { activity ->
                        when (shareWay) {
                            R.id.iv_share_line -> {
                                try {
                                    ShareUtil.shareToLine(activity, shareContent, finalUrl)
                                } catch (e: Exception) {
                                    KLog.e("ProcessCheckoutPresenter", e)
                                }

                            }
                            R.id.iv_share_fb -> ShareUtil.shareFacebookLink(activity, shareSubject, shareContent, finalUrl, "")
                            R.id.iv_share_email -> ShareUtil.shareByEmail(activity, shareSubject, shareContent, finalUrl)
                            R.id.iv_share_messenger -> {
                                try {
                                    ShareUtil.shareToMessenger(activity, shareContent, finalUrl)
                                } catch (e: Exception) {
                                    KLog.e("ProcessCheckoutPresenter", e)
                                }

                            }
                            R.id.iv_share_copy_link -> activity.copyToClipboard(finalUrl)
                        }
                    }
                }

            }
        }

    }

    /**
     * Compares strings exactly, so payment types android_pay, card, linepay or recur, or an amount
     * of exactly "0", count as online; "0.00" does not.
     */
    fun isOnlinePayment(): Boolean {
        return checkoutModel?.payment_type == "android_pay" ||
                checkoutModel?.payment_type == "card" ||
                checkoutModel?.payment_type == "linepay" ||
                checkoutModel?.payment_type == "recur" ||
                checkoutModel?.amount == "0"
    }

    /**
     * Hides the counter, progress and step views, shows the generic purchase error and the
     * redirect countdown. The detail page is only added for a non-empty message.
     */
    private fun showCheckoutError(error: String) {
        view?.also { view ->
            view.activity?.also { activity ->
                view.showTitle(storeInfo?.arpu_event_message ?: "")
                view.showRetryCount(View.GONE)
                view.showStatus(View.VISIBLE)
                view.showMessage(activity.getString(R.string.purchase_error))
                view.showCount(View.GONE)
                view.showProgress(View.GONE)
                view.showStepIndicator(View.GONE)
                if (!error.isNullOrEmpty()) {
                    view.showErrorPage(error)
                }
                view.showRedirectCountdown(View.VISIBLE)
                view.showCheckoutFinished()
            }
        }
    }

    /**
     * Draws the result from the stored checkout. With no checkout, or a non-"0000" code and an
     * empty description, only loading is hidden and the finished state and title are shown.
     */
    private fun showCheckoutResult() {
        KLog.d("ProcessCheckoutPresenter", "initView")
        view?.also { view ->
            view.hideLoading()
            view.showCheckoutFinished()
            view.showTitle(storeInfo?.arpu_event_message ?: "")
            checkout?.also { checkout ->
                if (checkout.return_code == "0000") {
                    view.showStatus(View.VISIBLE)
                    view.showMessage(view.activity.getString(R.string.purchase_success))
                    view.showCount(View.GONE)
                    if (!checkout.description.isNullOrEmpty()) {
                        view.showErrorPage(checkout.description)
                    }
                    view.showProgress(View.GONE)
                    // The retry counter is shown only for payment types that isOnlinePayment
                    // accepts.
                    if (isOnlinePayment()) {
                        view.showRetryCount(View.VISIBLE)
                    } else {
                        view.showRetryCount(View.GONE)
                    }

                    storeInfo?.also { storeInfo ->
                        if (storeInfo.city_id == 19 || storeInfo.is_paper_ticket == 1) {
                            view.hideBanner()
                        }
                    }
                    if (!User.getInstance().isSignedIn) {
                        view.activity?.also { activity ->
                            val content = systemInteractor.fetchConfig(activity)
                                    .blockingFirst().share.checkout_success_unregister_content
                            if (!content.isNullOrEmpty()) {
                                view.setNotSignInMgmText(content)
                            }
                        }
                    }
                    // A booking shows the web view and its time range as formatted by BookingUtils
                    // from bookingTs and endTs; without one the web view is hidden.
                    if (checkout.booking_info != null) {
                        view.setWebViewVisible(true)
                        val formatTimeRange = BookingUtils.formatTimeRange(checkout.booking_info.bookingTs, checkout.booking_info.endTs)
                        view.showNotice(formatTimeRange)

                    } else {
                        view.setWebViewVisible(false)
                    }
                    val subscriber = bannerInteractor.getBannerList(channelId, cityId)
                            .compose(SwitchSchedulers.flowableTransformer())
                            .subscribe({ bannerList ->
                                KLog.d("ProcessCheckoutPresenter", bannerList.toString())
                                try {
                                    // Nullable fields are joined as text, so a missing email gives
                                    // e.g. Ann:::0912:::null. The Base64 text (DEFAULT flags, with
                                    // line breaks) is then passed through Utils.encryptSafely and
                                    // handed to the banners with the list.
                                    val tokenByteArray = ("" + checkoutModel?.full_name + ":::" + checkoutModel?.mobile_phone + ":::" + checkoutModel?.email).toByteArray(Charset.forName("UTF-8"))
                                    val token = Base64.encodeToString(tokenByteArray, Base64.DEFAULT)
                                    val encrypt = Utils.encryptSafely(token)
                                    view.showBanners(bannerList.banners, encrypt)
                                } catch (e: Exception) {
                                    KLog.e("ProcessCheckoutPresenter", e)
                                }
                            }, { throwable ->
                                KLog.e("ProcessCheckoutPresenter", throwable)
                            })

                    disposables.add(subscriber)

                    try {
                        // A builder from the constructor takes the checkout and model and tracks
                        // the purchase itself; otherwise the wrapper manager gets the raw objects.
                        // Any exception is logged, so a tracking failure does not stop the share
                        // step below.
                        if (trackingBuilder != null) {
                            trackingBuilder!!.setCheckout(this.checkout!!)
                            trackingBuilder!!.setCheckoutModel(checkoutModel!!)
                            val tracking = trackingBuilder!!.build()
                            tracking.trackPurchase(view.activity)
                        } else {
                            TrackingWrapperManager.trackCheckoutPurchase(
                                    view.activity, checkoutModel,
                                    storeInfo, this.checkout)
                        }
                    } catch (e: Exception) {
                        KLog.e("ProcessCheckoutPresenter", e)
                    }

                    // Share content is only loaded for signed-in users; guests get the
                    // unregistered text above instead.
                    if (User.getInstance().isSignedIn) {
                        processUserShareInfo()
                    }

                } else {
                    if (!checkout.description.isNullOrEmpty()) {
                        showCheckoutError(checkout.description)
                    }
                }
            }
        }


    }


    /**
     * Hides the status view, then starts checkout by payment type. With no model or no view it
     * does nothing.
     */
    fun processCheckout() {
        KLog.d("ProcessCheckoutPresenter", "processCheckout")

        checkoutModel?.also { checkoutModel ->
            KLog.d("ProcessCheckoutPresenter", checkoutModel.toString())
            view?.also { view ->
                view.showStatus(View.GONE)
                // The interactor pushes true to show the empty state and false to hide loading
                // while its pages load.
                val loadingObservable: PublishSubject<Boolean> = PublishSubject.create()
                loadingObservable.subscribe { onLoadingListener ->
                    KLog.d("ProcessCheckoutPresenter", "onLoadingListener call:${onLoadingListener!!}")
                    if (onLoadingListener) {
                        view.showEmptyState()
                    } else {
                        view.hideLoading()
                    }
                }
                val subscriber = createCheckoutSubscriber()
                // android_pay runs without the web view or loading subject. Every other type first
                // asks for cancel confirmation and runs inside the view's web view with navigation
                // access.
                if (!TextUtils.isEmpty(checkoutModel.payment_type) && checkoutModel.payment_type == "android_pay") {
                    view.showEmptyState()
                    // doOnNext posts each purchase id to the coupon bus before the scheduler
                    // switch, whether the checkout later succeeds or fails.
                    checkoutInteractor.checkoutWithoutWebView(view.activity, checkoutModel)
                            .doOnNext { checkout ->
                                CheckoutCouponRx2Bus.instance.postPurchaseId(checkout.purchase_id)
                            }
                            .compose(SwitchSchedulers.flowableTransformer())
                            .subscribeWith(subscriber)
                } else {
                    view.showCancelConfirm()
                    checkoutInteractor.checkoutWithModel(view.activity,
                            checkoutModel, view.getWebView(), loadingObservable,
                            view.fragmentNavigation)
                            .doOnNext { checkout ->
                                CheckoutCouponRx2Bus.instance.postPurchaseId(checkout.purchase_id)
                            }
                            .compose(SwitchSchedulers.flowableTransformer())
                            .subscribeWith(subscriber)
                }
                disposables.add(subscriber)
            }
        }

    }

    /**
     * Passes the stored booking info to BookingUtils.addToCalendar each time the screen resumes;
     * before a result it passes null.
     */
    override fun onCheckoutResume() {
        view?.also { view ->
            view.activity?.also { activity ->
                val bookingInfo = checkout?.booking_info
                BookingUtils.addToCalendar(activity, bookingInfo)
            }
        }
    }

    /**
     * Picks the run order: a saved checkout is only redrawn; otherwise a model starts an order
     * checkout before a signature is tried. With neither, nothing happens.
     */
    override fun subscribe() {
        KLog.d("ProcessCheckoutPresenter", "subscribe")
        if (checkout == null) {
            if (checkoutModel != null) {
                processCheckout()
            } else if (!TextUtils.isEmpty(lineSignature)) {
                processPayment(lineSignature!!)
            }
        } else {
            showCheckoutResult()
        }
    }

    private fun processUserShareInfo() {
        KLog.d("ProcessCheckoutPresenter", "processUserMgm")

        // concat emits the bonus points first and subscribes to the second source only after that
        // completes. The second source subscribes to loadBonusPoints again and maps its promotion
        // code to share content.
        storeInfo?.also { storeInfo ->
            val subscriber = createShareInfoSubscriber()
            val bonusObservable = memberInteractor.loadBonusPoints()
            Flowable.concat(bonusObservable, bonusObservable.flatMap { bonusPoints ->
                systemInteractor.getShareMgm(storeInfo, bonusPoints.promotionCode, 1)
            })
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(subscriber)
            disposables.add(subscriber)
        }
    }

    /**
     * Typed as Any because the concat stream emits both bonus points and ShareMgm. Only ShareMgm
     * values change the view, and errors are only logged.
     */
    private fun createShareInfoSubscriber(): RxSubscriber<Any> {
        return object : RxSubscriber<Any>() {
            override fun showError(code: Int, error: String) {
                KLog.e("ProcessCheckoutPresenter", "_onError:$error")
            }

            override fun onSuccess(data: Any) {
                if (data is ShareMgm) {
                    view?.setShareContentEnable()
                    // Keeping this value is what enables onShareMgmClick.
                    this@ProcessCheckoutPresenter.shareMgm = data
                    view?.setMgmTitle(data.share_title)
                    view?.setMgmContent(data.share_secret)
                    view?.showError(data.share_method)
                }
            }
        }
    }

    /**
     * A signature equal to the saved one only pops the screen. A new signature is saved before
     * checkout starts, so a repeat call with it pops instead of paying again.
     */
    override fun processPayment(lineSignature: String) {
        KLog.d("ProcessCheckoutPresenter", "processLineCheckout:$lineSignature")
        view?.also { view ->
            if (WalletUtil.isLineSignatureMatch(view.activity, lineSignature)) {
                scheduleNavigationPop()
            } else {
                WalletUtil.saveLineSignature(view.activity, lineSignature)
                val loadingObservable: PublishSubject<Boolean> = PublishSubject.create()
                loadingObservable.subscribe { onLoadingListener ->
                    KLog.d("ProcessCheckoutPresenter", "onLoadingListener call:${onLoadingListener!!}")
                    if (onLoadingListener) {
                        view.showEmptyState()
                    } else {
                        view.hideLoading()
                    }
                }
                // Stops any page still loading in the shared web view before checkoutWithUrl
                // reuses it for this payment.
                view.getWebView().stopLoading()
                // A result page reused for this payment drops the earlier order's booking time.
                view.setWebViewVisible(false)
                view.showStatus(View.GONE)
                view.showEmptyState()
                val subscriber = createCheckoutSubscriber()

                checkoutInteractor.checkoutWithUrl(view.activity, lineSignature, view.getWebView(), loadingObservable)
                        .doOnNext { checkout ->
                            CheckoutCouponRx2Bus.instance.postPurchaseId(checkout.purchase_id)
                        }
                        .compose(SwitchSchedulers.flowableTransformer())
                        .subscribeWith(subscriber)
                disposables.add(subscriber)
            }
        }


    }

    /**
     * True only after a checkout has been stored with return code "0000"; an error result or no
     * result gives false.
     */
    override val isProcessing: Boolean
        get() = checkout != null && checkout!!.return_code == "0000"


}
