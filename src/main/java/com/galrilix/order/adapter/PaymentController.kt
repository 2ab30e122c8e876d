/*
 * Builds the checkout payment list with Epoxy: one row for each payment name in mAlPayment, plus a
 * title, one row per saved card and an add-card button, shown only while the card option is
 * selected. Choosing a payment saves a payment type code through CheckoutKeychainManager, updates
 * mPaymentKindText and rebuilds. Choosing a card makes it the selected card in User's card list,
 * saves its number, expiry and type, and rebuilds. bindContext must be called first, because
 * without a context isUseCreditCard is false and no card rows appear. bindFragmentWithCallback
 * must be called before the add button can appear.
 */
package com.galrilix.order.adapter

import android.content.Context
import com.airbnb.epoxy.AutoModel
import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.CardBean
import com.galrilix.model.fullCardNumber
import com.galrilix.order.checkout.CheckoutKeychainManager
import com.galrilix.util.User
import com.galrilix.util.extensions.cardType
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class PaymentController(
    val mAlPayment: ArrayList<String>,
    var mPaymentKindText: String
) : EpoxyController() {

    private var mContext: Context? = null
    private var mAddCreditCardCallBack: AddCreditCardCallBack? = null

    // Auto models the controller's _EpoxyHelper resets before each build.
    @AutoModel lateinit var mCreditCardTitleModel: CreditCardTitleModel_
    @AutoModel lateinit var mAddCreditCardModel: AddCreditCardButtonModel_

    private val mPaymentCallBack = object : PaymentModel.OnPaymentSelectListener {
        override fun onPaymentSelected(context: Context, payment: String) {

            // Maps the chosen title to a saved code: ATM "1", card "0", Android Pay "3", LINE Pay
            // "4", FamiPay "5", Taiwan Pay "6". A title matching none of them saves nothing but
            // still becomes the selected text.
            val checkoutKeychainManager = CheckoutKeychainManager(context)
            if (payment == context.getString(R.string.store_order_payment_type_title_atm)) {
                checkoutKeychainManager.savePaymentType(context, "1")
            } else if (payment == context.getString(R.string.store_order_payment_type_title_card)) {
                checkoutKeychainManager.savePaymentType(context, "0")
            } else if (payment == context.getString(R.string.store_order_payment_type_title_android_pay)) {
                checkoutKeychainManager.savePaymentType(context, "3")
            } else if (payment == context.getString(R.string.store_order_payment_type_title_line_pay)) {
                checkoutKeychainManager.savePaymentType(context, "4")
            } else if (payment == context.getString(R.string.store_order_payment_type_title_fami_pay)) {
                checkoutKeychainManager.savePaymentType(context, "5")
            } else if (payment == context.getString(R.string.store_order_payment_type_title_taiwan_pay)) {
                checkoutKeychainManager.savePaymentType(context, "6")
            }
            mPaymentKindText = payment
            requestModelBuild()
        }
    }

    private var mCreditCardSelectListener: SelectCreditCardModel.OnCreditCardSelectListener = object : SelectCreditCardModel.OnCreditCardSelectListener {
        override fun onCardSelected(context: Context, cardBean: CardBean) {
            // With no saved card list, nothing is saved and the list is not rebuilt.
            val cardList = User.instance.cardList ?: return
            cardList.forEach { card ->
                with(card) {
                    // Every card whose four number groups match the chosen one is flagged; all
                    // others are cleared.
                    cardSelect = cardBean.isSameCard(this)
                }
            }
            User.instance.saveCardList(context, cardList)
            User.instance.saveCardNumbers(context, cardBean.cardNumber1, cardBean.cardNumber2, cardBean.cardNumber3, cardBean.cardNumber4)
            User.instance.saveCardExpiry(context, cardBean.cardExpiryMonth, cardBean.cardExpiryYear)
            User.instance.saveCardType(context, cardBean.fullCardNumber.cardType)
            requestModelBuild()
        }
    }

    /**
     * Compares only the four number groups; expiry and the other fields are ignored.
     */
    fun CardBean.isSameCard(cardBean: CardBean): Boolean {
        return cardNumber1 == cardBean.cardNumber1 &&
                cardNumber2 == cardBean.cardNumber2 &&
                cardNumber3 == cardBean.cardNumber3 &&
                cardNumber4 == cardBean.cardNumber4
    }

    /**
     * Is false whenever no context has been bound.
     */
    private val isUseCreditCard: Boolean
        get() = mContext?.let {
            mPaymentKindText == it.getString(R.string.store_order_payment_type_title_card)
        } ?: false

    override fun buildModels() {
        KLog.i(TAG, "DATA 1:$mAlPayment")
        KLog.i(TAG, "DATA 2:$mPaymentKindText")

        // A masked card number such as "**** 1234" counts as the card option, so the card row
        // stays selected. Without a context, a built-in literal is used instead.
        if (mPaymentKindText.contains("xxxx-xxxx-xxxx") || mPaymentKindText.contains("****")) {
            mPaymentKindText = mContext?.getString(R.string.store_order_payment_type_title_card) ?: "信用卡"
        }

        // Ids come from the list position, so they stay stable only while the list order does.
        mAlPayment.forEachIndexed { i, payment ->
            PaymentModel_()
                .paymentType(payment)
                .id("PaymentModel$i")
                .listener(mPaymentCallBack)
                .selected(payment == mPaymentKindText)
                .addTo(this@PaymentController)
        }
        // 信用卡標題
        CreditCardTitleModel_().id(CreditCardTitleModel::class.java.simpleName).addIf(isUseCreditCard, this)

        // A null card list is treated as empty.
        var cardList = User.instance.cardList
        if (cardList == null) cardList = emptyList()

        // 信用卡卡號
        if (cardList.isNotEmpty() && isUseCreditCard) {
            cardList.forEachIndexed { i, cardBean ->
                SelectCreditCardModel_()
                    .setCardBean2(cardBean)
                    .id("SelectCreditCardModel$i")
                    .setOnCreditCardSelectListener(mCreditCardSelectListener)
                    .addTo(this@PaymentController)
            }
        }

        // 新增信用卡按鈕
        mAddCreditCardCallBack?.let {
            // No button is added until a callback is bound, and only in card mode.
            AddCreditCardButtonModel_()
                .id(AddCreditCardButtonModel::class.java.simpleName)
                .callBack(it)
                .addIf(isUseCreditCard, this)
        }
    }

    /**
     * Must run before the first build; passing null turns off all card rows.
     */
    fun bindContext(context: Context?) {
        mContext = context
    }

    fun bindFragmentWithCallback(callBack: AddCreditCardCallBack) {
        mAddCreditCardCallBack = callBack
    }

    interface AddCreditCardCallBack {
        fun onAddCreditCardClick()
    }

    companion object {
        const val TAG = "PaymentController"
    }
}
