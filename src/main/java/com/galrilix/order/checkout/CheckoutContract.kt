/*
 * Declares the MVP contracts for two checkout screens: an order payment form and a processing
 * screen built around a WebView, banners and counters. Each view interface extends
 * BaseContract.View, and each presenter is bound to its view type through BaseContract.Presenter.
 * Views mostly take values to display, while presenters take user events and expose amounts, ids
 * and state. gotoProcessCheckout is the one view member that carries a CheckoutModel, the store
 * info and a Tracking.Builder from the form. The interfaces hold no state or logic, so any
 * required call order lies with the classes that implement them.
 */
package com.galrilix.order.checkout

import android.net.Uri
import android.webkit.WebView
import com.galrilix.base.fragment.FragmentNavigation
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.Banner
import com.galrilix.model.SuperMerchandise
import com.galrilix.model.payment.Checkout
import com.galrilix.model.payment.CheckoutModel
import com.galrilix.model.payment.OrderPriceDetail
import com.galrilix.model.payment.PCode
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.tracking.Tracking

interface CheckoutContract {

    /**
     * Most members push values into the form. The getters and is* methods let the presenter read
     * form state back, such as isCardPointChecked, getSelectedCount and getUserName.
     */
    interface OrderPaymentView : BaseContract.View {
        fun showDiscountAllDialog()
        fun enableCitizenTravel()
        fun setUserNameHint(hint: String)
        fun showToast(message: String)
        fun setDeliveryAddress(deliveryAddress: String)
        fun setOrderCount(count: Int)
        fun setInvoiceEnabled(isEnabled: Boolean)
        fun showInvoiceInfo(selectedTitle: String, userInfo: String)
        fun showToastRes(message: Int)
        fun clearForm()
        /**
         * The Tracking.Builder is nullable, so an implementation must accept a call with no
         * tracking.
         */
        fun gotoProcessCheckout(result: CheckoutModel, simpleStoreInfo: SimpleStoreInfo, tracking: Tracking.Builder?)
        fun initMarketList()
        fun gotoSignUpPageWithSkipBtn(isShowSkip: Boolean)
        /**
         * Parameters named for visibility take an Int here, while switches such as
         * setBookingVisible and setInvoiceEnabled take a Boolean, so callers must pass the right
         * kind for each member.
         */
        fun setPriceDetailVisible(priceDetailVisible: Int)
        fun disableCardPointView()
        fun showOrderPolicy()
        fun setUserBonusChecked(checked: Boolean)
        fun setPromoteNoteVisibility(promoVisible: Int)
        fun setCreditNoteEnabled(isEnable: Boolean)
        fun lockMailInput()
        fun enableCardPointView()
        fun lockPhoneInput()
        fun enableBonusView()
        fun initInputValidation()
        fun showPaymentHint(message: String)
        fun initDeliveryList()
        fun setTravelVoucherText(subtitle: String)
        fun setProductVisibility(commodityVisible: Int)
        /**
         * This and the other read-back members return non-null types, so an implementation reports
         * a blank field as an empty string or false rather than null.
         */
        fun isCardPointChecked(): Boolean
        fun showRefundNotice()
        fun getUserPhone(): String
        fun isMarketSelected(): Boolean
        fun isSavePhoneChecked(): Boolean
        fun getUserMail(): String
        fun showOrderButton()
        fun setBookingTitle(titleRes: Int)
        fun dismissLoadingDialog()
        fun showGooglePayButton()
        fun disableBonusView()
        fun getUserName(): String
        fun setBookingText(message: String)
        fun setBookingVisible(isVisible: Boolean)
        fun setCardPointChecked(checked: Boolean)
        fun setStoreName(storeName: String)
        fun setCardPointTip(amount: Int)
        fun showCVCDialog()
        /**
         * Takes the same SuperMerchandise type that the presenter's onMarketClick receives.
         */
        fun setMarketAdapterSelect(marketAccept: SuperMerchandise)
        fun setMajiCouponVisibility(visibility: Int)
        fun setDeliveryContainerVisibility(visibility: Int)
        fun setBankPolicyVisibility(visibility: Int)
        fun setPaymentKindVisibility(payVisible: Int)
        fun setPaymentKindText(selectPayment: String)
        fun showPriceDetail(orderDetail: OrderPriceDetail)
        fun setReceiptContainerVisibility(visibility: Int)
        fun setCardPointVisibility(creditVisible: Int)
        /**
         * Sets a visibility and the payment text in one call, unlike the setters around it that
         * take a single value.
         */
        fun setElectronicCreditNotes(visible: Int, howPayText: String)
        fun setSavePhoneVisibility(selectedVisible: Int)
        fun setUserNameText(userName: String)
        fun setDonateText(text: String)
        fun showLoadingDialog(isCancelable: Boolean)
        fun getSelectedCount(): Int
        fun setCbUserBonusPoints(amount: Int)
        fun setTotalText(message: String)
        fun appendTotalPrice(price: String)
        fun setCouponText(couponText: String)
        fun setServiceFeeTitle(serviceFeeData: String)
        fun setProductName(productName: String)
        fun disableCitizenTravel()
        fun showMarketSelectContainer(noSelectVisible: Int)
        fun setDeliveryMarketClick(selectMarket: Boolean)
        fun setCitizenVisible(selectedVisible: Int)
        fun setReceiptTitle(text: String)
        fun setUserPointVisibility(checkBoxVisible: Int)
        fun setEmail(email: String)
        fun setPhone(phone: String)
        fun setStoreNameVisible(visible: Int)
    }

    /**
     * Mixes commands for view events, the on* and set* members, with getters. isCreditCardMode and
     * totalAmount are declared as vals, so each implementation must provide them as properties.
     */
    interface OrderPaymentPresenter : BaseContract.Presenter<OrderPaymentView> {
        fun getSpId(): Int
        fun refreshDeliveryData()
        fun onOrderClick()
        fun onAllDiscountClick()
        fun resetMajiCoupon()
        fun showServiceFeeTip()
        fun onCardPointChecked(isChecked: Boolean)
        fun setInvoiceOption(mail: String, isChecked: Boolean)
        fun saveUserInfo(name: String, mail: String, phone: String)
        fun onCitizenTravelChecked(isChecked: Boolean)
        fun setCardCvc(cvc: String)
        fun setRemark(memo: String)
        fun onSaveUserInfoChecked(isChecked: Boolean)
        fun onUserBonusChecked(isChecked: Boolean)
        /**
         * Takes the same name, mail and phone triple as saveUserInfo, matching what the view's
         * getUserName, getUserMail and getUserPhone return.
         */
        fun onClearOrSaveData(name: String, mail: String, phone: String)
        fun setInvoiceVisible(isVisible: Boolean)
        fun onTravelVoucherClick()
        /**
         * Takes the Google Pay token; an empty token is ignored.
         */
        fun startGooglePayCheckout(code: String)
        fun openTravelVoucherPage()
        val isCreditCardMode: Boolean
        val totalAmount: Int
        fun onMajiCouponCallback(pin: String, pCode: PCode)
        fun onMarketClick(superMerchandise: SuperMerchandise)
        fun isMemoEnabled(): Boolean
        fun getAmountAfterVoucher(): Int
        /**
         * The return type is the concrete ArrayList rather than List, so callers receive a mutable
         * list.
         */
        fun getPaymentTypes(): ArrayList<String>
        fun getProductId(): Int
        fun getServiceFee(): Int
        fun getBuyNumber(): Int
        fun getInvoiceType(): Int
    }

    /**
     * Its members include a WebView that callers can reach directly, page and Uri loading,
     * counters for retries and redirect countdown, banners, and share text.
     */
    interface ProcessCheckoutView : BaseContract.View {
        fun setMgmTitle(mgmTitle: String?)
        fun showCheckoutFinished()
        fun showStatus(pooStatus: Int)
        /**
         * Both arguments are nullable, so the implementation must handle a missing banner list or
         * footer.
         */
        fun showBanners(processCheckoutBanners: ArrayList<Banner>?, processCheckoutFooter: String?)
        fun showErrorPage(checkoutUrl: String)
        fun showProgress(progress: Int)
        fun showTitle(title: String?)
        fun showRetryCount(mIsOrderSuccess: Int)
        fun showEmptyState()
        fun showUrl(redirectURL: String?)
        fun setShareContentEnable()
        fun showNotice(checkoutResult: String?)
        fun hideBanner()
        /**
         * Exposes the view's WebView to callers of this interface, alongside loadWebPage and
         * loadUri, which load content into the view themselves.
         */
        fun getWebView(): WebView
        fun showMessage(result: String?)
        fun showError(errorCode: Int)
        fun showCount(count: Int)
        fun setMgmContent(text: String)
        fun gotoOrderDetailPage(checkout: Checkout?, cardType: Int)
        fun setNotSignInMgmText(text: String?)
        fun loadWebPage(paymentUrl: String, orderId: String)
        fun loadUri(parse: Uri)
        /**
         * Redeclared with the non-null FragmentNavigation type, so code holding a
         * ProcessCheckoutView gets the navigation without a null check.
         */
        override fun getFragmentNavigation(): FragmentNavigation
        fun showStepIndicator(mPaymentStep: Int)
        fun setWebViewVisible(isVisible: Boolean)
        fun showCancelConfirm()
        fun hideLoading()
        fun showRedirectCountdown(count: Int)
    }

    /**
     * checkoutUrl, returnUrl, fullName and isProcessing are vals the implementation must expose;
     * the remaining members are commands.
     */
    interface ProcessCheckoutPresenter : BaseContract.Presenter<ProcessCheckoutView> {
        val checkoutUrl: String
        val returnUrl: String
        val fullName: String
        fun onShareMgmClick(shareWay: Int)
        /**
         * Shows the order once the checkout result has arrived.
         */
        fun startCheckout()
        fun onCheckoutResume()
        fun processPayment(lineSignature: String)
        val isProcessing: Boolean
    }

}
