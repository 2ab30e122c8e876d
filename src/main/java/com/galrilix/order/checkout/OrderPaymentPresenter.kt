/*
 * Runs the order checkout payment screen. It reads order state from a Bundle into fragmentModel,
 * fetches config, and fills the view from keychain-saved buyer, invoice, delivery and payment
 * data. It then builds a CheckoutModel, fetches a payment token and hands both to the view's
 * gotoProcessCheckout. Control starts in subscribe. The config result either sends an unsigned
 * user to sign-up or runs refreshCheckoutViewInit, which redraws everything. User actions on
 * points, bonus, coupon, travel card and vouchers change checkoutModel, travelVouchers or
 * acceptPaymentFlag, then redraw prices or the whole form. attachView must come first, because
 * keychainManager is created there and later used with !!.
 */
package com.galrilix.order.checkout

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.f2prateek.dart.Dart
import com.galrilix.base.common.CharityCode
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.booking.param.BookingParam
import com.galrilix.booking.param.ReserveParam
import com.galrilix.booking.param.ReserveState
import com.galrilix.booking.param.TogoParam
import com.galrilix.interactor.CheckoutInteractor
import com.galrilix.interactor.MemberInteractor
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.BonusPoints
import com.galrilix.model.Config
import com.galrilix.model.MarketAccept
import com.galrilix.model.SuperMerchandise
import com.galrilix.model.TravelVoucherBean
import com.galrilix.model.getDisplayText
import com.galrilix.model.payment.CardPoint
import com.galrilix.model.payment.CheckoutKeychainModel
import com.galrilix.model.payment.CheckoutModel
import com.galrilix.model.payment.OrderPriceDetail
import com.galrilix.model.payment.PCode
import com.galrilix.model.payment.Token
import com.galrilix.model.rsdetail.ProductDetail
import com.galrilix.model.rsdetail.RsStoreInfo
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.order.travelvoucher.TravelVoucherFragment
import com.galrilix.order.travelvoucher.TravelVoucherPresenter
import com.galrilix.tracking.Tracking
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.ui.live.LiveStreamingTask
import com.galrilix.util.DeviceUtil
import com.galrilix.util.NetworkUtil
import com.galrilix.util.StringUtil
import com.galrilix.util.TogoUtils
import com.galrilix.util.User
import com.galrilix.util.Utils
import com.galrilix.util.extensions.toTimestamp
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.rxkotlin.addTo

/**
 * Keeps all checkout state for one screen. checkoutModel and keychainModel are shared between the
 * view callbacks and the Rx subscribers, and every subscription is added to the disposables
 * inherited from BasePresenter. The bundle is consumed only once, in init.
 */
class OrderPaymentPresenter constructor(bundle: Bundle) : BasePresenter<CheckoutContract.OrderPaymentView>(), CheckoutContract.OrderPaymentPresenter {
    /**
     * Becomes true only in createConfigSubscriber, when an unsigned user is sent to sign-up. A
     * later config success for the same presenter then skips sign-up and goes straight to
     * refreshCheckoutViewInit.
     */
    private var configShown: Boolean = false
    /**
     * Holds the last summary from updateAmountDetail and stays null until the first price refresh.
     * Readers treat null as a finalPrice of 0, so the citizen travel option is refused before any
     * price has been shown.
     */
    private var priceDetail: OrderPriceDetail? = null
    /**
     * Holds the last isChecked value given to setInvoiceOption. The bonus subscriber reads it to
     * decide between unchecking and enabling the bonus view.
     */
    private var bonusChecked: Boolean = false
    /**
     * Loaded in initInvoiceStatusList and indexed by a status code's position in
     * invoiceStatusCodes. It must be loaded before updateInvoiceAddress runs, which dereferences
     * it with !!.
     */
    private var invoiceStatusDescriptions: Array<String>? = null
    /**
     * Holds the coupon accepted by onMajiCouponCallback. While it is set, a failed coupon lookup
     * does not reset the coupon. refreshCheckoutView nulls it when travel vouchers lower the
     * amount below its require_amount.
     */
    private var pCode: PCode? = null
    /**
     * Created lazily by refreshCheckoutViewInit and reused afterwards. buildCheckoutModel fills
     * this same instance, and many methods dereference it with !!, so they depend on a config
     * success having happened.
     */
    private var checkoutModel: CheckoutModel? = null
    /**
     * Rebuilt by loadKeychainValue on every refresh, which discards in-place edits. Those edits
     * include m_sPaymentType being set to "-1" or "1" and invoiceStatus going from "90" to "91".
     */
    private var keychainModel: CheckoutKeychainModel? = null
    /**
     * Created in attachView from the view's activity. loadKeychainValue, isInputValid,
     * updateInvoiceAddress and buildCheckoutModel all use it with !!.
     */
    private var keychainManager: CheckoutKeychainManager? = null
    /**
     * Set by the config subscriber. updatePaymentTypeList dereferences it with !! only on devices
     * where DeviceUtil reports no TLS support.
     */
    private var config: Config? = null
    private var paymentsClient: PaymentsClient? = null
    /**
     * Makes the citizen travel alert appear once per check. It is reset when the box is unchecked
     * or when the check is refused.
     */
    private var travelAlertShown: Boolean = false
    /**
     * Bit set that decides which payment types, coupon, invoice, point and travel options are
     * offered. It starts from the store flag and is replaced by computeAcceptPaymentFlag whenever
     * the travel card or the vouchers change.
     */
    private var acceptPaymentFlag: Int = 0
    private val TAG = OrderPaymentPresenter::class.java.simpleName
    /**
     * Each interactor provider is looked up on first use through the getters below.
     */
    private val systemInteractorLazy = lazy<SystemInteractor> { SystemInteractorProvider.instance() }
    private val checkoutInteractorLazy = lazy<CheckoutInteractor> { CheckoutInteractorProvider.instance() }
    private val memberInteractorLazy = lazy<MemberInteractor> { MemberInteractorProvider.instance() }
    /**
     * Holds the display strings of selectable payment types and is returned as-is by
     * getPaymentTypes. initPaymentTypeList clears and refills this instance, initAtmFamiPayTypes
     * replaces it with a new list, and the Google Pay callback inserts into it at index 0.
     */
    private var paymentTypeList = ArrayList<String>()
    /**
     * Filled in initInvoiceStatusList. Its order must match invoiceStatusDescriptions, because
     * updateInvoiceAddress maps a code to a description through the shared index.
     */
    private var invoiceStatusCodes: MutableList<String> = ArrayList()
    /**
     * couponPrefix and couponPin come from the code entered in onMajiCouponCallback and are sent
     * as pcode_prefix and pcode_pin. An empty prefix means no coupon text is redrawn.
     */
    private var couponPrefix: String = ""
    private var couponPin: String = ""
    /**
     * Overwritten with pCode.require_amount on each coupon response that has err_no "0". It is
     * then compared with the amount after vouchers and shown in the rejection message.
     */
    private var requireAmount: Int = 300
    /**
     * Filled from the constructor bundle by Dart.inject in init. Most values that decide the
     * checkout are read from its storeInfo.
     */
    private val fragmentModel = OrderPaymentFragmentModel()
    /**
     * Set only by setInvoiceVisible. refreshCheckoutView reads it to allow tapping the store
     * picker.
     */
    private var savingEnabled: Boolean = true

    private val checkoutInteractor: CheckoutInteractor
        get() = checkoutInteractorLazy.value

    private val memberInteractor: MemberInteractor
        get() = memberInteractorLazy.value

    private val systemInteractor: SystemInteractor
        get() = systemInteractorLazy.value

    /**
     * A sub product's store_pickup_max wins. Otherwise the store's value is used when ch_id is
     * non-zero, and the result is 0 when neither applies. For example, with no sub product and
     * ch_id 0, any buyNumber of 1 or more exceeds 0, so isPickupAvailable is false.
     */
    private val storePickupMax: Int
        get() {
            val subProduct = fragmentModel.subProduct
            return if (subProduct != null) {
                subProduct.store_pickup_max
            } else if (fragmentModel.storeInfo.ch_id != 0)
                fragmentModel.storeInfo.store_pickup_max
            else 0
        }

    /**
     * Replaced by each emission of TravelVoucherPresenter's subject. Every voucher takes 1000 off
     * in getAmountAfterVoucher, and refreshCheckoutView clears the list when Utils.matchesBit4096
     * rejects acceptPaymentFlag.
     */
    private var travelVouchers: MutableList<TravelVoucherBean> = ArrayList()

    init {
        // Must run before the lines below, which read the subProduct, storeInfo and buyNumber it
        // fills in.
        Dart.inject(fragmentModel, bundle)
        val subProduct = fragmentModel.subProduct
        // The unit price comes from the sub product when one is chosen, and from the store price
        // otherwise. totalPrice is computed once here: a unit price of 250 with buyNumber 3 gives
        // 750.
        if (subProduct != null) {
            fragmentModel.unitPrice = subProduct.sp_price
        } else {
            fragmentModel.unitPrice = fragmentModel.storeInfo.price
        }
        fragmentModel.trackingBuilder?.setSimpleStoreInfo(fragmentModel.storeInfo)
        fragmentModel.totalPrice = fragmentModel.unitPrice * fragmentModel.buyNumber
        // Starts from the store's own flag. Travel card and voucher changes replace it later.
        acceptPaymentFlag = fragmentModel.storeInfo.accept_payment_flag
    }

    /**
     * Returns 0 when no sub product was passed in.
     */
    override fun getSpId(): Int = fragmentModel.subProduct?.sp_id ?: 0

    /**
     * Needs an attached view with an activity, otherwise nothing is fetched. The config result
     * decides between the sign-up page and refreshCheckoutViewInit, which is what draws the form.
     */
    override fun subscribe() {
        KLog.d(TAG, "subscribe.")
        view?.activity?.let {
            LiveStreamingTask.close(false)
            systemInteractor.fetchConfig(it)
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(createConfigSubscriber())
                    .addTo(disposables)
        }
    }

    override fun unsubscribe() {
        KLog.d(TAG, "unsubscribe")
        // Only the reference is dropped; initGooglePay creates a new client on the next refresh,
        // and onOrderClick ignores Google Pay until then.
        paymentsClient?.let {
            paymentsClient = null
        }
        super.unsubscribe()
    }

    /**
     * Must run before any refresh, because keychainManager needs the view's activity and later
     * code uses it with !!.
     */
    override fun attachView(orderPaymentView: CheckoutContract.OrderPaymentView) {
        super.attachView(orderPaymentView)
        keychainManager = CheckoutKeychainManager(orderPaymentView.activity)
    }

    /**
     * Only re-reads the keychain into keychainModel. No view is redrawn here, so the new values
     * appear only on the next refreshCheckoutView or when the next checkout model is built.
     */
    override fun refreshDeliveryData() {
        KLog.d(TAG, "refreshDeliveryData")
        loadKeychainValue()
    }

    /**
     * Order of checks: the view must exist and isInputValid must pass, then a zero amount diverts
     * to the discount dialog, then dispatch happens on the keychain's payment type code. Codes
     * with no branch below, such as "event", fall through with no action.
     */
    override fun onOrderClick() {
        if (view == null || !isInputValid()) {
            return
        }

        KLog.d(TAG, "onOrderClick")
        // A zero-amount order stops at showDiscountAllDialog and never reaches processCheckout
        // from this method.
        if ((checkoutModel?.amount ?: "") == "0") {
            view?.showDiscountAllDialog()
            return
        }

        // With no keychain the click is ignored. buildCheckoutModel returns null only when
        // checkoutModel itself was never created.
        val paymentType = keychainModel?.m_sPaymentType ?: return
        val checkoutModel = buildCheckoutModel() ?: return
        when (paymentType) {
            "1" -> processCheckout(checkoutModel)
            "0" -> if (config?.setting?.pay_check_cvv2 != 1) {
                processCheckout(checkoutModel)
            } else {
                view?.showCVCDialog()
            }
            "3", "android_pay" -> {
                // The Wallet path only starts loadPaymentData. AutoResolveHelper delivers the
                // result to the activity with request code 1003, and the loading dialog shown here
                // is not dismissed in this method.
                val activity = view?.activity ?: return
                if (null == paymentsClient) {
                    KLog.e(TAG, "mGoogleWalletManager is null.")
                    return
                }

                view?.showLoadingDialog(true)
                // The request JSON is built from the freshly filled checkoutModel, so the amount
                // and other fields match what processCheckout would send.
                val request = PaymentDataRequest.fromJson(GooglePay.paymentDataRequest(checkoutModel).toString())

                request?.let {
                    val task = paymentsClient!!.loadPaymentData(it)
                    AutoResolveHelper.resolveTask(task, activity, 1003)
                }
            }
            "4" -> processCheckout(checkoutModel)
            "5" -> processCheckout(checkoutModel)
            "6" -> processCheckout(checkoutModel)
        }
    }

    /**
     * Sends the model straight to the token fetch. This skips the payment type dispatch and the
     * CVC prompt used by onOrderClick.
     */
    override fun onAllDiscountClick() {
        KLog.d(TAG, "onAllDiscountClick.")
        processCheckout(buildCheckoutModel())
    }

    /**
     * Clears the coupon parts, the coupon on checkoutModel and its text. If card points are in use
     * it re-queries them, because the payable amount has changed. It requires checkoutModel to
     * exist.
     */
    override fun resetMajiCoupon() {
        KLog.d(TAG, "resetMajiCoupon")
        couponPrefix = ""
        couponPin = ""
        checkoutModel!!.setMajiCoupon(null)
        view?.let { it.setCouponText(it.activity.getString(R.string.store_order_coupon_input)) }
        if (checkoutModel!!.isUsePoint()) checkCardPoint()
        refreshPriceDisplay()
    }

    /**
     * An empty description is shown when the store has no service fee or the fee has no
     * description.
     */
    override fun showServiceFeeTip() {
        val activity = this.view?.activity ?: return
        val serviceFee = fragmentModel.storeInfo.service_fee
        var description = ""
        if (serviceFee != null && serviceFee.description != null) {
            description = serviceFee.description ?: ""
        }
        AlertDialogFactory.createTitledColoredTipDialog(activity
                , activity.getString(R.string.store_order_checkout_service_fee), description, "#9b9b9b")
                .show()
    }

    /**
     * Checking the box sets use_point "1" and requests fresh card points for the current amount.
     * Unchecking only sets "0". Prices are redrawn in both cases, and the card-point result
     * redraws them again later.
     */
    override fun onCardPointChecked(isChecked: Boolean) {
        KLog.d(TAG, "onCardPointChecked:$isChecked")
        if (isChecked) {
            checkoutModel?.use_point = "1"
            checkCardPoint()
        } else {
            checkoutModel?.use_point = "0"
        }
        refreshPriceDisplay()
    }

    /**
     * When city_id is 19 the bonus UI is disabled and hidden whatever the other inputs are.
     * Otherwise, a signed-in user whose flag passes Utils.matchesBit4 has bonus points loaded by
     * mail, and createBonusSubscriber handles the result.
     */
    override fun setInvoiceOption(mail: String, isChecked: Boolean) {
        val orderView = view ?: return
        bonusChecked = isChecked
        if (fragmentModel.storeInfo.city_id == 19) {
            orderView.disableBonusView()
            orderView.setUserPointVisibility(View.GONE)
            return
        }
        if (Utils.matchesBit4(acceptPaymentFlag) && User.getInstance().isSignedIn) {
            if (TextUtils.isEmpty(mail) && !User.getInstance().isSignedIn) {
                orderView.setCbUserBonusPoints(0)
            } else {
                memberInteractor.loadBonusPointsByEmail(mail)
                        .compose(SwitchSchedulers.flowableTransformer())
                        .subscribeWith(createBonusSubscriber())
                        .addTo(disposables)
            }
        } else {
            orderView.disableBonusView()
        }
    }

    /**
     * Does nothing without an activity or before attachView has created keychainManager.
     */
    override fun saveUserInfo(name: String, mail: String, phone: String) {
        val activity = view?.activity ?: return
        keychainManager?.saveUserInfo(activity, name, mail, phone)
    }

    /**
     * Requires attachView to have run. The rebuilt model replaces the old one, so edits made to
     * the previous keychainModel are lost.
     */
    private fun loadKeychainValue() {
        KLog.d(TAG, "getKeychainValue")
        keychainModel = keychainManager!!.buildCheckoutModel(fragmentModel.storeInfo)
    }

    /**
     * The order matters. The keychain and invoice list must exist before refreshCheckoutView,
     * which reads keychainModel with !! and the description array, and checkoutModel must exist
     * before it too. Google Pay setup and the payment list come after the form is redrawn with the
     * current acceptPaymentFlag.
     */
    private fun refreshCheckoutViewInit() {
        view?.let { orderPaymentView ->
            orderPaymentView.activity?.let {
                KLog.d(TAG, "init")
                loadKeychainValue()
                initInvoiceStatusList()
                if (null == checkoutModel) {
                    checkoutModel = CheckoutModel()
                }
                refreshCheckoutView()
                initGooglePay()
                updateProductInfo()
                updatePaymentTypeList()
            }
        }
    }

    /**
     * is_use_travel_card is set first because computeAcceptPaymentFlag reads it. If finalPrice is
     * 0 or less, or no price has been computed yet, the check is undone: the card is set back to
     * 0, the flag is recomputed and the form is redrawn.
     */
    override fun onCitizenTravelChecked(isChecked: Boolean) {
        KLog.d(TAG, "onCitizenTravelChecked:$isChecked")
        checkoutModel?.is_use_travel_card = if (isChecked) 1 else 0
        acceptPaymentFlag = computeAcceptPaymentFlag()
        if (isChecked) {
            if (priceDetail?.finalPrice ?: 0 <= 0) {
                travelAlertShown = false
                checkoutModel!!.is_use_travel_card = 0
                acceptPaymentFlag = computeAcceptPaymentFlag()
                refreshCheckoutViewInit()
                return
            }
            // The alert from citizen_travel_info appears only on the first check. Unchecking
            // resets travelAlertShown, so the next check shows it again.
            if (!travelAlertShown) {
                view?.showInvoiceInfo("", fragmentModel.storeInfo.citizen_travel_info?.alert_msg
                        ?: "")
                travelAlertShown = true
                refreshCheckoutViewInit()
            }
        } else {
            travelAlertShown = false
            refreshCheckoutViewInit()
        }
    }

    /**
     * Only a CVC of exactly 3 characters is accepted, so "12" and "1234" both get the format
     * toast. buildCheckoutModel does not touch card_cvc, so the stored value survives into the
     * checkout request.
     */
    override fun setCardCvc(cvc: String) {
        val activity = view?.activity ?: return
        if (TextUtils.isEmpty(cvc) || cvc.length != 3) {
            view?.showToast(activity.getString(R.string.credit_cvc_format_error))
            return
        }

        checkoutModel?.card_cvc = cvc
        processCheckout(buildCheckoutModel())
    }

    /**
     * The memo is stored only when it is non-empty and shipments passes Utils.hasBit2Set. An empty
     * memo leaves any earlier memo on checkoutModel.
     */
    override fun setRemark(memo: String) {
        if (!TextUtils.isEmpty(memo) && Utils.hasBit2Set(fragmentModel.storeInfo.shipments)) {
            checkoutModel?.memo = memo
        }
    }

    /**
     * The checkbox state is forwarded to systemInteractor.setPushEnabled, and nothing on
     * checkoutModel changes.
     */
    override fun onSaveUserInfoChecked(isChecked: Boolean) {
        KLog.d(TAG, "onSaveUserInfoChecked:$isChecked")
        view?.activity?.let { systemInteractor.setPushEnabled(it, isChecked) }
    }

    /**
     * Requires checkoutModel to exist. The flag is a string, "1" or "0", which the bonus
     * subscriber compares against "1".
     */
    override fun onUserBonusChecked(isChecked: Boolean) {
        KLog.d(TAG, "onUserBonusChecked:$isChecked")
        if (isChecked) {
            checkoutModel!!.is_use_bonus = "1"
        } else {
            checkoutModel!!.is_use_bonus = "0"
        }
        refreshPriceDisplay()
    }

    override fun onClearOrSaveData(name: String, mail: String, phone: String) {
        KLog.d(TAG, "onClearOrSaveData")
        // When isSavePhoneChecked is false, the saved keychain is cleared instead of saved. With
        // no view, saveUserInfo returns without saving.
        if (view != null && !view!!.isSavePhoneChecked()) {
            keychainManager!!.clearKeychain(view!!.activity)
            return
        }
        saveUserInfo(name, mail, phone)
    }

    /**
     * Only stores the value. It takes effect on the next refreshCheckoutView, through
     * setDeliveryMarketClick.
     */
    override fun setInvoiceVisible(isVisible: Boolean) {
        savingEnabled = isVisible
    }

    /**
     * Nothing happens without a keychain, an activity or domestic_travel_info. If the current
     * payment type is not accepted by the domestic travel flag and alert_msg is non-empty, a hint
     * is shown. Otherwise, including when alert_msg is empty, the voucher page opens.
     */
    override fun onTravelVoucherClick() {
        KLog.d(TAG, "onTravelVoucherClick")
        val keychain = keychainModel ?: return
        val context = view?.activity ?: return
        val domesticTravelInfo = fragmentModel.storeInfo.domestic_travel_info ?: return
        if (!isTravelPaymentSupported(context, keychain.m_sPaymentType, domesticTravelInfo)
                && domesticTravelInfo.alert_msg.isNotEmpty()) {
            view?.showPaymentHint(domesticTravelInfo.alert_msg)
        } else {
            openTravelVoucherPage()
        }
    }

    /**
     * An empty code is ignored. Otherwise the Wallet token is attached as android_payment_token
     * and the usual token fetch follows. This requires checkoutModel to exist.
     */
    override fun startGooglePayCheckout(code: String) {
        if (code.isNotEmpty()) {
            KLog.i(TAG, "startGooglePayCheckout")
            val checkoutModel = buildCheckoutModel()!!
            checkoutModel.android_payment_token = code
            processCheckout(checkoutModel)
        }
    }

    /**
     * The voucher presenter gets the title, the total and the current list. Each emission replaces
     * travelVouchers and recomputes acceptPaymentFlag but redraws nothing, and the subscription
     * ends with the presenter's disposables.
     */
    override fun openTravelVoucherPage() {
        val domesticTravelInfo = fragmentModel.storeInfo.domestic_travel_info ?: return
        val fragment = TravelVoucherFragment.newInstance()
        val presenter = TravelVoucherPresenter(domesticTravelInfo.title, fragmentModel.totalPrice, travelVouchers)
        presenter.getVoucherSubject().subscribe { vouchers ->
            travelVouchers = vouchers.toMutableList()
            acceptPaymentFlag = computeAcceptPaymentFlag()
        }.addTo(disposables)
        fragment.setPresenter(presenter)
        view?.fragmentNavigation?.replaceFragment(fragment)
    }

    /**
     * True only for a signed-in user when city_id is not 19, the payment type is not "event", and
     * the flag passes Utils.matchesBit16. keychainModel must be loaded.
     */
    private fun isCardPointAvailable(): Boolean {
        return (User.getInstance().isSignedIn
                && fragmentModel.storeInfo.city_id != 19
                && keychainModel!!.m_sPaymentType != "event"
                && Utils.matchesBit16(acceptPaymentFlag))
    }

    /**
     * Checks run in order: name, mail, phone, delivery target, invoice status, payment type. The
     * first failure shows its toast and returns false. Without a view the method returns true, but
     * onOrderClick already requires a view.
     */
    private fun isInputValid(): Boolean {
        KLog.d(TAG, "checkInputValidate")
        val orderView = view ?: return true
        val mail = orderView.getUserMail()
        val fullName = orderView.getUserName()
        val phoneNumber = orderView.getUserPhone()
        if (TextUtils.isEmpty(fullName)) {
            orderView.showToastRes(R.string.store_order_warning_name)
            return false
        }
        if (TextUtils.isEmpty(mail)) {
            orderView.showToastRes(R.string.store_order_warning_mail)
            return false
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            orderView.showToastRes(R.string.store_order_warning_phone)
            return false
        }
        // With delivery, the isMarketSelected path needs a selected store; the other path needs a
        // delivery address.
        if (fragmentModel.storeInfo.delivery != 0) {
            if (orderView.isMarketSelected()) {
                if (User.getInstance().getSelectedSuperMerchandise(orderView.activity) == null) {
                    orderView.showToastRes(R.string.store_order_warning_market_select)
                    return false
                }
            } else if (keychainModel!!.deliveryAddress.isEmpty()) {
                orderView.showToastRes(R.string.store_order_warning_delivery)
                return false
            }
        }
        if (!isInvoiceValid()) {
            orderView.showToastRes(R.string.store_order_warning_invoice)
            return false
        }
        // With no payment chosen and an amount of "0", the type is switched to "1". onOrderClick
        // then shows the discount dialog, and buildCheckoutModel later sends payment_type "cuatm".
        if (keychainModel!!.m_sPaymentType == "-1") {
            if (checkoutModel!!.amount == "0") {
                keychainModel!!.m_sPaymentType = "1"
                return true
            }
            orderView.showToastRes(R.string.store_order_warning_payment_type)
            return false
        }
        return true
    }

    /**
     * Maps the store's invoice code to the invoiceStatus values it accepts. For example, invoice 3
     * accepts only "88" and invoice 6 only "91". Any code not listed, such as 7, makes the invoice
     * invalid and blocks the order.
     */
    private fun isInvoiceValid(): Boolean {
        return when (fragmentModel.storeInfo.invoice.toString()) {
            "0" -> true
            "1", "4" -> arrayListOf("0", "1", "2", "3", "10", "11", "12", "13", "14", "15")
                    .contains(keychainModel!!.invoiceStatus)
            "2" -> arrayListOf("90", "91").contains(keychainModel!!.invoiceStatus)
            "3" -> arrayListOf("88").contains(keychainModel!!.invoiceStatus)
            "5" -> arrayListOf("86", "87").contains(keychainModel!!.invoiceStatus)
            "6" -> arrayListOf("91").contains(keychainModel!!.invoiceStatus)
            else -> false
        }
    }

    /**
     * Redraws the whole form from keychainModel, checkoutModel, fragmentModel and
     * acceptPaymentFlag, starting from clearForm. It needs keychainModel loaded and checkoutModel
     * created, because both are dereferenced with !!.
     */
    private fun refreshCheckoutView() {
        view?.apply {
            clearForm()
            // The coupon row is hidden when the flag fails Utils.matchesBit8. Invoice codes 3 and
            // 5, a type-2 promo and city_id 19 hide it as well further down.
            if (!Utils.matchesBit8(acceptPaymentFlag)) {
                setMajiCouponVisibility(View.GONE)
            }

            // Integer.parseInt of a literal simply yields that number, so the branches compare the
            // invoice code with 0, 2, 3, 5 and 6.
            when (fragmentModel.storeInfo.invoice) {
                Integer.parseInt("0") -> setReceiptContainerVisibility(View.GONE)
                Integer.parseInt("2") -> {
                    setReceiptTitle(activity.getString(R.string.hotel_receipt_title))
                }
                Integer.parseInt("3") -> {
                    setReceiptTitle(activity?.getString(R.string.receipt_charity) ?: "")
                    setMajiCouponVisibility(View.GONE)
                }
                Integer.parseInt("5") -> {
                    setReceiptTitle(activity?.getString(R.string.receipt_charity) ?: "")
                    setMajiCouponVisibility(View.GONE)
                }
                6 -> {
                    setReceiptContainerVisibility(View.GONE)
                }
            }

            // For invoice codes 2, 3 and 5 the saved invoiceAddress is shown first.
            // updateInvoiceAddress may then overwrite that text with a status title, a receipt
            // address or a prompt.
            if (fragmentModel.storeInfo.invoice == Integer.parseInt("2")
                    || fragmentModel.storeInfo.invoice == Integer.parseInt("3")
                    || fragmentModel.storeInfo.invoice == Integer.parseInt("5")) {
                setDonateText(keychainModel!!.invoiceAddress)
                updateInvoiceAddress()
            } else if (fragmentModel.storeInfo.invoice == Integer.parseInt("1") || fragmentModel.storeInfo.invoice == Integer.parseInt("4")) {
                updateInvoiceAddress()
            }

            val keychain = keychainModel!!
            if (keychain.fullName.isEmpty()) {
                setUserNameHint(activity?.getString(R.string.input_require) ?: "")
            } else {
                setUserNameText(keychain.fullName)
            }

            if (keychain.email.isEmpty()) {
                setUserNameHint(activity?.getString(R.string.input_require) ?: "")
            } else {
                setEmail(keychain.email)
            }

            if (keychain.mobilePhone.isEmpty()) {
                setUserNameHint(activity?.getString(R.string.input_require) ?: "")
            } else {
                setPhone(keychain.mobilePhone)
            }

            // With delivery on, the address text falls back to the warning string. The store
            // picker appears only when isPickupAvailable is true, and it can be tapped only if
            // savingEnabled is also true.
            if (fragmentModel.storeInfo.delivery != 0) {
                setDeliveryContainerVisibility(View.VISIBLE)
                if (keychain.deliveryAddress.isNotEmpty()) {
                    setDeliveryAddress(keychain.deliveryAddress)
                } else {
                    setDeliveryAddress(activity?.getString(R.string.store_order_warning_delivery) ?: "")
                }

                initDeliveryList()
                var value = 0
                if (isPickupAvailable()) {
                    showMarketSelectContainer(View.VISIBLE)
                    initMarketList()
                    value = 1
                } else {
                    showMarketSelectContainer(View.GONE)
                }
                setDeliveryMarketClick(value != 0 && savingEnabled)
            } else {
                setDeliveryContainerVisibility(View.GONE)
            }

            // Runs before the payment checks so that use_point and the card point box match the
            // current sign-in state and flag.
            updateUsePoint()
            if (User.getInstance().isSignedIn) {
                if (!TextUtils.isEmpty(keychain.email)) {
                    lockMailInput()
                }

                if (!TextUtils.isEmpty(keychain.mobilePhone)) {
                    lockPhoneInput()
                }
                setSavePhoneVisibility(View.GONE)
            } else {
                showOrderPolicy()
            }

            initInputValidation()
            showRefundNotice()

            // The saved type is displayed only if the matching flag bit accepts it. For example,
            // type "1" with a flag failing Utils.matchesBit2 goes to resetPaymentType and becomes
            // "-1". Any type code not listed is reset as well.
            when {
                keychain.m_sPaymentType.contentEquals("1") && Utils.matchesBit2(acceptPaymentFlag) -> {
                    setPaymentKindText(activity.getString(R.string.store_order_payment_type_title_atm))
                }
                keychain.m_sPaymentType.contentEquals("4") && Utils.isLineAllowed(acceptPaymentFlag, activity) -> {
                    setPaymentKindText(activity.getString(R.string.store_order_payment_type_title_line_pay))
                }
                keychain.m_sPaymentType.contentEquals("0") && Utils.matchesBit1(acceptPaymentFlag) -> updateCardDisplay()
                keychain.m_sPaymentType.contentEquals("3") && Utils.matchesBit1024(acceptPaymentFlag) -> {
                    setPaymentKindText(activity.getString(R.string.store_order_payment_type_title_android_pay))
                    showGooglePayButton()
                }
                keychain.m_sPaymentType.contentEquals("5") && Utils.matchesBit256(acceptPaymentFlag) -> {
                    setPaymentKindText(activity.getString(R.string.store_order_payment_type_title_fami_pay))
                }
                keychain.m_sPaymentType.contentEquals("6") && Utils.matchesBit8192(acceptPaymentFlag) -> {
                    setPaymentKindText(activity.getString(R.string.store_order_payment_type_title_taiwan_pay))
                }
                else -> {
                    resetPaymentType()
                }
            }

            // When the flag fails Utils.matchesBit4096, chosen vouchers are dropped and invoice
            // input is disabled.
            if (Utils.matchesBit4096(acceptPaymentFlag)) {
                setInvoiceEnabled(true)
            } else {
                travelVouchers.clear()
                setInvoiceEnabled(false)
            }

            // A coupon stays only while the amount after vouchers still meets its require_amount.
            // With require 300, total 1200 and one voucher, the amount is 200, so the coupon is
            // removed. resetMajiCoupon runs while pCode is still set, and pCode is nulled
            // afterwards.
            if (pCode?.let {
                        it.require_amount > getAmountAfterVoucher() && travelVouchers.isNotEmpty()
                    } == true) {
                showInvoiceInfo("", activity.getString(R.string.travel_voucher_coupon_incompatible))
                resetMajiCoupon()
                pCode = null
            }

            if (!TextUtils.isEmpty(couponPrefix)) {
                updateMajiCouponDisplay()
            }

            // after_user_points is parsed as an Int, so a non-empty value must be numeric.
            if (!TextUtils.isEmpty(checkoutModel!!.after_user_points)) {
                setCardPointTip(Integer.parseInt(checkoutModel!!.after_user_points))
            }
            refreshPriceDisplay()

            // A type-2 promo hides the receipt container, the maji coupon and the payment kind,
            // shows the promote note, and refreshPriceDisplay shows promote_price.
            if (1 == fragmentModel.storeInfo.is_promo
                    && 2 == fragmentModel.storeInfo.promo_data!!.promote_type) {
                setReceiptContainerVisibility(View.GONE)
                setMajiCouponVisibility(View.GONE)
                setPaymentKindVisibility(View.GONE)
                setPromoteNoteVisibility(View.VISIBLE)
            }
            // Re-runs the bonus lookup with the saved mail and bonusChecked set to false.
            setInvoiceOption(keychainModel!!.email, false)

            if (19 == fragmentModel.storeInfo.city_id || 4 == fragmentModel.storeInfo.ch_id) {
                setBankPolicyVisibility(View.GONE)
            }

            if (19 == fragmentModel.storeInfo.city_id) {
                setMajiCouponVisibility(View.GONE)
            }

            // The citizen travel option is disabled when the flag fails Utils.matchesBit512, or
            // when the last finalPrice is 0, negative or not yet known.
            if (Utils.matchesBit512(acceptPaymentFlag)) {
                if (priceDetail?.finalPrice ?: 0 <= 0) {
                    disableCitizenTravel()
                }
            } else {
                disableCitizenTravel()
            }

            fragmentModel.storeInfo.electronic_credit_notes?.let {
                val visibility = if (it.enable == 1) View.VISIBLE else View.GONE
                setElectronicCreditNotes(visibility, it.message ?: "")
            }
            setCreditNoteEnabled(true)

            // Shows the input prompt when no voucher is chosen, and otherwise the formatted count
            // of vouchers.
            if (travelVouchers.size == 0) {
                setTravelVoucherText(activity.getString(R.string.plz_input))
            } else {
                setTravelVoucherText(activity.getString(R.string.travel_voucher_use, travelVouchers.size))
            }
            // In the BOOKING state a BookingParam clears payment types "5" and "1", and a
            // TogoParam clears any type other than "0". This matches the removals in
            // initPaymentTypeList.
            val reserveParam = fragmentModel.reserveParam
            if (reserveParam != null) {
                val logotType = reserveParam is TogoParam
                setBookingTitle(if (logotType) R.string.togo_booking else R.string.booking)
                when (reserveParam.getReserveState()) {
                    ReserveState.NOT_SELECTED, ReserveState.JUST_BUY -> setBookingVisible(false)
                    ReserveState.BOOKING -> {
                        setBookingVisible(true)
                        setBookingText(reserveParam.getReserveMessage())
                        if (reserveParam is BookingParam) {
                            val paymentType = keychainModel!!.m_sPaymentType
                            if (paymentType == "5" || paymentType == "1") {
                                resetPaymentType()
                            }
                        }
                        if (logotType) {
                            if (keychainModel!!.m_sPaymentType != "0") {
                                resetPaymentType()
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Sets the donate or receipt text for the store's invoice code. For code 2, status "90" is
     * changed to "91" in keychainModel and inv_memo is cleared, and this edit lasts until the next
     * loadKeychainValue.
     */
    private fun updateInvoiceAddress() {
        val orderView = view ?: return
        if (orderView.activity == null) {
            return
        }

        val keychainModel = keychainModel!!
        val receiptAddress = keychainManager!!.getFullReceiptAddress(orderView.activity)

        if (fragmentModel.storeInfo.invoice == Integer.parseInt("2")) {
            if (keychainModel.invoiceStatus == "91") {
                if (keychainModel.invoiceType == 1) {
                    orderView.setDonateText(orderView.activity.getString(R.string.receipt_pay_transfer_title_personal))
                    keychainModel.inv_memo = ""
                } else {
                    orderView.setDonateText(orderView.activity.getString(R.string.receipt_pay_transfer_title_company))
                }
            } else if (keychainModel.invoiceStatus == "90") {
                keychainModel.invoiceStatus = "91"
                orderView.setDonateText(orderView.activity.getString(R.string.receipt_pay_transfer_title_personal))
                keychainModel.inv_memo = ""
            }
        } else if (fragmentModel.storeInfo.invoice == Integer.parseInt("3")) {
            // The saved address counts only if it has at least 5 characters after trimming spaces
            // and control characters. For example, "  ab " trims to "ab", so the charity-address
            // prompt is shown.
            if (!TextUtils.isEmpty(keychainModel.invoiceAddress)
                    && keychainModel.invoiceAddress.trim { it <= ' ' }.length >= 5
                    && !TextUtils.isEmpty(receiptAddress)) {
                orderView.setDonateText(receiptAddress)
                return
            }
            val manual_input_charity_address = orderView.activity.getString(R.string.plz_input_charity_address)
            orderView.setDonateText(manual_input_charity_address)
        } else if (fragmentModel.storeInfo.invoice == Integer.parseInt("5")) {
            if (keychainModel.invoiceStatus == "87") {
                val online_receipt_address = orderView.activity.getString(R.string.receipt_online)
                orderView.setDonateText(online_receipt_address)
            } else if (keychainModel.invoiceStatus == "86") {
                if (!TextUtils.isEmpty(keychainModel.invoiceAddress)
                        && keychainModel.invoiceAddress.trim { it <= ' ' }.length >= 5
                        && keychainModel.invoiceAddress.length >= 5) {
                    orderView.setDonateText(receiptAddress)
                    return
                }
                val manual_input_charity_address = orderView.activity.getString(R.string.plz_input_charity_address)
                orderView.setDonateText(manual_input_charity_address)
            }
        } else if (fragmentModel.storeInfo.invoice == Integer.parseInt("6")) {
            orderView.setDonateText(orderView.activity.getString(R.string.receipt_no_need))
        } else if (fragmentModel.storeInfo.invoice == Integer.parseInt("1") || fragmentModel.storeInfo.invoice == Integer.parseInt("4")) {
            // Looks up the status's position in the four codes "14", "12", "13", "15". For
            // example, "13" gives index 2 and its description. "14" or an unknown status gives
            // index 0, which falls through to the donation code titles.
            val statusCodeIndex = invoiceStatusCodes.indexOf(keychainModel.invoiceStatus)
            var index = 0
            if (statusCodeIndex <= invoiceStatusDescriptions!!.size && statusCodeIndex != -1) {
                index = statusCodeIndex
            }
            val displayStatus = if (index != 0) {
                invoiceStatusDescriptions!![index]
            } else if (keychainModel.invoiceDonateCode == CharityCode.CODE_51588.code) {
                orderView.activity.getString(R.string.charity_galrilix_title_51588)
            } else if (keychainModel.invoiceDonateCode == CharityCode.CODE_510.code) {
                orderView.activity.getString(R.string.charity_galrilix_title_510)
            } else if (keychainModel.invoiceDonateCode == CharityCode.CODE_2009515.code) {
                orderView.activity.getString(R.string.charity_galrilix_title_2009515)
            } else {
                orderView.activity.getString(R.string.receipt_domain_other_group)
            }
            orderView.setDonateText(displayStatus)
        }
    }

    /**
     * A store with a non-zero ch_id uses its own pickup_bflag; otherwise the sub product's flag is
     * used, and with no sub product pickup is off. The buyNumber must also not exceed
     * storePickupMax.
     */
    private fun isPickupAvailable(): Boolean {
        val sub = fragmentModel.subProduct
        val checkSubBflag = if (sub != null)
            Utils.hasBit1(sub.sp_pickup_bflag)
        else
            false
        val checkPickupBflag = if (fragmentModel.storeInfo.ch_id != 0)
            Utils.hasBit1(fragmentModel.storeInfo.pickup_bflag)
        else
            checkSubBflag
        val checkPickupAmount = fragmentModel.buyNumber <= storePickupMax
        return checkPickupBflag && checkPickupAmount
    }

    /**
     * use_point is normalized to "1" only for a signed-in user already using points, and city_id
     * 19 forces it to "0". Signed-in users then get a card point query, which may return early
     * inside checkCardPoint.
     */
    private fun updateUsePoint() {
        checkoutModel?.let {
            if (User.getInstance().isSignedIn && it.isUsePoint()) {
                it.use_point = "1"
            } else {
                it.use_point = "0"
            }
            if (19 == fragmentModel.storeInfo.city_id) {
                view?.setCardPointVisibility(View.GONE)
                it.use_point = "0"
            }
            if (User.getInstance().isSignedIn) {
                if (isCardPointAvailable()) {
                    if (it.isUsePoint()) view?.setCardPointChecked(true)
                } else {
                    // The box may already be unchecked, so its listener won't clear the flag.
                    it.use_point = "0"
                    view?.setCardPointChecked(false)
                    view?.disableCardPointView()
                }
                checkCardPoint()
            } else {
                view?.setCardPointChecked(false)
                view?.disableCardPointView()
            }
        }
    }

    /**
     * With TLS supported, or when the restriction switches are not both 1, the full list is built.
     * Only the restricted case uses config with !!.
     */
    private fun updatePaymentTypeList() {
        if (DeviceUtil.isTlsSupported()) {
            initPaymentTypeList(acceptPaymentFlag)
        } else if (config!!.tls_not_support.enable == 1 && config!!.tls_not_support.restrict_payment == 1) {
            initAtmFamiPayTypes(acceptPaymentFlag)
        } else {
            initPaymentTypeList(acceptPaymentFlag)
        }
    }

    /**
     * Runs only when the flag passes Utils.matchesBit1024. It sets the shared
     * GooglePay.gatewayMerchantId by ch_id, creates a new PaymentsClient, and asks the Wallet API
     * asynchronously whether paying is possible.
     */
    private fun initGooglePay() {
        val activity = view?.activity ?: return
        if (!Utils.matchesBit1024(acceptPaymentFlag)) {
            return
        }
        GooglePay.gatewayMerchantId = if (fragmentModel.storeInfo.ch_id == 2) "YOUR_GATEWAY_MERCHANT_ID_2" else "YOUR_GATEWAY_MERCHANT_ID_1"
        paymentsClient = Wallet.getPaymentsClient(activity, Wallet.WalletOptions.Builder().setEnvironment(GooglePay.environment).build())
        KLog.d(TAG, "GooglePay setting ENV = " + GooglePay.environment + ", gatewayMerchantId = " + GooglePay.gatewayMerchantId)
        val request = IsReadyToPayRequest.fromJson(GooglePay.baseRequestWithCard().toString())
        paymentsClient!!.isReadyToPay(request).addOnCompleteListener { task ->
            val currentActivity: Activity = view?.activity ?: return@addOnCompleteListener
            try {
                val result = task.getResult(ApiException::class.java)!!
                if (result) {
                    // The flag is read again because travel card or voucher changes may have
                    // altered it between the request and the completion. The Google Pay title is
                    // added once, at the front of the list.
                    if (Utils.matchesBit1024(acceptPaymentFlag)) {
                        val googlePayTitle = currentActivity.getString(R.string.store_order_payment_type_title_android_pay)
                        if (!getPaymentTypes().contains(googlePayTitle)) {
                            getPaymentTypes().add(0, googlePayTitle)
                        }
                    } else {
                        KLog.d(TAG, "Not support android pay accept_payment_flag:$acceptPaymentFlag")
                        onGooglePayNotSupported()
                    }
                }
            } catch (e: ApiException) {
                KLog.e(TAG, e)
                onGooglePayNotSupported()
            }
        }
    }

    /**
     * Entries are added in a fixed order of array indexes 3, 0, 2, 4, 1, each gated by its flag
     * check. For example, a flag passing only bits 1 and 2 yields entries 0 then 1. An active
     * BookingParam leaves entry 0 alone and removes entry 1.
     */
    private fun initPaymentTypeList(acceptPaymentFlag: Int) {
        KLog.d(TAG, "initPaymentTypeList")
        view?.let {
            val paymentString = it.activity.resources.getStringArray(R.array.paymentTypeDescription)
            val supportPayments = ArrayList<String>()
            paymentTypeList.clear()

            if (Utils.matchesBit256(acceptPaymentFlag)) {
                supportPayments.add(paymentString[3])
            }

            if (Utils.matchesBit1(acceptPaymentFlag)) {
                supportPayments.add(paymentString[0])
            }

            if (Utils.isLineAllowed(acceptPaymentFlag, it.activity)) {
                supportPayments.add(paymentString[2])
            }

            if (Utils.matchesBit8192(acceptPaymentFlag)) {
                supportPayments.add(paymentString[4])
            }

            if (Utils.matchesBit2(acceptPaymentFlag)) {
                supportPayments.add(paymentString[1])
            }

            // A booked reservation limits which payment types remain selectable.
            val reserveParam = fragmentModel.reserveParam
            if (reserveParam != null) {
                val state = reserveParam.getReserveState()
                if (Utils.isBooking(state)) {
                    when (fragmentModel.reserveParam) {
                        is BookingParam -> {
                            supportPayments.apply {
                                remove(paymentString[1])
                                remove(paymentString[3])
                                remove(paymentString[4])
                            }
                        }
                        is TogoParam -> {
                            supportPayments.apply {
                                remove(paymentString[1])
                                remove(paymentString[2])
                                remove(paymentString[3])
                                remove(paymentString[4])
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

            supportPayments.forEach { payment ->
                paymentTypeList.add(payment)
            }
        }
    }

    /**
     * Offers only the two types gated by bits 256 and 2. The list is replaced with a new instance
     * rather than cleared, so a list obtained earlier from getPaymentTypes keeps its old contents.
     */
    private fun initAtmFamiPayTypes(acceptPaymentFlag: Int) {
        view ?: return
        view?.activity ?: return

        val atmPaymentString = view!!.activity.getString(R.string.store_order_payment_type_title_atm)
        val familyPaymentString = view!!.activity.getString(R.string.store_order_payment_type_title_fami_pay)

        paymentTypeList = ArrayList()
        if (Utils.matchesBit256(acceptPaymentFlag)) {
            paymentTypeList.add(familyPaymentString)
        }

        if (Utils.matchesBit2(acceptPaymentFlag)) {
            paymentTypeList.add(atmPaymentString)
        }
    }

    /**
     * Without a view nothing is loaded, and updateInvoiceAddress would then meet a null
     * description array.
     */
    private fun initInvoiceStatusList() {
        val orderView = view ?: return
        val resources = orderView.activity.resources
        invoiceStatusCodes.apply {
            clear()
            add("14")
            add("12")
            add("13")
            add("15")
        }
        invoiceStatusDescriptions = resources.getStringArray(R.array.invoiceStatusDescription)
    }

    /**
     * A store with ch_id 4 never shows a store name. The product name prefers the chosen sub
     * product, but only when the store lists sub products; otherwise it uses product_name, and the
     * row is hidden when both are missing.
     */
    private fun updateProductInfo() {
        if (view == null) {
            return
        }
        val branch = fragmentModel.branch
        if (fragmentModel.storeInfo.ch_id == 4) {
            view?.setStoreNameVisible(View.GONE)
        } else if (branch != null) {
            view?.setStoreName(branch.branch_name)
        } else {
            view?.setStoreNameVisible(View.GONE)
        }

        val subProducts = fragmentModel.storeInfo.sub_products
        val subProduct = fragmentModel.subProduct
        if (subProducts != null && !subProducts.isEmpty() && subProduct != null) {
            view?.setProductName(subProduct.sp_name)
        } else if (!TextUtils.isEmpty(fragmentModel.storeInfo.product_name)) {
            view?.setProductName(fragmentModel.storeInfo.product_name!!)
        } else {
            view?.setProductVisibility(View.GONE)
        }
        view?.setOrderCount(fragmentModel.buyNumber)
    }

    /**
     * For a store with is_promo 1, promo_data must be present because of the !!. Promote type 2
     * shows promote_price as given, and other cases compute the detailed amount.
     */
    private fun refreshPriceDisplay() {
        if (1 == fragmentModel.storeInfo.is_promo && 2 == fragmentModel.storeInfo.promo_data!!.promote_type) {
            view?.setTotalText(fragmentModel.storeInfo.promo_data!!.promote_price)
        } else {
            updateAmountDetail()
        }
    }

    /**
     * The summary comes from checkoutModel.getAmountDetail, using the total, the vouchers, the
     * card point box, whether bonus applies and the service fee. It is stored in priceDetail for
     * later finalPrice and serviceFee reads.
     */
    private fun updateAmountDetail() {
        val activity = view?.activity ?: return
        val uploadBonus = fragmentModel.storeInfo.city_id != 19 && Utils.matchesBit8(acceptPaymentFlag)
        // Service fee name
        fragmentModel.storeInfo.service_fee?.let {
            view?.setServiceFeeTitle(it.item_name)
        }
        // Price summary
        val summary = checkoutModel!!.getAmountDetail(fragmentModel.totalPrice, travelVouchers, view!!.isCardPointChecked(), uploadBonus, Utils.matchesBit2048(acceptPaymentFlag), fragmentModel.storeInfo.service_fee, fragmentModel.buyNumber)
        priceDetail = summary
        view?.showPriceDetail(summary)

        if (fragmentModel.storeInfo.city_id == 19) {
            view?.setPriceDetailVisible(View.GONE)
        }
        // A final price of 0 or less disables citizen travel and credit notes. Otherwise credit
        // notes are enabled, and citizen travel is enabled again only when the flag passes
        // Utils.matchesBit512.
        if (summary.finalPrice <= 0) {
            view?.disableCitizenTravel()
            view?.setCreditNoteEnabled(false)
        } else {
            if (Utils.matchesBit512(acceptPaymentFlag)) {
                view?.enableCitizenTravel()
            }
            view?.setCreditNoteEnabled(true)
        }

        view?.setTotalText(activity.getString(R.string.checkout_amount, summary.finalPrice))
    }

    /**
     * Returns the terms-agreed state from systemInteractor, or true when no view or activity is
     * attached.
     */
    override val isCreditCardMode: Boolean
        get() {
            view?.let {
                it.activity?.let {
                    return systemInteractor.isTermsAgreed(it)
                }
            }
            return true
        }

    /**
     * All six saved card fields must be non-empty. Then the selected card's display text is used,
     * falling back to the last group, as in "xxxx-xxxx-xxxx-5678". If any field is empty, the type
     * becomes "-1" and the order is blocked until a type is chosen.
     */
    private fun updateCardDisplay() {
        var cardText = ""
        if (!keychainModel!!.cardNumber1.contentEquals("") && !keychainModel!!.cardNumber2.contentEquals("")
                && !keychainModel!!.cardNumber3.contentEquals("") && !keychainModel!!.cardNumber4.contentEquals("")
                && !keychainModel!!.cardExpiryMonth.contentEquals("") && !keychainModel!!.cardExpiryYear.contentEquals("")) {
            val cardBean = User.getInstance().cardList.find { it.cardSelect }
            if (null != cardBean) {
                cardText = cardBean.getDisplayText()
            }
            if (cardText.isEmpty()) {
                cardText = String.format("xxxx-xxxx-xxxx-%s", keychainModel!!.cardNumber4)
            }
            view?.setPaymentKindText(cardText)
        } else {
            keychainModel!!.m_sPaymentType = "-1"
            view?.activity?.let { view?.setPaymentKindText(it.getString(R.string.plz_choose)) }
        }
    }

    /**
     * Does nothing without an activity. Otherwise it shows the choose prompt and sets the type to
     * "-1", which isInputValid rejects unless the amount is "0".
     */
    private fun resetPaymentType() {
        view?.activity?.let {
            view?.setPaymentKindText(it.getString(R.string.plz_choose))
            view?.showOrderButton()
            keychainModel?.apply {
                m_sPaymentType = "-1"
            }
        }
    }

    /**
     * Returns the card point value stored on checkoutModel, or 0 before the model exists.
     */
    override val totalAmount: Int
        get() = checkoutModel?.cardPoint ?: 0

    override fun onMajiCouponCallback(pin: String, pCode: PCode) {
        KLog.d(TAG, "onMajiCouponCallback:$pin, pcode:$pCode")
        val activity = view?.activity ?: return
        // pin must hold at least one '-': the part before it is the prefix and the part after it
        // is the pin. Any further parts are ignored.
        pin.split("-").toTypedArray().let {
            couponPrefix = it[0]
            couponPin = it[1]
        }

        // A failure message is shown, but the coupon is reset only when no earlier coupon was
        // accepted. The amount check uses the total after vouchers: 1200 with one voucher is 200,
        // below a require_amount of 300, so the coupon is rejected with 300 in the message.
        if (pCode.err_no != "0") {
            onMajiCouponFailed(pCode.msg)
        } else {
            requireAmount = pCode.require_amount
            if (getAmountAfterVoucher() >= requireAmount) {
                this.pCode = pCode
                processMajiCoupon(pCode)
            } else {
                couponPin = ""
                couponPrefix = ""
                view?.setCouponText(activity.getString(R.string.store_order_coupon_input))
                val couponCanNotMsg = String.format(activity.getString(R.string.store_order_error_coupon_message), requireAmount)
                onMajiCouponFailed(couponCanNotMsg)
            }
        }
    }

    /**
     * With points in use, the price redraw is left to the card point result. checkCardPoint
     * returns without redrawing when offline or when the payable amount is 0 or less.
     */
    private fun processMajiCoupon(code: PCode) {
        KLog.d(TAG, "processMajiCoupon")
        checkoutModel?.let {
            it.setMajiCoupon(code)
            updateMajiCouponDisplay()
            if (it.isUsePoint()) {
                checkCardPoint()
                return
            }
            refreshPriceDisplay()
        }
    }

    /**
     * Coupon type 1 formats majiCouponDiscount as fold text. Tracing 0.9 gives "0.900000", then
     * "0.9", then "9折". Other types show the amount from getMajiCoupon, for example "AB-1234
     * ($100)".
     */
    private fun updateMajiCouponDisplay() {
        if (checkoutModel!!.majiCouponType == 1) {
            val discount = String.format("%f", checkoutModel!!.majiCouponDiscount)
            val withoutZeros = Regex("0+$").replace(discount, "")
            val withoutDot = Regex("\\.$").replace(withoutZeros, "")
            // Shown as a fold discount, e.g. 0.85 -> 85折
            val discountText = Regex("0.").replace(withoutDot, "") + "折"
            view?.setCouponText("$couponPrefix-$couponPin ($discountText)")
        } else {
            view?.setCouponText("$couponPrefix-$couponPin (\$" + checkoutModel!!.getMajiCoupon(getAmountAfterVoucher()) + ")")
        }
    }

    /**
     * Only a saved type "3" is reset, and other saved types stay as chosen.
     */
    private fun onGooglePayNotSupported() {
        KLog.d(TAG, "notSupportGooglePay")
        if (keychainModel!!.m_sPaymentType.contentEquals("3")) {
            resetPaymentType()
        }
    }

    private fun onMajiCouponFailed(msg: String) {
        KLog.d(TAG, "majiCouponFailReset:" + msg)
        view?.showInvoiceInfo("", msg)
        if (null == this.pCode) {
            resetMajiCoupon()
        }
    }

    /**
     * A null model is ignored. The payment token must be fetched first; only on success does
     * createTokenSubscriber attach it, hand off to gotoProcessCheckout and record tracking.
     */
    private fun processCheckout(checkoutModel: CheckoutModel?) {
        KLog.d(TAG, "processCheckout")
        if (checkoutModel == null) {
            return
        }
        val activity = view?.activity ?: return
        systemInteractor.fetchPaymentToken(activity)
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(createTokenSubscriber(checkoutModel))
                .addTo(disposables)
    }

    /**
     * Fills the shared checkoutModel in place and returns that same instance. Without a view or
     * keychain the model is returned unchanged, and the result is null only if
     * refreshCheckoutViewInit has never created it.
     */
    private fun buildCheckoutModel(): CheckoutModel? {
        val orderView = view ?: return checkoutModel
        val keychain = keychainModel ?: return checkoutModel
        var invoiceCompanyCode = ""
        var invoiceCarrierId = ""
        // Carrier fields follow the invoice status. "14" or "10" send the donate code with type
        // "3". "12" sends the vehicle code, or none for vehicle status "11", with the vehicle
        // status as type. "13" with a code sends type "1". Any other status sends both fields
        // empty.
        if (!TextUtils.isEmpty(keychain.invoiceStatus)) {
            if (keychain.invoiceStatus == "14" || keychain.invoiceStatus == "10") {
                invoiceCompanyCode = keychain.invoiceDonateCode ?: ""
                invoiceCarrierId = "3"
            } else if (keychain.invoiceStatus == "12") {
                // "11" is the carrier type without a code
                invoiceCompanyCode = if (keychain.invoiceVehicleStatus != "11") {
                    keychain.invoiceVehicleCode
                } else {
                    ""
                }
                invoiceCarrierId = keychain.invoiceVehicleStatus
            } else if (keychain.invoiceStatus == "13" && !TextUtils.isEmpty(keychain.invoiceVehicleCode)) {
                invoiceCompanyCode = keychain.invoiceVehicleCode
                invoiceCarrierId = "1"
            }
        }
        val mail = orderView.getUserMail()
        val fullName = orderView.getUserName()
        val phoneNumber = orderView.getUserPhone()
        // The device id is encrypted before being sent as ea.
        val encryptedId = Utils.encryptSafely(DeviceUtil.getDeviceId(orderView.activity))
        val branchId = fragmentModel.branch?.branch_id?.toString() ?: ""
        val productId = fragmentModel.subProduct?.sp_id?.toString() ?: ""
        val isPromo = 1 == fragmentModel.storeInfo.is_promo &&
                2 == fragmentModel.storeInfo.promo_data!!.promote_type

        // A type-2 promo always sends "event", whatever the saved type. Codes without a mapping
        // send "-1".
        val paymentType = when {
            isPromo -> "event"
            keychain.m_sPaymentType.contentEquals("1") -> "cuatm"
            keychain.m_sPaymentType.contentEquals("0") -> "card"
            keychain.m_sPaymentType.contentEquals("3") -> "android_pay"
            keychain.m_sPaymentType.contentEquals("4") -> "linepay"
            keychain.m_sPaymentType.contentEquals("5") -> "fami"
            keychain.m_sPaymentType.contentEquals("6") -> "twpay"
            else -> "-1"
        }

        val Recipient: String
        val RecipientPhone: String
        val RecipientAddr: String
        var deliveryFlag = "0"
        val superMerchandise: SuperMerchandise?

        if (orderView.isMarketSelected()) {
            superMerchandise = User.getInstance().getSelectedSuperMerchandise(orderView.activity)
            Recipient = superMerchandise?.deliveryName ?: ""
            RecipientPhone = superMerchandise?.deliveryPhone ?: ""
            RecipientAddr = ""
            deliveryFlag = "2"
        } else {
            Recipient = keychain.deliveryName
            RecipientPhone = keychain.deliveryMobileNumber
            RecipientAddr = keychain.deliveryAddress
            superMerchandise = null
        }

        checkoutModel?.apply {
            site = "mapp14"
            product_id = fragmentModel.storeInfo.product_id.toString()
            happygo_card = ""
            price = fragmentModel.unitPrice.toString()
            real_carrier_id = invoiceCompanyCode
            real_carrier_type = invoiceCarrierId
            branch_id = branchId
            buy_number = fragmentModel.buyNumber.toString()
            email = mail
            full_name = fullName
            mobile_phone = phoneNumber
            pcode_prefix = couponPrefix
            pcode_pin = couponPin
            inv_status = defaultIfEmpty(keychain.invoiceStatus)
            com_no = defaultIfEmpty(keychain.invoiceCompanyId)
            title = defaultIfEmpty(keychain.invoiceTitle)
            zip = defaultIfEmpty(keychain.invoiceZipCode)
            address = keychainManager!!.getFullReceiptAddress(orderView.activity)
            manuel_input_address = keychainManager!!.getReceiptAddress(orderView.activity)
            instant_id = ""
            channel = fragmentModel.storeInfo.ch_id.toString()
            delivery = fragmentModel.storeInfo.delivery.toString()
            delivery_flag = deliveryFlag
            delivery_name = Recipient
            delivery_mobile_phone = RecipientPhone
            delivery_address = RecipientAddr
            delivery_zip = defaultIfEmpty(keychain.deliveryPostalCode)
            sp_id = productId
            payment_type = paymentType
            inventory = fragmentModel.storeInfo.inventory.toString()
            inventory_data = defaultIfEmpty(fragmentModel.inventoryData)
            // The four card groups are joined with "-" and the expiry is year then month, so empty
            // saved fields produce "---" and "/".
            card_num = keychain.cardNumber1 + "-" + keychain.cardNumber2 + "-" + keychain.cardNumber3 + "-" + keychain.cardNumber4
            card_expiry_date = keychain.cardExpiryYear + "/" + keychain.cardExpiryMonth
            recur_num = Integer.toString(0)
            ea = encryptedId

            this.superMerchandise = superMerchandise
            inv_type = keychain.invoiceType
            inv_memo = keychain.inv_memo
            val trackingBuilder = fragmentModel.trackingBuilder
            if (trackingBuilder != null && !TextUtils.isEmpty(trackingBuilder.shareCode)) {
                share_code = fragmentModel.trackingBuilder!!.shareCode
            }
            is_einvoice_allowance = orderView.getSelectedCount()
            // A booking in progress sends its time as a timestamp, with 0 when no time is set. A
            // togo booking sends its encoded parameters instead.
            fragmentModel.reserveParam?.let { param ->
                if (param is BookingParam && param.bookingState.isBooking()) {
                    booking_ts = param.bookingTime?.toTimestamp() ?: 0L
                } else if (param is TogoParam && param.togoState.isBooking()) {
                    togo_data = TogoUtils.encodeParam(param)
                }
            }

            // Vouchers are sent as base64 of their JSON. An empty list leaves any earlier
            // travel_voucher_list on the reused model.
            if (travelVouchers.isNotEmpty()) {
                travel_voucher_list = StringUtil.base64Encode(StringUtil.toJson(travelVouchers))
            }
        }
        return checkoutModel
    }

    /**
     * On success the config is stored. An unsigned user is sent to sign-up on the first result
     * only, and every other result with a view rebuilds the form.
     */
    private fun createConfigSubscriber(): RxSubscriber<Config> {
        return object : RxSubscriber<Config>() {
            override fun onSuccess(config: Config) {
                this@OrderPaymentPresenter.config = config
                view?.let {
                    if (!User.getInstance().isSignedIn && !configShown) {
                        configShown = true
                        it.gotoSignUpPageWithSkipBtn(fragmentModel.isShowSignUpSkip)
                        return
                    }
                    refreshCheckoutViewInit()
                }
            }

            override fun showError(code: Int, errorMessage: String) {
                KLog.d(TAG, "_onError:" + errorMessage)
                view?.showInvoiceInfo("", errorMessage)
            }
        }
    }

    /**
     * A non-zero bonus is stored on checkoutModel. The box is unchecked unless bonus use is
     * already "1" or bonusChecked is true, in which case the view is enabled. Zero bonus disables
     * it, and prices are redrawn either way.
     */
    private fun createBonusSubscriber(): RxSubscriber<BonusPoints> {
        return object : RxSubscriber<BonusPoints>() {
            override fun onSuccess(bonusPoints: BonusPoints) {
                KLog.d(TAG, bonusPoints.toString())
                val userBonus = bonusPoints.bonus
                view?.let {
                    it.setCbUserBonusPoints(userBonus)
                    if (userBonus != 0) {
                        checkoutModel!!.setUserBonus(bonusPoints)
                        if (checkoutModel!!.is_use_bonus != "1" && !bonusChecked) {
                            it.setUserBonusChecked(false)
                        } else {
                            it.enableBonusView()
                        }
                    } else {
                        it.disableBonusView()
                    }
                }
                refreshPriceDisplay()
            }

            override fun showError(code: Int, errorMessage: String) {
                KLog.d(TAG, "_onError:" + errorMessage)
            }
        }
    }

    /**
     * Precedence: the citizen travel card uses citizen_travel_info's flag with !!, vouchers use
     * the domestic travel flag when that info exists, and otherwise the store flag applies. For
     * example, one voucher on a store without domestic_travel_info keeps the store flag.
     */
    private fun computeAcceptPaymentFlag(): Int {
        return if (checkoutModel!!.is_use_travel_card == 1) {
            fragmentModel.storeInfo.citizen_travel_info!!.citizen_travel_accept_payment_flag
        } else if (travelVouchers.isEmpty()) {
            fragmentModel.storeInfo.accept_payment_flag
        } else {
            fragmentModel.storeInfo.domestic_travel_info?.let {
                it.domestic_travel_accept_payment_flag
            } ?: fragmentModel.storeInfo.accept_payment_flag
        }
    }

    /**
     * The token is written onto the same model that processCheckout received, so the handed-off
     * model carries it. Tracking runs only after a successful token.
     */
    private fun createTokenSubscriber(checkoutModel: CheckoutModel): RxSubscriber<Token> {
        return object : RxSubscriber<Token>() {
            override fun onSuccess(token: Token) {
                KLog.d(TAG, "_onNext:$token")
                checkoutModel.token = token.token
                view?.gotoProcessCheckout(checkoutModel, fragmentModel.storeInfo, fragmentModel.trackingBuilder)
                trackOrder()
            }

            override fun showError(code: Int, errorMessage: String) {
                KLog.e(TAG, "_onError:" + errorMessage)
                view?.showInvoiceInfo("", errorMessage)
            }
        }
    }

    /**
     * Requires a signed-in user and a network connection. The amount sent is the total after
     * vouchers minus the coupon: 2000 with one voucher is 1000, and minus a coupon of 100 gives
     * 900. An amount of 0 or less sends no request, and use_point must be numeric.
     */
    private fun checkCardPoint() {
        KLog.d(TAG, "checkCardPoint")
        val activity = view?.activity ?: return
        if (!User.getInstance().isSignedIn) {
            return
        }

        if (isCardPointAvailable()) {
            view?.enableCardPointView()
        }

        if (!NetworkUtil.isConnected(activity)) {
            view?.showInvoiceInfo("", activity.getString(R.string.error_no_network))
            return
        }
        checkoutModel?.let {
            val amount = getAmountAfterVoucher()
            val payAmount = amount - it.getMajiCoupon(amount)
            if (payAmount <= 0) return
            checkoutInteractor.getCardPoint(payAmount, fragmentModel.storeInfo.ch_id, fragmentModel.storeInfo.group_id, Integer.parseInt(it.use_point))
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(createCardPointSubscriber())
                    .addTo(disposables)
        }
    }

    /**
     * The result is applied to checkoutModel only while points are in use, but the tip is always
     * updated. user_points must be present and numeric because of the !! and parseInt.
     */
    private fun createCardPointSubscriber(): RxSubscriber<CardPoint> {
        return object : RxSubscriber<CardPoint>() {
            override fun onSuccess(cardPoint: CardPoint) {
                view?.let {
                    KLog.d(TAG, cardPoint.toString())
                    if (checkoutModel!!.isUsePoint()) {
                        checkoutModel!!.setCardPoint(cardPoint)
                    }
                    it.setCardPointTip(Integer.parseInt(cardPoint.user_points!!))
                    if (!isCardPointAvailable()) {
                        it.disableCardPointView()
                    }
                    refreshPriceDisplay()
                }
            }

            /**
             * On error the point box is unchecked and a network message is shown, provided a view
             * and activity exist.
             */
            override fun showError(code: Int, errorMessage: String) {
                KLog.e(TAG, errorMessage)
                view?.let {
                    it.activity?.let {
                        view?.setCardPointChecked(false)
                        view?.showInvoiceInfo("", it.getString(R.string.network_unstable))
                    }
                }
            }
        }
    }

    /**
     * Checks whether the chosen store accepts the order before selecting it. The loading dialog is
     * dismissed in both the success and the error callback.
     */
    override fun onMarketClick(superMerchandise: SuperMerchandise) {
        KLog.d(TAG, "onMarketClick.")
        view?.let {
            it.showLoadingDialog(false)
            systemInteractor.fetchMarketAccept(2, superMerchandise.cvsspot)
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(createMarketSubscriber(superMerchandise))
                    .addTo(disposables)
        }
    }

    private fun createMarketSubscriber(market: SuperMerchandise): RxSubscriber<MarketAccept> {
        return object : RxSubscriber<MarketAccept>() {
            /**
             * Only status 1 selects the store for the user and marks it in the list. Any other
             * status, or an error, shows the offline toast.
             */
            override fun onSuccess(marketAccept: MarketAccept) {
                view?.let {
                    KLog.d(TAG, "marketAcceptRxObserver:" + marketAccept)
                    it.dismissLoadingDialog()
                    if (marketAccept.status != 1) {
                        it.showToastRes(R.string.store_order_warning_market_offline)
                    } else {
                        User.getInstance().selectSuperMerchandise(it.activity, market)
                        it.setMarketAdapterSelect(market)
                    }
                }
            }

            override fun showError(code: Int, errorMessage: String) {
                view?.dismissLoadingDialog()
                view?.showToastRes(R.string.store_order_warning_market_offline)
            }
        }
    }

    /**
     * Matching uses contains, so "-1" is always accepted. For example, type "5" passes only if the
     * domestic travel flag passes Utils.matchesBit256.
     */
    private fun isTravelPaymentSupported(context: Context, paymentType: String, params: ProductDetail.DomesticTravelInfo): Boolean {
        val acceptPaymentFlag = params.domestic_travel_accept_payment_flag
        return (paymentType.contains("-1")
                || paymentType.contains("1") && Utils.matchesBit2(acceptPaymentFlag)
                || paymentType.contains("5") && Utils.matchesBit256(acceptPaymentFlag)
                || paymentType.contains("3") && Utils.matchesBit1024(acceptPaymentFlag)
                || paymentType.contains("0") && Utils.matchesBit1(acceptPaymentFlag)
                || paymentType.contains("4") && Utils.isLineAllowed(acceptPaymentFlag, context))
    }

    /**
     * With a tracking builder, the purchase attempt is recorded at phase 4. Without one, a cart
     * event with step 4 is sent for the product, group and channel.
     */
    private fun trackOrder() {
        val orderView = view ?: return
        val trackingBuilder = fragmentModel.trackingBuilder
        if (trackingBuilder != null) {
            trackingBuilder.setPhase(4)
            fragmentModel.trackingBuilder!!.build().trackPurchaseAttemptPhase(orderView.activity, 0)
        } else {
            TrackingWrapperManager.trackCartEvent(orderView.activity, fragmentModel.storeInfo.product_id, fragmentModel.storeInfo.group_id,
                    4, "", fragmentModel.storeInfo.ch_id)
        }
    }

    /**
     * Turns null into an empty string and returns any other input unchanged.
     */
    fun defaultIfEmpty(input: String?): String {
        return if (TextUtils.isEmpty(input)) "" else input ?: ""
    }

    override fun isMemoEnabled(): Boolean {
        return Utils.hasBit2Set(fragmentModel.storeInfo.shipments)
    }

    /**
     * Each voucher counts as 1000. For example, 2500 with one voucher gives 1500, and the result
     * can go below zero, as with 2500 and three vouchers giving -500.
     */
    override fun getAmountAfterVoucher(): Int {
        return fragmentModel.totalPrice - travelVouchers.size * 1000
    }

    /**
     * Returns the live list itself, so the Google Pay callback and the view share the same
     * contents.
     */
    override fun getPaymentTypes(): ArrayList<String> {
        return paymentTypeList
    }

    override fun getProductId(): Int {
        return fragmentModel.storeInfo.product_id
    }

    /**
     * Reads the last price summary, so it returns 0 before the first updateAmountDetail.
     */
    override fun getServiceFee(): Int {
        return priceDetail?.serviceFee ?: 0
    }

    override fun getBuyNumber(): Int {
        return fragmentModel.buyNumber
    }

    override fun getInvoiceType(): Int {
        return fragmentModel.storeInfo.invoice
    }

    /**
     * Holds the order inputs that Dart.inject copies from the bundle. unitPrice and totalPrice are
     * computed in init, and storeInfo is an empty SimpleStoreInfo until injection replaces it.
     */
    inner class OrderPaymentFragmentModel {
        var isShowSignUpSkip: Boolean = false
        var branch: RsStoreInfo.ProductInfoBean.BranchBean? = null
        var subProduct: RsStoreInfo.ProductInfoBean.SubProductsBean? = null
        var buyNumber: Int = 0
        var unitPrice: Int = 0
        var totalPrice: Int = 0
        var inventoryData: String? = null
        var trackingBuilder: Tracking.Builder? = null
        var reserveParam: ReserveParam? = null
        var storeInfo: SimpleStoreInfo = SimpleStoreInfo()
    }

    companion object
}
