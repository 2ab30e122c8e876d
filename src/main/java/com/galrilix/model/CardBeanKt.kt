/*
 * Derives masked display text, the joined card number and a completeness check from a CardBean.
 */
@file:JvmName("CardBeanKt")

package com.galrilix.model

/**
 * E.g. segment four "1234" and name "Visa" give "**** 1234 Visa".
 */
fun CardBean.getDisplayText(): String =
    String.format("%s %s %s", CardBean.CREDIT_CARD_PREFIX, cardNumber4, cardName)

val CardBean.fullCardNumber: String
    get() = "$cardNumber1$cardNumber2$cardNumber3$cardNumber4"

/**
 * True when any number segment or expiry field is empty; cardName is not checked.
 */
fun CardBean.isDataEmpty() =
    cardNumber1.isEmpty() || cardNumber2.isEmpty() || cardNumber3.isEmpty() ||
            cardNumber4.isEmpty() || cardExpiryMonth.isEmpty() || cardExpiryYear.isEmpty()
