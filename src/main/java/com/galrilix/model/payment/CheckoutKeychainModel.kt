/*
 * Holds one mutable record of checkout card, invoice, contact and delivery values, kept as strings
 * apart from the integer invoiceType.
 */
package com.galrilix.model.payment

import com.galrilix.base.common.CharityCode

/**
 * Every parameter has a default, so a no-argument instance is valid and callers fill fields
 * afterwards through the var setters. The donate code default is read from CharityCode.DEFAULT at
 * each construction, and equals, hashCode and copy cover all the fields.
 */
data class CheckoutKeychainModel(
    var cardNumber1: String = "",
    var cardNumber2: String = "",
    var cardNumber3: String = "",
    var cardNumber4: String = "",
    var cardType: String = "",
    var cardExpiryMonth: String = "",
    var cardExpiryYear: String = "",
    var invoiceStatus1: String = "14",
    var invoiceStatus2: String = "91",
    var invoiceStatus: String = "0",
    var invoiceZipCode: String = "",
    var invoiceAddress: String = "",
    var invoiceTitle: String = "",
    var invoiceCompanyId: String = "",
    var m_sPaymentType: String = "-1",
    var invoiceDonateCode: String = CharityCode.DEFAULT.code,
    var invoiceVehicleCode: String = "",
    var invoiceVehicleStatus: String = "",
    var fullName: String = "",
    var mobilePhone: String = "",
    var email: String = "",
    var deliveryName: String = "",
    var deliveryAddress: String = "",
    var deliveryPostalCode: String = "",
    var deliveryMobileNumber: String = "",
    var invoiceType: Int = 1,
    var inv_memo: String = ""
)
