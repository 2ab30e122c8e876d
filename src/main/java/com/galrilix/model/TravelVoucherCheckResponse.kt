/*
 * Carries the result of a voucher check: code, works value and message, all empty by default.
 */
package com.galrilix.model

data class TravelVoucherCheckResponse(val voucher_code: String = "",
                                      val works: String = "",
                                      val message: String = ""
)
