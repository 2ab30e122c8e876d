/*
 * Mutable invoice settings: every property is a var, and only invoiceType (default 1) and
 * invoiceMemo (default empty) can be left out when constructing one.
 */
package com.galrilix.model.payment

data class InvoiceSelect(

    var invoiceStatus: String,
    var invoiceCompanyId: String,
    var invoiceTitle: String,
    var invoiceZipCode: String,
    var invoiceAddress: String,
    var invoiceDonateCode: String,
    var invoiceVehicleCode: String,
    var vehicleStatus: String,
    var invoiceType : Int = 1,
    var invoiceMemo : String = "",

)
