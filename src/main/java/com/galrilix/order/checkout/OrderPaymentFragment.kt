/*
 * Drives the checkout form as the view half of an MVP pair: the presenter pushes prices,
 * visibility flags and texts through the setter overrides, and user actions flow back through
 * presenter calls. Name, mail and phone are checked by a combined stream that sets inputValid and
 * saves the fields on every change. The order button is gated by that flag and by the loading
 * dialog. Sub-pages such as coupon, receipt, address list, payment kind, sign-up and policy pages
 * are opened by replaceFragment after their presenter is set, and some report back through
 * subscribed streams. onViewCreated subscribes the presenter before wiring listeners, and
 * onDestroyView disposes the form stream and dismisses the loader.
 */
package com.galrilix.order.checkout

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.constant.API
import com.galrilix.model.DeliveryBean
import com.galrilix.model.SuperMerchandise
import com.galrilix.model.payment.CheckoutModel
import com.galrilix.model.payment.OrderPriceDetail
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.my.coupon.CouponContract
import com.galrilix.my.coupon.CouponSelectFragment
import com.galrilix.my.coupon.CouponSelectPresenter
import com.galrilix.order.adapter.MarketAdapter
import com.galrilix.order.adapter.RecipientAdapter
import com.galrilix.order.receipt.OrderReceiptFragment
import com.galrilix.order.receipt.OrderReceiptPresenter
import com.galrilix.setting.deliveryaddress.AddSuperMerchandiseFragment
import com.galrilix.setting.deliveryaddress.DeliverAddressAddFragment
import com.galrilix.setting.deliveryaddress.tab.DeliverAddressListFragment
import com.galrilix.signup.SignUpFragment
import com.galrilix.tracking.Tracking
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.StringUtil
import com.galrilix.util.User
import com.galrilix.util.extensions.addOnBackPressedCallback
import com.galrilix.view.GalrilixViewUtils
import com.galrilix.view.web_browser.WebViewFragment
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.common.base.Preconditions
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import kotlinx.android.synthetic.main.fragment_order_payment.*
import kotlinx.android.synthetic.main.fragment_order_payment.view.*
import org.json.JSONObject
import rx.functions.Action1
import java.util.Hashtable
import java.util.regex.Pattern

/**
 * Most overrides write to layoutView children through ?. so a null lookup skips the write;
 * setTravelVoucherText, setBookingVisible, setBookingTitle and setBookingText use no such guard on
 * the view itself.
 */
class OrderPaymentFragment : BaseFragment<CheckoutContract.OrderPaymentView, CheckoutContract.OrderPaymentPresenter>(),
    CheckoutContract.OrderPaymentView {

    /**
     * Assigned in onCreateView; the touch listener and every setter read it, so any call before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var layoutView: View
    private val logTag = OrderPaymentFragment::class.java.simpleName
    /**
     * One cap for both lists, compared differently: a recipient add is refused at 5 or more
     * entries, while a market add is allowed only for a non-null list below 5. With 4 entries both
     * open their add pages; with 5 both show a warning; with a null list only the recipient page
     * opens.
     */
    private val maxDeliveryCount = 5
    private val viewUtils: GalrilixViewUtils = GalrilixViewUtils()
    /**
     * Kept so clearForm can dispose the validation stream when the view is destroyed.
     */
    private var inputSubscription: Disposable? = null
    /**
     * Written only by the validation stream; onOrderClick reads it.
     */
    private var inputValid: Boolean = false
    /**
     * Built once by showPaymentHint and reused afterwards; showDiscountAllDialog does not use it.
     */
    private var discountAllDialog: AlertDialog? = null
    private var loadingDialog: Dialog? = null
    /**
     * Holds the list dialog from showPolicyDialog so an item pick can dismiss it; each new policy
     * dialog replaces the reference.
     */
    private var marketDialog: AlertDialog? = null
    /**
     * Stays null until initMarketList runs, so setMarketAdapterSelect does nothing before then.
     */
    private var marketAdapter: MarketAdapter? = null
    /**
     * Enabled from construction and registered in onViewCreated. The form values are passed to
     * onClearOrSaveData before the page is popped, so the save runs while the fields still exist.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            KLog.d(logTag, "handleOnBackPressed")
            submitUserInfo()
            fragmentNavigation.popBackStack()
        }
    }

    // Clears the selected coupon when the trailing drawable of the discount field is tapped.
    private val discountTouchListener: View.OnTouchListener = View.OnTouchListener { _, event ->
        val actionPerformed = false
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.rawX
            val width = layoutView.tv_order_payment_discount.right
            // Index 2 is the right compound drawable. setCouponText sets one before it installs
            // this listener, so it is present whenever the listener is active.
            val drawableWidth = layoutView.tv_order_payment_discount.compoundDrawables[2].bounds.width()

            // Example: if the view's right edge is 600 and the drawable is 48 wide, a release at x
            // 552 or more clears the coupon, and one at 551 falls through.
            if (x >= (width - drawableWidth)) {
                KLog.d(logTag, "maji coupon clear click.")
                presenter?.apply {
                    resetMajiCoupon()
                    // After clearing the coupon, the card-point checkbox is re-enabled only for a
                    // non-zero total. A zero total leaves it disabled, as in setCardPointTip.
                    if (totalAmount != 0) enableCardPointView()
                }
                // Returning true consumes this release so nothing else acts on the tap that
                // cleared the coupon.
                return@OnTouchListener true
            }
        }
        // Any other event, or a release left of the drawable, returns false so the view handles it
        // normally.
        return@OnTouchListener actionPerformed
    }
    /**
     * Installed on the RecipientAdapter in initDeliveryList.
     */
    private val recipientClickListener: RecipientAdapter.ClickListener = object : RecipientAdapter.ClickListener {
        override fun onAddRecipient() {
            KLog.d(logTag, "onDeliveryFooterClick")
            presenter?.also {
                val list = User.getInstance().deliveryBeanList
                // A null list counts as room to add, so it falls through to the add page.
                if (list != null && list.size >= maxDeliveryCount) {
                    val message = getString(R.string.store_order_add_delivery_warning)
                    showToast(message)
                } else {
                    // getUserName and getUserPhone return the name and phone field texts.
                    val deliverAddressAddFragment = DeliverAddressAddFragment.newInstance(getUserName(), getUserPhone(), it.isMemoEnabled())
                    fragmentNavigation.replaceFragment(deliverAddressAddFragment)
                }
            }
        }

        override fun onRecipientSelected(deliveryBean: DeliveryBean) {
            KLog.d(logTag, "onListClickListener")

            // Hashtable refuses null values, so deliveryName must be non-null or this put throws.
            val deliveryHash = Hashtable<String, String>()
            deliveryHash["DeliveryName"] = deliveryBean.deliveryName
            // The choice goes to the User store first, and refreshDeliveryData then lets the
            // presenter read it back.
            User.getInstance().saveDeliveryInfo(context, deliveryHash, deliveryBean.deliveryAddress, deliveryBean.postCode, deliveryBean.deliveryMobileNumber)

            presenter?.refreshDeliveryData()
        }
    }
    /**
     * Installed on the MarketAdapter in initMarketList.
     */
    private val marketClickListener: MarketAdapter.ClickListener = object : MarketAdapter.ClickListener {
        override fun onFooterClick() {
            KLog.d(logTag, "onFooterClickListener")
            presenter?.also {
                val merchandiseList = User.getInstance().getSuperMerchandiseList(context)
                if (merchandiseList != null && merchandiseList.size < maxDeliveryCount) {
                    val productId = it.getProductId()
                    // The card holder fields are taken from the form at tap time, not from saved
                    // user info.
                    val cardUserName = et_store_order_payment_name.text.toString()
                    val cardPhone = et_store_order_payment_phone.text.toString()
                    val marketFragment = AddSuperMerchandiseFragment.newInstance(productId, cardUserName, cardPhone)
                    fragmentNavigation.replaceFragment(marketFragment)
                } else {
                    val message = getString(R.string.store_order_add_market_warning)
                    showToast(message)
                }
            }
        }

        override fun onMerchandiseClick(superMerchandise: SuperMerchandise) {
            KLog.d(logTag, "onListClickListener:$superMerchandise")
            presenter?.onMarketClick(superMerchandise)
        }
    }

    /**
     * The name field is null once the view is gone, so this does nothing after onDestroyView. It
     * is called from the back callback and before moving to checkout.
     */
    private fun submitUserInfo() {
        et_store_order_payment_name?.let {
            presenter?.onClearOrSaveData(
                et_store_order_payment_name.text.toString(),
                et_store_order_payment_mail.text.toString(),
                et_store_order_payment_phone.text.toString()
            )
        }
    }

    /**
     * The tick drawable moves to the chosen tab and the other tab's drawables are cleared. Only
     * the visible list and the invoice flag differ between the two tabs.
     */
    @OnClick(R.id.tv_market_title, R.id.tv_delivery_title, R.id.iv_question)
    fun onViewClicked(view: View) {
        // Clicks can arrive after detach. setDeliveryMarketClick also routes here programmatically.
        if (!isAdded) return
        when (view.id) {
            R.id.tv_market_title -> {
                KLog.d(logTag, "tv_market_title click.")
                clearCompoundDrawables(tv_delivery_title)
                showConfirmTick(tv_market_title)

                // The market tab shows the market list and makes the invoice visible; the delivery
                // tab does the reverse. isMarketSelected reads the market list's visibility, so
                // this toggle decides its result.
                rv_delivery_list?.visibility = View.GONE
                layoutView.rv_market_list.visibility = View.VISIBLE
                presenter?.setInvoiceVisible(true)
            }
            R.id.tv_delivery_title -> {
                KLog.d(logTag, "tv_delivery_title click.")
                clearCompoundDrawables(tv_market_title)
                showConfirmTick(tv_delivery_title)

                rv_delivery_list?.visibility = View.VISIBLE
                layoutView.rv_market_list?.visibility = View.GONE
                presenter?.setInvoiceVisible(false)
            }
            // The question icon only asks the presenter for the service fee tip and leaves the
            // tabs as they are.
            R.id.iv_question -> {
                KLog.d(logTag, "service fee question click.")
                presenter?.showServiceFeeTip()
            }
        }
    }

    /**
     * Both guards must pass before the presenter starts the order.
     */
    @OnClick(R.id.btn_store_order_next)
    fun onOrderClick() {
        KLog.d(logTag, "onOrderClick.")
        // While the loading dialog is up, taps are dropped so onOrderClick cannot run a second
        // time during an in-flight submission.
        if (loadingDialog?.isShowing == true) {
            KLog.d(logTag, "onOrderClick loading is showing.")
            return
        }
        // inputValid is written only by the form stream set up in initInputValidation, so it stays
        // false until that stream reports a valid form.
        if (inputValid) {
            presenter?.onOrderClick()
        } else {
            val payDetailError = getString(R.string.plz_input_complete_information)
            showToast(payDetailError)
        }
    }

    /**
     * Only non-empty phone and mail are required here, not a valid format, so the coupon page can
     * open while inputValid is false.
     */
    @OnClick(R.id.tv_order_payment_coupon)
    fun onPaymentCouponClick() {
        KLog.d(logTag, "onPaymentCouponClick")

        val cacheUserPhone: String = et_store_order_payment_phone.text.toString()
        val cacheUserMail: String = et_store_order_payment_mail.text.toString()
        if (!TextUtils.isEmpty(cacheUserPhone) && !TextUtils.isEmpty(cacheUserMail)) {
            presenter?.also {
                val price = it.getAmountAfterVoucher()
                val productId = it.getProductId()
                val buyNumber = it.getBuyNumber()
                val couponSelectFragment: BaseFragment<CouponContract.View, CouponContract.SelectPresenter> = CouponSelectFragment()

                // Price, product id, buy count, service fee and sp id come from the presenter at
                // tap time. A price change after this point does not reach the coupon page already
                // opened.
                val couponModel = CouponSelectPresenter.CouponSelectModel(
                    cacheUserMail,
                    cacheUserPhone,
                    price.toString(),
                    productId.toString(),
                    "",
                    "",
                    "",
                    buyNumber,
                    it.getServiceFee(),
                    it.getSpId()
                )
                val couponSelectPresenter = CouponSelectPresenter(couponModel).apply {
                    // The coupon page returns its result through this stream, and each emitted
                    // pair is forwarded as pin and pCode to onMajiCouponCallback.
                    pcodeStream.subscribe { pair ->
                        val pin = pair.first
                        val pCode = pair.second
                        presenter?.onMajiCouponCallback(pin, pCode)
                    }
                }
                // The presenter is set before navigation so the coupon page has it when it starts.
                couponSelectFragment.setPresenter(couponSelectPresenter)

                fragmentNavigation.replaceFragment(couponSelectFragment)
            }
        } else {
            Toast.makeText(context, getString(R.string.plz_input_phone_email), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unlike onOrderClick, this path checks neither inputValid nor the loading dialog before
     * calling the presenter.
     */
    @OnClick(R.id.rl_android_pay)
    fun onAndroidPayClick() {
        KLog.d(logTag, "onAndroidPayClick")
        presenter?.onOrderClick()
    }

    /**
     * The receipt page is built around the invoice type read from the presenter at tap time.
     */
    @OnClick(R.id.tv_order_payment_receipt)
    fun onOrderReceiptClick() {
        KLog.d(logTag, "onOrderReceiptClick")
        presenter?.also {
            val orderReceiptFragment = OrderReceiptFragment()
            val invoiceType = it.getInvoiceType()
            val orderReceiptPresenter = OrderReceiptPresenter(invoiceType)
            orderReceiptFragment.setPresenter(orderReceiptPresenter)

            fragmentNavigation.replaceFragment(orderReceiptFragment)
        }
    }

    /**
     * getSelectSubject() is forced with !!, so a null subject throws here. A delivery chosen on
     * the list page sends its memo to setRemark.
     */
    @OnClick(R.id.ll_order_payment_delivery)
    fun onOrderDeliveryClick() {
        KLog.d(logTag, "onOrderDeliveryClick")
        presenter?.also {
            val deliverAddressListFragment = DeliverAddressListFragment.newInstance(it.isMemoEnabled()).apply {
                getSelectSubject()!!.subscribe(Action1<DeliveryBean> { deliveryBean -> it.setRemark(deliveryBean.memo) })
            }
            fragmentNavigation.replaceFragment(deliverAddressListFragment)
        }
    }

    /**
     * The current label text is passed as the preselected choice, together with the payment types
     * from the presenter.
     */
    @OnClick(R.id.ll_order_payment_creditcard)
    fun onPaymentKindClick() {
        KLog.d(logTag, "onPaymentKindClick.")

        presenter?.also { orderRq ->
            orderRq.getPaymentTypes().let { it ->
                val choice = layoutView.tv_order_payment_kind?.text.toString()
                SetPaymentFragment.newInstance(it, choice).also { paymentFragment ->
                    fragmentNavigation.replaceFragment(paymentFragment)
                }
            }
        }

    }

    /**
     * If the API collection or either URL is unavailable, the method returns and no dialog is
     * shown.
     */
    @OnClick(R.id.tv_order_refund_policy)
    fun onRefundPolicyClick() {
        KLog.d(logTag, "onRefundPolicyClick")

        val bankPolicy = API.apiCollection?.getUrl(364) ?: return
        val refundPolicy = API.apiCollection?.getUrl(365) ?: return
        val policyArray = arrayOf<CharSequence>(getString(R.string.order_bank_policy), getString(R.string.order_refund_policy))
        val urlArray = arrayOf<CharSequence>(bankPolicy, refundPolicy)
        showPolicyDialog(policyArray, urlArray)
    }

    /**
     * Titles and URLs both come from string resources, paired by position.
     */
    @OnClick(R.id.tv_order_policy)
    fun onPolicyClick() {
        KLog.d(logTag, "onPolicyClick")

        val titleArray = arrayOf<CharSequence>(getString(R.string.hotel_order_policy1), getString(R.string.hotel_order_policy2))
        val urlArray = arrayOf<CharSequence>(getString(R.string.hotel_order_policy1_url), getString(R.string.hotel_order_policy2_url))
        showPolicyDialog(titleArray, urlArray)
    }

    /**
     * Titles and URLs are matched by index, so mismatched lengths return silently. Picking item i
     * opens urlArray[i] in a WebViewFragment titled titleArray[i].
     */
    private fun showPolicyDialog(titleArray: Array<CharSequence>, urlArray: Array<CharSequence>) {
        if (titleArray.size != urlArray.size) return

        val builder = AlertDialogFactory.newDialogBuilder(this.requireContext())
        builder.setItems(titleArray) { _, which ->
            KLog.d(logTag, "onClick:$which")
            val urlTitle = titleArray[which].toString()
            val orderPolicy = urlArray[which]
            fragmentNavigation.replaceFragment(WebViewFragment.newInstance(orderPolicy.toString(), urlTitle))
            marketDialog?.dismiss()
        }
        builder.setNegativeButton(getString(R.string.cancel), null)
        marketDialog = builder.show()

    }

    /**
     * Removes all four compound drawables, including the tab tick.
     */
    fun clearCompoundDrawables(view: TextView) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * context!! throws if the fragment is detached; onViewClicked checks isAdded before reaching
     * here.
     */
    fun showConfirmTick(view: TextView) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context!!, R.drawable.order_confirm_tick), null)
    }

    @OnClick(R.id.tv_travel_voucher)
    fun onNationTravelClick() {
        presenter?.onTravelVoucherClick()
    }

    /**
     * A null field is ignored. Clearing keyListener and focus stops editing, and the background is
     * made transparent.
     */
    fun makeReadOnly(text: EditText?) {
        text?.run {
            isFocusable = false
            isEnabled = false
            isCursorVisible = false
            keyListener = null
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun showLoadingDialog(isCancelable: Boolean) {
        // The dialog is built once with the flag from the first call. Later calls reuse it and
        // ignore their isCancelable value.
        if (loadingDialog == null) {
            loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(activity, isCancelable)
        }
        // Showing a dialog that is already visible leaves it shown.
        loadingDialog?.show()
    }

    override fun setOrderCount(count: Int) {
        layoutView.tv_store_order_count?.text = count.toString()
    }

    override fun setBankPolicyVisibility(visibility: Int) {
        layoutView.tv_store_order_bank_policy?.visibility = visibility
    }

    override fun setDeliveryContainerVisibility(visibility: Int) {
        layoutView.view_delivery_container?.visibility = visibility
    }

    override fun showRefundNotice() {
        presenter?.also {
            val mail = layoutView.et_store_order_payment_mail?.text.toString()
            it.setInvoiceOption(mail, true)
        }
    }

    override fun setDeliveryAddress(deliveryAddress: String) {
        layoutView.tv_order_payment_delivery?.text = deliveryAddress
    }

    override fun setReceiptContainerVisibility(visibility: Int) {
        layoutView.ll_order_payment_receipt_container?.visibility = visibility
    }

    /**
     * Returns 1 only when the credit-note row is not GONE and its box is checked. INVISIBLE counts
     * as shown, so a hidden but checked box still gives 1.
     */
    override fun getSelectedCount(): Int {
        val isInvisible = layoutView.ll_credit_note?.visibility == View.GONE
        val isChecked = layoutView.cb_credit_note?.isChecked ?: false
        return (if (isInvisible || !isChecked) 0 else 1)
    }

    override fun showToastRes(message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * With no dialog ever built this is a no-op, so it is safe to call from every result branch.
     */
    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun setCardPointTip(amount: Int) {
        val tipKey = getString(R.string.store_order_point_tips)
        val tipText = String.format(tipKey, amount)
        layoutView.tv_store_order_card_point_tip?.text = tipText

        // Zero disables the card-point controls and unchecks them through disableCardPointView. A
        // non-zero amount re-enables them without re-checking.
        if (amount == 0) disableCardPointView() else enableCardPointView()
    }

    @SuppressLint("StringFormatInvalid")
    override fun setCbUserBonusPoints(amount: Int) {
        KLog.d(logTag, "setCbUserBonusPoints:$amount")
        val bonusKey = getString(R.string.store_order_user_bonus)
        val showText = String.format(bonusKey, amount)
        KLog.d(logTag, showText)

        layoutView.tv_user_discount?.text = showText
        // Zero dims the bonus row and unchecks cb_user_discount through disableBonusView, which
        // fires its change listener.
        if (amount == 0) disableBonusView() else layoutView.tv_user_discount?.setTextColor(Color.BLACK)
    }

    /**
     * Greys the bonus text and disables the checkbox before unchecking it.
     */
    override fun disableBonusView() {
        KLog.d(logTag, "disableBonusView")
        layoutView.tv_user_discount?.setTextColor(Color.parseColor("#c8c8c8"))
        layoutView.cb_user_discount?.isEnabled = false
        setUserBonusChecked(false)
    }

    override fun setStoreName(storeName: String) {
        // An empty name keeps whatever text was there before.
        takeIf { storeName.isNotEmpty() }?.let { layoutView.tv_store_order_store_name?.text = storeName }
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * submitUserInfo runs before replaceFragment so the form is saved while its fields are still
     * attached.
     */
    override fun gotoProcessCheckout(result: CheckoutModel, simpleStoreInfo: SimpleStoreInfo, tracking: Tracking.Builder?) {
        KLog.d(logTag, "gotoProcessCheckout")
        Preconditions.checkNotNull(result)
        submitUserInfo()
        val processCheckoutFragment = ProcessCheckoutFragment()
        val processCheckoutPresenter = ProcessCheckoutPresenter(result, simpleStoreInfo, tracking)
        processCheckoutFragment.setPresenter(processCheckoutPresenter)
        fragmentNavigation.replaceFragment(processCheckoutFragment)
    }

    override fun setUserNameHint(hint: String) {
        layoutView.et_store_order_payment_name?.hint = hint
    }

    /**
     * The same visibility value is applied to the row; the text is replaced on every call.
     */
    override fun setElectronicCreditNotes(visible: Int, howPayText: String) {
        KLog.d("setElectronicCreditNotes")
        layoutView.ll_credit_note?.visibility = visible
        layoutView.tv_credit_note?.text = howPayText
    }

    /**
     * The adapter is created only once, and the guard on a null adapter makes repeat calls no-ops.
     * The recipient list is read from User at that moment and is not re-read by this method.
     */
    override fun initDeliveryList() {
        KLog.d(logTag, "initDeliveryList")
        if (isAdded) {
            if (layoutView.rv_delivery_list?.adapter == null) {
                val linearLayoutManager = LinearLayoutManager(context).apply { setOrientation(LinearLayoutManager.VERTICAL) }
                layoutView.rv_delivery_list?.layoutManager = linearLayoutManager

                val deliveryAdapter = RecipientAdapter().apply {
                    deliveryList = User.getInstance().getDeliveryBeanList()
                    setClickListener(recipientClickListener)
                }
                layoutView.rv_delivery_list?.adapter = deliveryAdapter
            }
        }
    }

    override fun setTotalText(message: String) {
        layoutView.tv_store_order_total?.text = message
    }

    override fun appendTotalPrice(price: String) {
        // Appends to the text set by setTotalText, so that call must come first or prices
        // accumulate.
        layoutView.tv_store_order_total?.append(price)
    }

    /**
     * Shows or hides the payment kind row that onPaymentKindClick opens.
     */
    override fun setPaymentKindVisibility(payVisible: Int) {
        layoutView.ll_order_payment_creditcard?.visibility = payVisible
    }

    /**
     * Skipped when detached, since the dialog needs a context.
     */
    override fun showInvoiceInfo(selectedTitle: String, userInfo: String) {
        if (isAdded) {
            AlertDialogFactory.createConfirmDialog(context, selectedTitle, userInfo).show()
        }
    }

    override fun setSavePhoneVisibility(selectedVisible: Int) {
        layoutView.ll_save_phone?.visibility = selectedVisible
    }

    /**
     * False when the view lookup is null or the box is unchecked.
     */
    override fun isSavePhoneChecked(): Boolean {
        return layoutView.cb_save_phone?.isChecked == true
    }

    /**
     * The placeholder text means no coupon, which gives a grey arrow and no clear handler. Any
     * other text gets the cancel icon and discountTouchListener. This is what puts a right
     * drawable in place before the listener can run. If context is null, only the text changes.
     */
    override fun setCouponText(couponText: String) {
        layoutView.tv_order_payment_discount?.text = couponText

        context?.also {
            val inputCoupon = getString(R.string.store_order_coupon_input)
            if (couponText == inputCoupon) {
                layoutView.tv_order_payment_discount?.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(it, R.drawable.hotelpage_gray_arrow), null)
                layoutView.tv_order_payment_discount?.setOnTouchListener(null)
            } else {
                layoutView.tv_order_payment_discount?.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(it, R.drawable.product_cancel), null)
                layoutView.tv_order_payment_discount?.setOnTouchListener(discountTouchListener)
            }
        }
    }

    override fun setTravelVoucherText(subtitle: String) {
        layoutView.tv_travel_voucher.text = subtitle
    }

    /**
     * Each value is printed after a literal dollar sign, so origPrice 1200 shows as $1200. %d
     * requires integer fields; any other type throws IllegalFormatConversionException.
     */
    override fun showPriceDetail(orderDetail: OrderPriceDetail) {
        layoutView.tv_orig_price?.text = String.format("$%d", orderDetail.origPrice)
        layoutView.tv_maji_coupon?.text = String.format("$%d", orderDetail.majiCoupon)
        layoutView.tv_maji_point?.text = String.format("$%d", orderDetail.majiCardPoint)
        layoutView.tv_service_fee?.text = String.format("$%d", orderDetail.serviceFee)
        layoutView.tv_maji_bonus?.text = String.format("$%d", orderDetail.majiBonus)
        layoutView.tv_final_price?.text = String.format("$%d", orderDetail.finalPrice)
    }

    override fun setServiceFeeTitle(serviceFeeData: String) {
        KLog.d("setServiceFeeTitle:$serviceFeeData")
        // An empty value keeps the current title.
        serviceFeeData.takeIf { it.isNotEmpty() }?.let { layoutView.tv_service_fee_title?.text = it }
    }

    /**
     * Locks the mail field and hides its clear button so it cannot be emptied.
     */
    override fun lockMailInput() {
        makeReadOnly(et_store_order_payment_mail)
        layoutView.btn_hotel_order_mail_clear?.visibility = View.GONE
    }

    /**
     * Does not change the checked state.
     */
    override fun enableCardPointView() {
        layoutView.tv_store_order_card_point_tip?.setTextColor(Color.BLACK)
        layoutView.cb_store_order_payment?.isEnabled = true
    }

    override fun setProductVisibility(commodityVisible: Int) {
        layoutView.ll_store_order_product?.visibility = commodityVisible
    }

    override fun setProductName(productName: String) {
        productName.takeIf { it.isNotEmpty() }?.let { layoutView.tv_store_order_product_name?.text = it }
    }

    override fun setPriceDetailVisible(priceDetailVisible: Int) {
        KLog.d("setPriceDetailVisible")
        layoutView.ll_price_detail_container?.visibility = priceDetailVisible
    }

    override fun setBookingVisible(isVisible: Boolean) {
        // Maps true to VISIBLE and false to GONE, so the row takes no space when hidden.
        layoutView.ll_store_order_booking.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun disableCardPointView() {
        KLog.d(logTag, "disableCardPointView")

        // Unchecking first makes isCardPointChecked false before the checkbox is disabled.
        setCardPointChecked(false)
        layoutView.tv_store_order_card_point_tip?.setTextColor(Color.parseColor("#c8c8c8"))
        layoutView.cb_store_order_payment?.isEnabled = false
    }

    override fun setBookingTitle(titleRes: Int) {
        // Falls back to an empty title when the activity is gone.
        layoutView.tv_store_order_booking_title.text = activity?.getString(titleRes) ?: ""
    }

    override fun setCardPointVisibility(creditVisible: Int) {
        layoutView.ll_card_point?.visibility = creditVisible
    }

    override fun showOrderPolicy() {
        layoutView.tv_order_policy?.visibility = View.VISIBLE
    }

    override fun setPromoteNoteVisibility(promoVisible: Int) {
        layoutView.payment_info_tv_promote_note?.visibility = promoVisible
    }

    override fun setDonateText(text: String) {
        layoutView.tv_order_payment_donate?.text = text
    }

    /**
     * This and showOrderButton switch between the same two controls, so exactly one of them is
     * visible after either call.
     */
    override fun showGooglePayButton() {
        layoutView.btn_store_order_next?.visibility = View.GONE
        layoutView.rl_android_pay?.visibility = View.VISIBLE
    }

    override fun setMajiCouponVisibility(visibility: Int) {
        layoutView.ll_maji_coupon_container?.visibility = visibility
    }

    override fun setPaymentKindText(selectPayment: String) {
        layoutView.tv_order_payment_kind?.text = selectPayment
    }

    /**
     * A new dialog is built on every call. Confirm calls onAllDiscountClick, and the dialog has an
     * empty title.
     */
    override fun showDiscountAllDialog() {
        val showText = getString(R.string.store_order_discount_all_msg)
        AlertDialogFactory.createConfirmDialogWithListener(
            activity,
            "",
            showText
        ) { _, _ -> presenter?.onAllDiscountClick() }.show()
    }

    override fun enableCitizenTravel() {
        KLog.d(logTag, "enableCitizenTravel")
        layoutView.tv_citizen_travel?.setTextColor(Color.parseColor("#000000"))
        layoutView.cb_citizen_travel?.isEnabled = true
    }

    /**
     * Unchecking before disabling fires the citizen-travel listener with false if the box was
     * checked.
     */
    override fun disableCitizenTravel() {
        KLog.d(logTag, "disableCitizenTravel")
        layoutView.tv_citizen_travel?.setTextColor(Color.parseColor("#c8c8c8"))
        layoutView.cb_citizen_travel?.isChecked = false
        layoutView.cb_citizen_travel?.isEnabled = false
    }

    override fun setMarketAdapterSelect(marketAccept: SuperMerchandise) {
        KLog.d(logTag, "setMarketAdapterSelect")

        marketAdapter?.selectMerchandise(marketAccept)
    }

    /**
     * A checked box in a hidden card-point row counts as unchecked.
     */
    override fun isCardPointChecked(): Boolean {
        return layoutView.ll_card_point?.visibility == View.VISIBLE && layoutView.cb_store_order_payment?.isChecked == true
    }

    override fun showMarketSelectContainer(noSelectVisible: Int) {
        KLog.d(logTag, "showMarketSelectContainer")

        layoutView.ll_market_container?.visibility = noSelectVisible
    }

    /**
     * A false emission from the sign-up page pops the back stack. Posting the replace to a Handler
     * defers it to a later pass of the current thread's message loop.
     */
    @SuppressLint("CheckResult")
    override fun gotoSignUpPageWithSkipBtn(isShowSkip: Boolean) {
        KLog.d(logTag, "gotoSignUpPageWithSkipBtn")

        if (isAdded) {
            val signUpFragment = SignUpFragment.newInstance(isShowSkip)
            signUpFragment.subject.subscribe {
                if (!it) fragmentNavigation.popBackStack()
            }

            Handler().post { fragmentNavigation.replaceFragment(signUpFragment) }
        }
    }

    override fun showPaymentHint(message: String) {
        val activity: Activity = activity ?: return

        // The dialog is built once, so its message comes from the first call. Confirm calls
        // openTravelVoucherPage, and cancel only dismisses.
        if (this.discountAllDialog == null) {
            this.discountAllDialog = AlertDialogFactory.createTwoButtonDialog(activity, "", message, activity.getString(R.string.btn_confirm), activity.getString(R.string.btn_cancel), DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> presenter?.openTravelVoucherPage()
                    DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                }
            })
        }
        // Because this runs on every call, the cached dialog stays cancelable even if something
        // else changed it.
        discountAllDialog?.setCancelable(true)
        discountAllDialog?.show()
    }

    /**
     * Reuses the tab click path, so the isAdded check and the invoice toggle apply here too.
     */
    override fun setDeliveryMarketClick(selectMarket: Boolean) {
        KLog.d(logTag, "setDeliveryMarketClick:$selectMarket")
        onViewClicked(if (selectMarket) tv_market_title else tv_delivery_title)
    }

    override fun setCitizenVisible(selectedVisible: Int) {
        KLog.d(logTag, "setCitizenVisible:$selectedVisible")
        layoutView.ll_citizen_travel?.visibility = selectedVisible
    }

    /**
     * Unlike disableBonusView, this sets the box to checked, which fires onUserBonusChecked(true)
     * if it was unchecked.
     */
    override fun enableBonusView() {
        KLog.d(logTag, "enableBonusView")
        layoutView.tv_user_discount?.setTextColor(Color.BLACK)
        layoutView.cb_user_discount?.isEnabled = true
        setUserBonusChecked(true)
    }

    override fun setUserBonusChecked(checked: Boolean) {
        layoutView.cb_user_discount?.isChecked = checked
    }

    override fun getUserName(): String {
        return layoutView.et_store_order_payment_name?.text.toString()
    }

    override fun setReceiptTitle(text: String) {
        layoutView.tv_order_payment_receipt_title?.text = text
    }

    /**
     * Disabling also unchecks the box, so getSelectedCount returns 0 afterwards.
     */
    override fun setCreditNoteEnabled(isEnable: Boolean) {
        val colorCode = if (isEnable) "#333333" else "#c8c8c8"
        val colorResId = Color.parseColor(colorCode)

        layoutView.cb_credit_note?.isEnabled = isEnable
        layoutView.tv_credit_note?.setTextColor(colorResId)
        if (!isEnable) layoutView.cb_credit_note?.isChecked = false
    }

    override fun setUserPointVisibility(checkBoxVisible: Int) {
        KLog.d(logTag, "setUserPointVisibility:$checkBoxVisible")
        layoutView.ll_user_discount?.visibility = checkBoxVisible
    }

    /**
     * The entered text goes to setCardCvc, and the field accepts numeric input only.
     */
    override fun showCVCDialog() {
        KLog.d(logTag, "showCVCDialog")
        val editAlertDialogClickListener = AlertDialogFactory.OnEditAlertDialogClickListener { editContent -> run { presenter?.setCardCvc(editContent) } }
        val cvcTitle = getString(R.string.input_creditcard_cvv_title)
        AlertDialogFactory.createEditDialog(context, cvcTitle, "", editAlertDialogClickListener, 3, InputType.TYPE_CLASS_NUMBER).show()
    }

    override fun setUserNameText(userName: String) {
        KLog.d(logTag, "setUserNameText:$userName")
        layoutView.et_store_order_payment_name?.setText(userName)
    }

    /**
     * combineLatest emits once each of the three field streams has emitted, and then again on any
     * change. Each emission updates inputValid and sends the current texts to saveUserInfo whether
     * the form is valid or not.
     */
    override fun initInputValidation() {
        val nameObservable = viewUtils.bindClearButton(layoutView.et_store_order_payment_name, layoutView.btn_hotel_order_name_clear)
        val mailObservable = viewUtils.bindClearButton(layoutView.et_store_order_payment_mail, layoutView.btn_hotel_order_mail_clear)
        val phoneObservable = viewUtils.bindClearButton(layoutView.et_store_order_payment_phone, layoutView.btn_hotel_order_phone_clear)

        inputSubscription = Observable.combineLatest(nameObservable, mailObservable, phoneObservable, Function3<CharSequence, CharSequence, CharSequence, Boolean> { name, mail, phone ->
            var isNameValid = !TextUtils.isEmpty(name)
            layoutView.et_store_order_payment_name?.error = if (isNameValid) null else getString(R.string.name_not_filled)

            val isMailValid = !TextUtils.isEmpty(mail) && Patterns.EMAIL_ADDRESS.matcher(mail).matches()
            layoutView.et_store_order_payment_mail?.error = if (isMailValid) null else getString(R.string.email_format_error)

            // The phone must also match Patterns.PHONE in full. Example: 0912345678 is 09 plus 8
            // digits and passes. 0812345678 fails, and so does 091234567, which has 7 digits.
            // Because the group is repeated, 090912345678 also passes.
            val matcher = Pattern.compile("(09)+[0-9]{8}").matcher(phone)
            var isPhoneValid = !TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches() && matcher.matches()
            layoutView.et_store_order_payment_phone?.error = if (!isPhoneValid) getString(R.string.phone_format_error) else null

            val formValid = isNameValid && isMailValid && isPhoneValid
            return@Function3 formValid
        }).subscribe { isValid ->
            inputValid = isValid
            presenter?.saveUserInfo(
                layoutView.et_store_order_payment_name?.text.toString(),
                layoutView.et_store_order_payment_mail?.text.toString(),
                layoutView.et_store_order_payment_phone?.text.toString()
            )
        }
    }

    override fun setEmail(email: String) {
        KLog.d(logTag, "setUserMail:$email")

        layoutView.et_store_order_payment_mail?.setText(email)
    }

    /**
     * The tab toggle in onViewClicked sets this visibility, so it tells which tab was chosen last.
     */
    override fun isMarketSelected(): Boolean {
        return layoutView.rv_market_list?.visibility == View.VISIBLE
    }

    override fun setCardPointChecked(checked: Boolean) {
        layoutView.cb_store_order_payment?.isChecked = checked
    }

    /**
     * Like initDeliveryList this builds the adapter once, but without an isAdded check. The
     * adapter is stored so setMarketAdapterSelect can reach it.
     */
    override fun initMarketList() {
        KLog.d(logTag, "initDeliveryList")
        if (layoutView.rv_market_list?.adapter == null) {
            val linearLayoutManager = LinearLayoutManager(context).apply { setOrientation(LinearLayoutManager.VERTICAL) }
            layoutView.rv_market_list?.layoutManager = linearLayoutManager

            marketAdapter = MarketAdapter().also {
                it.super_merchandise(User.getInstance().getSuperMerchandiseList(context))
                it.setClickListener(marketClickListener)
            }
            layoutView.rv_market_list?.adapter = marketAdapter
        }
    }

    override fun setPhone(phone: String) {
        layoutView.et_store_order_payment_phone?.setText(phone)
    }

    override fun lockPhoneInput() {
        makeReadOnly(et_store_order_payment_phone)
        btn_hotel_order_phone_clear?.visibility = View.GONE
    }

    override fun getUserMail(): String {
        return layoutView.et_store_order_payment_mail?.text.toString()
    }

    override fun setBookingText(message: String) {
        layoutView.tv_store_order_booking.text = message
    }

    override fun showOrderButton() {
        layoutView.btn_store_order_next?.visibility = View.VISIBLE
        layoutView.rl_android_pay?.visibility = View.GONE
    }

    /**
     * Intentionally empty; the invoice is controlled through setInvoiceVisible in the presenter.
     */
    override fun setInvoiceEnabled(isEnabled: Boolean) {}

    override fun setStoreNameVisible(visible: Int) {
        layoutView.ll_store_order_store_name?.visibility = visible
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        KLog.d(logTag, "onActivityResult")
        // Result of the Google Pay payment sheet.
        if (requestCode == 1003) {
            try {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // On RESULT_OK with null data nothing runs, and the loading dialog stays
                        // as it was.
                        data?.also {
                            // A null PaymentData throws here, and so does JSON without
                            // paymentMethodData or tokenizationData below. Both land in the catch,
                            // which dismisses the loader and shows the error toast.
                            val paymentData: PaymentData = PaymentData.getFromIntent(it)!!
                            val paymentInfo = paymentData.toJson()

                            val paymentMethodData = JSONObject(paymentInfo).getJSONObject("paymentMethodData").getJSONObject("tokenizationData")
                            // The whole tokenizationData object, not only its token field, is
                            // passed on as a JSON string.
                            val tokenMessage = paymentMethodData.toString()
                            KLog.d(logTag, "tokenizationData:$tokenMessage")
                            // The loader is dismissed before the token is handed on, because
                            // startGooglePayCheckout may show its own UI.
                            dismissLoadingDialog()

                            presenter?.startGooglePayCheckout(tokenMessage)
                        }
                    }

                    Activity.RESULT_CANCELED -> {
                        KLog.d(logTag, "RESULT_CANCELED")
                        dismissLoadingDialog()
                    }

                    AutoResolveHelper.RESULT_ERROR -> {
                        val status: Status = AutoResolveHelper.getStatusFromIntent(data)
                        KLog.d(logTag, "RESULT_ERROR:$status")
                        dismissLoadingDialog()
                        Toast.makeText(context, getString(R.string.error_server), Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        dismissLoadingDialog()
                        Toast.makeText(context, getString(R.string.error_server), Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                KLog.e(logTag, e)
                dismissLoadingDialog()
                Toast.makeText(context, getString(R.string.error_server), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Clearing first keeps items from other screens out of the menu before this fragment's menu is
     * inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_main, menu)
        super.onCreateOptionsMenu(menu, inflater)
        actionbar.setNavigationIcon(R.drawable.back_arrow)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layoutView = inflater.inflate(R.layout.fragment_order_payment, null)
        // Without this flag onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
        return layoutView
    }

    /**
     * Disposing first stops the validation stream from writing into views that are being torn
     * down.
     */
    override fun onDestroyView() {
        KLog.d(logTag, "onDestroyView")

        clearForm()
        dismissLoadingDialog()
        super.onDestroyView()
    }

    /**
     * Only disposes the validation stream; field contents are left as they are.
     */
    override fun clearForm() {
        inputSubscription?.takeIf { !it.isDisposed }?.dispose()
    }

    /**
     * presenter.subscribe runs before the checkbox listeners are attached, so checkbox states set
     * synchronously during subscribe do not reach onCardPointChecked, onUserBonusChecked or
     * onCitizenTravelChecked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actionbar?.setTitle("")
        (this.activity as AppCompatActivity).setSupportActionBar(this.actionbar)
        layoutView.actionbar_title_no_arrow?.text = getString(R.string.store_order_title)

        presenter?.subscribe()

        layoutView.cb_store_order_payment?.setOnCheckedChangeListener { _, isChecked -> presenter?.onCardPointChecked(isChecked) }
        // Underlines the two policy links while keeping their existing paint flags.
        layoutView.tv_store_order_bank_policy?.paintFlags = layoutView.tv_store_order_bank_policy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        layoutView.tv_order_policy?.paintFlags = layoutView.tv_order_policy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // StringUtil.inputFilter replaces any filters already on the name field.
        layoutView.et_store_order_payment_name.filters = arrayOf<InputFilter>(StringUtil.inputFilter)

        layoutView.cb_user_discount.setOnCheckedChangeListener { _, isChecked -> run { presenter?.onUserBonusChecked(isChecked) } }
        // The checked state is set before the listener is attached, so this initial value does not
        // call onSaveUserInfoChecked. With no presenter it defaults to checked.
        layoutView.cb_save_phone?.isChecked = presenter?.isCreditCardMode ?: true
        layoutView.cb_save_phone?.setOnCheckedChangeListener { _, isChecked -> presenter?.onSaveUserInfoChecked(isChecked) }
        layoutView.cb_citizen_travel?.setOnCheckedChangeListener { _, isChecked ->
            presenter?.onCitizenTravelChecked(isChecked)
        }

        // Registered last, after the form is wired, so a back press saves values from a ready
        // form.
        addOnBackPressedCallback(backPressCallback)
    }

    override fun getUserPhone(): String {
        return layoutView.et_store_order_payment_phone?.text.toString()
    }

    companion object
}
