/*
 * Fills a CheckoutKeychainModel with saved buyer, card, invoice and delivery details, and writes
 * some of them back. Most values come from the shared KeychainManager under the current namespace,
 * while a signed-in user's email and all card data come from User. Each read in buildCheckoutModel
 * keeps the model's own default when the stored item is null. Store settings then adjust the
 * result: accept_payment_flag can reset the saved payment type, delivery decides whether delivery
 * fields are read, and invoice picks the final invoiceStatus. The save methods call synchronize
 * after putItem, and clearKeychain works on a fixed namespace name.
 */
package com.galrilix.order.checkout

import android.content.Context
import android.text.TextUtils
import com.galrilix.model.payment.CheckoutKeychainModel
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.util.User
import com.galrilix.util.Utils
import com.lanranix.galrilix.util.KeychainManager
import com.socks.library.KLog
import java.util.Hashtable

class CheckoutKeychainManager(context: Context) {
    private val tag = CheckoutKeychainManager::class.java.simpleName
    /**
     * This instance is taken once from KeychainManager.getInstance. The receipt address methods
     * fetch their own instance from the context they are given instead of using this field.
     */
    private var keychainManager: KeychainManager = KeychainManager.getInstance(context)

    fun buildCheckoutModel(storeInfo: SimpleStoreInfo): CheckoutKeychainModel {
        val model = CheckoutKeychainModel()

        /** 抓購買資訊  */
        val namespace = KeychainManager.getCurrentNamespace()

        // A signed-in user's email takes precedence over the saved Account item, and the keychain
        // is read only when nobody is signed in. If the signed-in email is null, the model default
        // stays and the keychain is not tried.
        var sAccount: String?
        if (User.getInstance().isSignedIn()) {
            sAccount = User.getInstance().email
        } else {
            sAccount = keychainManager.getItem(KeychainManager.KeychainManagerItemField.Account, namespace) as String?
        }

        model.email = sAccount ?: model.email

        //自動輸入信用卡號碼
        val cardNumArray = User.getInstance().getCardNumbers()
        // At least four parts are needed; with three or fewer, all four card number fields keep
        // their defaults. Each null part keeps its own default.
        if (cardNumArray != null && cardNumArray.size > 3) {
            model.cardNumber1 = cardNumArray[0] ?: model.cardNumber1
            model.cardNumber2 = cardNumArray[1] ?: model.cardNumber2
            model.cardNumber3 = cardNumArray[2] ?: model.cardNumber3
            model.cardNumber4 = cardNumArray[3] ?: model.cardNumber4
        }
        // 信用卡種類
        model.cardType = User.getInstance().cardType ?: model.cardType
        //取得信用卡的日期(月、年度)
        val expiryArray = User.getInstance().getCardExpiry()
        // The month is index 0 and the year is index 1; with fewer than two entries, both keep
        // their defaults.
        if (expiryArray != null && expiryArray.size > 1) {
            model.cardExpiryMonth = expiryArray[0] ?: model.cardExpiryMonth
            model.cardExpiryYear = expiryArray[1] ?: model.cardExpiryYear
        }

        // 訂購人
        val sUsername = keychainManager.getItem(KeychainManager.KeychainManagerItemField.UserName, namespace) as String?
        model.fullName = sUsername ?: model.fullName

        // 電話號碼
        val sPhone = keychainManager.getItem(KeychainManager.KeychainManagerItemField.Phone, namespace) as String?
        model.mobilePhone = sPhone ?: model.mobilePhone
        // 繳費方式
        val sPaymentType = keychainManager.getItem(KeychainManager.KeychainManagerItemField.PaymentType, namespace) as String?
        model.m_sPaymentType = sPaymentType ?: model.m_sPaymentType

        // 商店不接受已儲存的繳費方式時重設
        if (!Utils.matchesBit1024(storeInfo.accept_payment_flag) && sPaymentType == "3") {
            // Only a saved value of exactly "3" is reset, and only when matchesBit1024 returns
            // false. The check uses the raw keychain value, so a missing item never triggers it.
            model.m_sPaymentType = "-1"
        }

        // The raw values are kept in locals because the invoice switch at the end reads
        // sInvoiceStatus1 and sInvoiceStatus2 again.
        val sInvoiceStatus1 = keychainManager.getItem(KeychainManager.KeychainManagerItemField.InvoiceStatus1, namespace) as String?
        model.invoiceStatus1 = sInvoiceStatus1 ?: model.invoiceStatus1
        // 其他發票狀態
        val sInvoiceStatus2 = keychainManager.getItem(KeychainManager.KeychainManagerItemField.InvoiceStatus2, namespace) as String?
        model.invoiceStatus2 = sInvoiceStatus2 ?: model.invoiceStatus2

        // 抓發票資料
        val sInvoiceType = keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptType, namespace) as String?
        model.invoiceStatus = sInvoiceType ?: model.invoiceStatus

        val sInvoiceZipCode = keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptPostcode, namespace) as String?
        model.invoiceZipCode = sInvoiceZipCode ?: model.invoiceZipCode

        val sInvoiceAddress = keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptAddress, namespace) as String?
        model.invoiceAddress = sInvoiceAddress ?: model.invoiceAddress

        val sInvoiceTitle = keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptTitle, namespace) as String?
        model.invoiceTitle = sInvoiceTitle ?: model.invoiceTitle

        val sInvoiceCompanyId = keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptCompanyNumber, namespace) as String?
        model.invoiceCompanyId = sInvoiceCompanyId ?: model.invoiceCompanyId

        val sInvoiceDonateCode = keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptDonateCode, namespace) as String?
        model.invoiceDonateCode = sInvoiceDonateCode ?: model.invoiceDonateCode

        val sInvoiceVehicleCode = keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptVehicleCode, namespace) as String?
        model.invoiceVehicleCode = sInvoiceVehicleCode ?: model.invoiceVehicleCode

        val sInvoiceVehicleStatus = keychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptVehicleStatus, namespace) as String?
        model.invoiceVehicleStatus = sInvoiceVehicleStatus ?: model.invoiceVehicleStatus


        // Unlike the string items around it, this item is cast to Int, so the stored InvoiceType
        // value must be an Int or null.
        val iInvoiceStatus = keychainManager.getItem(KeychainManager.KeychainManagerItemField.InvoiceType, namespace) as Int?
        model.invoiceType = iInvoiceStatus ?: model.invoiceType

        val sInv_memo = keychainManager.getItem(KeychainManager.KeychainManagerItemField.InvMemo, namespace) as String?
        model.inv_memo = sInv_memo ?: model.inv_memo


        //收件人的地方
        if (storeInfo.delivery != 0) {
            // These fields are read only when the store's delivery is non-zero; otherwise they
            // keep the model defaults. The name comes from the DeliveryName key of the UserInfo
            // table, and a missing table leaves it unchanged.
            val DeliveryInfo = keychainManager.getItem(KeychainManager.KeychainManagerItemField.UserInfo, namespace) as Hashtable<*, *>?
            if (DeliveryInfo != null) {
                val sDeliveryName = DeliveryInfo["DeliveryName"] as String?
                model.deliveryName = sDeliveryName ?: model.deliveryName

            }
            val sDeliveryAddress = keychainManager.getItem(KeychainManager.KeychainManagerItemField.Address, namespace) as String?
            model.deliveryAddress = sDeliveryAddress ?: model.deliveryAddress

            val sDeliveryPostalCode = keychainManager.getItem(KeychainManager.KeychainManagerItemField.Postcode, namespace) as String?
            model.deliveryPostalCode = sDeliveryPostalCode ?: model.deliveryPostalCode

            val sDeliveryMobileNumber = keychainManager.getItem(KeychainManager.KeychainManagerItemField.DeliveryMobileNumber, namespace) as String?
            model.deliveryMobileNumber = sDeliveryMobileNumber ?: model.deliveryMobileNumber
        }

        // This runs last, so it overrides the ReceiptType value stored in invoiceStatus above; an
        // invoice value outside "0" to "6" leaves that value in place. Cases "1" and "4" use the
        // model's invoiceStatus1. Example: invoice 5 with a saved status2 of "86" gives "86",
        // while any other or missing status2 gives "87".
        when (storeInfo.invoice.toString()) {
            "0" -> model.invoiceStatus = "99"
            "1" -> model.invoiceStatus = sInvoiceStatus1 ?: model.invoiceStatus1
            "2" -> model.invoiceStatus = "91"
            "3" -> model.invoiceStatus = "88"
            "4" -> model.invoiceStatus = sInvoiceStatus1 ?: model.invoiceStatus1
            "5" -> if (sInvoiceStatus2 == "86" || sInvoiceStatus2 == "87") {
                model.invoiceStatus = sInvoiceStatus2
            } else {
                model.invoiceStatus = "87"
            }
            "6" -> model.invoiceStatus = "91"
        }

        KLog.d(tag, model.toString())
        return model
    }

    /**
     * Returns the saved receipt address alone, or an empty string when none is stored.
     */
    fun getReceiptAddress(context: Context): String {
        val m_KeychainManager = KeychainManager.getInstance(context)
        val namespace = KeychainManager.getCurrentNamespace()
        val sInvoiceAddress = m_KeychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptAddress, namespace) as String?
        return sInvoiceAddress ?: ""
    }

    /**
     * Joins city, country and address in that order with no separator, and only when all three are
     * non-empty; if any is null or empty, the result is empty. Example: city "A", country "B" and
     * address "C" give "ABC".
     */
    fun getFullReceiptAddress(context: Context): String {
        val m_KeychainManager = KeychainManager.getInstance(context)
        val namespace = KeychainManager.getCurrentNamespace()
        val invoiceAddress = m_KeychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptAddress, namespace) as String?
        val invoiceCity = m_KeychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptCity, namespace) as String?
        val invoiceCountry = m_KeychainManager.getItem(KeychainManager.KeychainManagerItemField.ReceiptCountry, namespace) as String?
        if (!TextUtils.isEmpty(invoiceCity)
                && !TextUtils.isEmpty(invoiceCountry)
                && !TextUtils.isEmpty(invoiceAddress)) {
            return (invoiceCity
                    + invoiceCountry
                    + invoiceAddress)
        } else return ""
    }

    /**
     * The three items are put under the current namespace, and then synchronize is called with the
     * given context, which this method uses for nothing else.
     */
    fun saveUserInfo(context: Context, name: String, mail: String, phone: String) {
        keychainManager.putItem(KeychainManager.KeychainManagerItemField.UserName,
                name, KeychainManager.getCurrentNamespace())
        keychainManager.putItem(KeychainManager.KeychainManagerItemField.Account,
                mail, KeychainManager.getCurrentNamespace())
        keychainManager.putItem(KeychainManager.KeychainManagerItemField.Phone,
                phone, KeychainManager.getCurrentNamespace())
        keychainManager.synchronize(context)
    }

    fun savePaymentType(context: Context, m_sPaymentType: String) {
        keychainManager.putItem(KeychainManager.KeychainManagerItemField.PaymentType, m_sPaymentType, KeychainManager.getCurrentNamespace())
        keychainManager.synchronize(context)
    }

    /**
     * Clears the namespace named KeychainManagerGeneralNamespace, not the value from
     * getCurrentNamespace that the reads and writes above use.
     */
    fun clearKeychain(context: Context) {
        keychainManager.clearKeychain("KeychainManagerGeneralNamespace", context)
    }
}
