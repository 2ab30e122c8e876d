/*
 * Holds a travel voucher code with its pass value, both empty by default.
 */
package com.galrilix.model

data class TravelVoucherBean(val voucher_code: String = "",
                             val pass: String = "")
