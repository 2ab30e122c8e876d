/*
 * Holds one card: name, four number segments, expiry month and year, a selection flag and creation
 * time.
 */
package com.galrilix.model

data class CardBean(
    var cardName: String = "",
    var cardNumber1: String = "",
    var cardNumber2: String = "",
    var cardNumber3: String = "",
    var cardNumber4: String = "",
    var cardExpiryMonth: String = "",
    var cardExpiryYear: String = "",
    var cardSelect: Boolean = false,
    var createTime: Long = 0
) {
    companion object {
        /**
         * Mask put before the fourth segment in display text.
         */
        const val CREDIT_CARD_PREFIX = "****"
    }
}
