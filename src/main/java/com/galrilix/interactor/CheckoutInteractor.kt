/*
 * Declares the payment flow as Flowable-returning calls. createPayment sends buyer, card,
 * installment, point and coupon details and yields a PCode; confirmPayment and cancelPayment then
 * take a pCode string, and getCardPoint queries card points. Three checkout variants take a
 * CheckoutModel or a URL, and two of them also take a WebView and a PublishSubject<Boolean>.
 * checkTravelVoucher sends a certification code with the buyer's name and phone and yields a
 * TravelVoucherCheckResponse.
 */
package com.galrilix.interactor

import android.content.Context
import android.webkit.WebView
import com.galrilix.base.fragment.FragmentNavigation
import com.galrilix.model.ApiResponse
import com.galrilix.model.TravelVoucherCheckResponse
import com.galrilix.model.payment.CardPoint
import com.galrilix.model.payment.Checkout
import com.galrilix.model.payment.CheckoutModel
import com.galrilix.model.payment.PCode
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

interface CheckoutInteractor {

    fun createPayment(orderNo: String, buyerName: String, buyerPhone: String, buyerEmail: String,
                      buyerAddress: String, regionCode: String, zipCode: String, comments: String,
                      paymentType: Int, creditNo: String, expPeriod: String, creditCvc: String,
                      installmentTimes: Int, pointPayment: Int, couponPayment: Int): Flowable<PCode>

    fun getCardPoint(memberId: Int, userPhone: Int, listId: Int, pCode: Int): Flowable<CardPoint>

    fun confirmPayment(pCode: String): Flowable<ApiResponse>

    fun cancelPayment(pCode: String): Flowable<ApiResponse>

    fun checkoutWithModel(context: Context, checkoutModel: CheckoutModel, webView: WebView, subject: PublishSubject<Boolean>, fragmentNavigation: FragmentNavigation): Flowable<Checkout>

    fun checkoutWithoutWebView(context: Context, checkoutModel: CheckoutModel): Flowable<Checkout>

    fun checkoutWithUrl(context: Context, url: String, webView: WebView, subject: PublishSubject<Boolean>): Flowable<Checkout>

    fun checkTravelVoucher(certificationCode: String, buyerName: String, buyerPhone: String): Flowable<TravelVoucherCheckResponse>

}
