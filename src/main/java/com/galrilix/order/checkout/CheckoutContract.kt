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
        fun showErrorMessage(message: String)
        fun showMobilePhone(mobilePhone: String?)
        fun showEmail(email: String?)
        fun showAddress(deliveryAddress: String?)
        fun showDeliveryStatus(deliveryStatus: Int)
        fun setInvoiceVisible(visible: Boolean)
        fun setInvoiceEnabled(enabled: Boolean)
        fun showInvoiceInfo(invoiceType: String?, invoiceTypeName: String?)
        fun showPaymentMethod(paymentType: Int)
        fun clearForm()
        fun showStoreName(storeName: String?)
        fun showCheckoutResult(checkoutModel: CheckoutModel, storeInfo: SimpleStoreInfo, builder: Tracking.Builder)
        fun hideKeyboard()
        fun showRegion(region: String)
        fun showCity(city: String)
        fun setDeliveryVisible(isVisible: Boolean)
        fun showInvoiceTitle(invoiceTitle: String)
        fun showQuantity(quantity: Int)
        fun showEmptyPayment()
        fun showEmptyCart()
        fun setSubmitButtonEnabled(enabled: Boolean)
        fun showShippingFee(shippingFee: Int)
        fun showPointsUsed(pointsUsed: Int)
        fun showCardHolder(cardHolder: String)
        fun setLoadingVisible(isVisible: Boolean)
        fun saveInvoiceData()
        fun showSuccessPage()
        fun showTimeout()
        fun showCancelDialog()
        fun showRetryDialog(retryCount: Int)
        fun showCvvInput()
        fun showPaymentHint(hint: String)
        fun updateInvoiceCarrier(carrier: String)
        fun setRememberCard(rememberCard: Boolean)
        fun showTermsDialog()
        fun showTermsError()
        fun showPhoneError(phoneError: String)
        fun showQuantityError(canChoose: Int)
        /**
         * These calls return live form state, so the view must be attached when the presenter
         * calls them.
         */
        fun isCardValid(): Boolean
        fun showRefundNotice(notice: String)
        fun selectPayment(paymentType: String)
        fun getCardNumber(): String?
        fun isSubmitEnabled(): Boolean
        fun isInvoiceSelected(): Boolean
        fun getReceiverName(): String?
        fun processPayment()
        fun showNextStep()
        fun showProcessing()
        fun showRemainingTime(time: Int)
        fun hideProgressBar()
        fun showOrderSummary()
        fun hideProcessing()
        fun getCouponCode(): String
        fun showCouponError(hint: String)
        fun setCouponEnabled(b: Boolean)
        fun showCouponMessage(hint: String)
        fun showCouponAmount(couponAmount: Int)
        fun showCheckoutError(errorCode: Int)
        fun showSuperMerchnadise(m: SuperMerchandise?)
        fun showOrderNumber(orderNumber: Int)
        fun showOrderStatus(orderStatus: Int)
        fun showStatusCode(statusCode: Int)
        fun showServiceFee(serviceFee: Int)
        fun showCardNumber(cardNumber: String)
        fun showReceiptType(receiptType: Int)
        fun showPriceDetail(priceDetail: OrderPriceDetail?)
        fun showDiscount(discount: Int)
        fun showBookingFee(bookingFee: Int)
        fun showPaymentError(code: Int, message: String?)
        fun showTotal(total: Int)
        fun showNote(note: String)
        fun showCouponType(couponType: Int)
        fun setAgreeEnabled(isNeedConfirmTerms: Boolean)
        fun getSelectedCount(): Int
    }

    /**
     * Covers coupon, invoice, payment-type and card handling for the order form. Receipt data can
     * be written to the keychain from here.
     */
    interface OrderPaymentPresenter : BaseContract.Presenter<OrderPaymentView> {
        fun getStoreId(): Int
        fun addSuperMerchandise(superMerchandise: SuperMerchandise)
        fun resetPaymentState()
        /**
         * Both arguments may be null, so implementations must handle a missing selection or
         * missing PCode.
         */
        fun selectAndCheckPcode(
            selectedItemString: String?,
            ePayment: PCode?
        )

        fun submitOrder()
        fun checkPaymentStatus(): Int
        fun checkRentCredit(): Int
        fun isOtherPaymentTypes(): Boolean
        fun applyCoupon()
        fun setAgreeTerms(isChecked: Boolean)
        fun updateReceiptInfo(receiptType: String)

        fun updateInvoiceTitleFamilyPlan(invoiceTitle: String?)
        /**
         * Takes receipt type, address and title together so they are saved as one set.
         */
        fun saveReceiptInfo2Keychain(
            receiptType: String,
            address: String,
            invoiceAddressTitle: String
        )

        fun cancelPay()
        fun cancelTimer()
        fun getRemainCount(): Int
        fun getQuantity(): Int
        fun setupInvoiceRadioIfChecked(isChecked: Boolean)
        fun setInvoiceFamilyRadioIfChecked(isChecked: Boolean)
        fun setInvoiceOption(invoiceRadioButtonName: String, showAbandon: Boolean)
        fun getTotalPrice(): Int
        fun getInvoiceOptionNames(): ArrayList<String>
        fun loadCheckoutData()
        fun getPaymentStatus(): Int

        fun updateCardInfo(sNum1: String?, sOther: String?, sPaymentType: String?)

        fun processForEntryPassDetail(sResult: String?)

        fun processInvoiceHintMessage(showAddressView: Boolean)

        fun setRememberCard(isChecked: Boolean)
        fun clearCoupon()
        fun checkCouponUsed(): Boolean
    }

    /**
     * Shows the checkout progress, which may load a payment page in a WebView.
     */
    interface ProcessCheckoutView : BaseContract.View {
        fun showOrderId(orderId: String?)
        fun showFinished()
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
        /**
         * The card security code is passed in by the caller, not read from stored data.
         */
        fun startCheckout(cvv2: String)
        fun cancelCheckout()
        fun getReturnUrl(): String?
        fun getCheckoutUrl(): String
        fun getSaveCardNum(): String?
        fun setpoint(step: Int)
        fun processRedirectPage(): Boolean
        fun cancelTimer()
    }

}
