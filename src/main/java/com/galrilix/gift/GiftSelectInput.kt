/*
 * Commands the gift selection screen sends to its view model: store the chosen count, card,
 * message and receiver, then load the page, submit or reset.
 */
package com.galrilix.gift

import android.content.Context

interface GiftSelectInput {
    fun setGiftCount(count: Int)
    fun setCardId(cardId: Int)
    fun setGiftCardMsg(msg: String)
    fun setReceiver(phone: String)
    fun loadGiftPage(context: Context, productId: Long)
    fun reset()
    fun submitGift(context: Context, productId: Long)
}
