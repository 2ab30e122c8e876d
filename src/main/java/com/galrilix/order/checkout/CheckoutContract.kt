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

/**
 * Holds the view and presenter contracts for two checkout steps: the order payment form and the
 * checkout processing screen.
 */
interface CheckoutContract {

    /**
     * Most members push values into the form. The getters and is* methods let the presenter read
     * form state back, such as card validity, selected count and coupon code.
     */
    interface OrderPaymentView : BaseContract.View {
        fun showLoadingDialog()
        fun hideLoadingDialog()
        fun showErrorMessage(title: String)
        fun showMobilePhone(promoText: String)
        fun showEmail(deliveryAddress: String)
        fun showDeliveryStatus(count: Int)
        fun setInvoiceEnabled(isEnabled: Boolean)
        fun showInvoiceInfo(selectedTitle: String, userInfo: String)
        fun showPaymentMethod(message: Int)
        fun clearForm()
        fun showCheckoutResult(result: CheckoutModel, simpleStoreInfo: SimpleStoreInfo, tracking: Tracking.Builder?)
        fun hideKeyboard()
        fun setDeliveryVisible(noDeliveryVisible: Boolean)
        fun showQuantity(priceDetailVisible: Int)
        fun showEmptyPayment()
        fun showEmptyCart()
        fun setSubmitButtonEnabled(z: Boolean)
        fun showPointsUsed(promoVisible: Int)
        fun setLoadingVisible(isEnable: Boolean)
        fun showSuccessPage()
        fun showTimeout()
        fun showCancelDialog()
        fun showRetryDialog()
        fun showCvvInput()
        fun showPaymentHint(message: String)
        fun showTermsError()
        fun showPhoneError(subtitle: String)
        fun showQuantityError(commodityVisible: Int)
        /**
         * These calls return live form state, so the view must be attached when the presenter
         * calls them.
         */
        fun isCardValid(): Boolean
        fun showRefundNotice()
        fun getCardNumber(): String
        fun isSubmitEnabled(): Boolean
        fun isInvoiceSelected(): Boolean
        fun getReceiverName(): String
        fun showProcessing()
        fun showRemainingTime(message: Int)
        fun hideProgressBar()
        fun showOrderSummary()
        fun hideProcessing()
        fun getCouponCode(): String
        fun showCouponError(message: String)
        fun showCouponError(refundVisible: Boolean)
        fun setCouponEnabled(couponEnabled: Boolean)
        fun showCouponMessage(marketText: String)
        fun showCouponAmount(amount: Int)
        fun showCheckoutError()
        fun showMerchandise(marketAccept: SuperMerchandise)
        fun showOrderNumber(isSwitchVisible: Int)
        fun showOrderStatus(status: Int)
        fun showStatusCode(status: Int)
        fun showServiceFee(payVisible: Int)
        fun showCardNumber(selectPayment: String)
        fun showPriceDetail(orderDetail: OrderPriceDetail)
        fun showDiscount(status: Int)
        fun showBookingFee(creditVisible: Int)
        fun showPaymentError(visible: Int, howPayText: String)
        fun showTotalPrice(selectedVisible: Int)
        fun showNote(marketText: String)
        fun showCouponType(text: String)
        fun setAgreeEnabled(isEnable: Boolean)
        fun getSelectedCount(): Int
        fun showTax(amount: Int)
        fun showDeliveryNoteText(message: String)
        fun appendTotalPrice(price: String)
        fun showReceiver(selectedReceipt: String)
        fun showDeliveryNote(serviceFeeData: String)
        fun showAddressText(storeText: String)
        fun disableCitizenTravel()
        fun showMarketSelectContainer(noSelectVisible: Int)
        fun setPrivacyChecked(deliverVisible: Boolean)
        fun showCityDistrict(selectedVisible: Int)
        fun showShippingInfo(text: String)
        fun setUserPointVisibility(checkBoxVisible: Int)
        fun setEmail(email: String)
        fun setPhone(phone: String)
        fun setStoreNameVisible(visible: Int)
    }

    /**
     * Covers coupon, invoice, payment-type and card handling for the order form. Receipt data can
     * be written to the keychain from here.
     */
    interface OrderPaymentPresenter : BaseContract.Presenter<OrderPaymentView> {
        fun getSelectedPaymentType(): Int
        fun refreshPriceDetail()
        fun validateForm()
        fun submitOrder()
        fun clearCoupon()
        fun loadCheckoutData()
        fun onCardPointChecked(isChecked: Boolean)
        fun setInvoiceOption(mail: String, isChecked: Boolean)
        fun saveCardInfo(name: String, mail: String, phone: String)
        fun setDeliveryEnabled(isEnabled: Boolean)
        fun setPaymentCode(cvc: String)
        fun setRemark(memo: String)
        fun setProgressVisible(isVisible: Boolean)
        fun setRememberCard(remember: Boolean)
        fun updateBillingInfo(name: String, mail: String, phone: String)
        fun setInvoiceVisible(isVisible: Boolean)
        fun cancelPayment()
        /**
         * Takes the Google Pay token; an empty token is ignored.
         */
        fun applyCoupon(code: String)
        fun resetCheckoutState()
        val isCreditCardMode: Boolean
        val totalAmount: Int
        fun selectPaymentChannel(result: String, pCode: PCode)
        fun addMerchandise(superMerchandise: SuperMerchandise)
        fun isMemoEnabled(): Boolean
        fun getAmountAfterVoucher(): Int
        fun getPaymentTypes(): ArrayList<String>
        fun getProductId(): Int
        fun getServiceFee(): Int
        fun getBuyNumber(): Int
        fun getInvoiceType(): Int
    }

    /**
     * Shows the checkout progress, which may load a payment page in a WebView.
     */
    interface ProcessCheckoutView : BaseContract.View {
        fun showOrderId(orderId: String?)
        fun showCheckoutFinished()
        fun showStatus(pooStatus: Int)
        fun showBanners(processCheckoutBanners: ArrayList<Banner>?, processCheckoutFooter: String?)
        fun showErrorPage(checkoutUrl: String)
        fun showProgress(progress: Int)
        fun showTitle(title: String?)
        fun showRetryCount(mIsOrderSuccess: Int)
        fun showEmptyState()
        fun showUrl(redirectURL: String?)
        fun hideWebView()
        fun showNotice(checkoutResult: String?)
        fun hideBanner()
        /**
         * Returns the WebView itself, so the presenter can drive the payment page directly.
         */
        fun getWebView(): WebView
        fun showMessage(result: String?)
        fun showError(errorCode: Int)
        fun showCount(count: Int)
        fun showPaymentUrl(paymentUrl: String)
        fun showCheckoutData(checkout: Checkout?, invoiceStatus: Int)
        fun showBannerText(text: String?)
        fun loadWebPage(paymentUrl: String, orderId: String)
        fun loadUri(parse: Uri)
        /**
         * Declared non-null here, so every implementation must supply a navigation instance.
         */
        override fun getFragmentNavigation(): FragmentNavigation
        fun showStepIndicator(mPaymentStep: Int)
        fun setWebViewVisible(isVisible: Boolean)
        fun showCancelConfirm()
        fun hideLoading()
        fun showRedirectCountdown(count: Int)
    }

    /**
     * Starts or cancels checkout, gives the return and checkout URLs, and manages the timer.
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
