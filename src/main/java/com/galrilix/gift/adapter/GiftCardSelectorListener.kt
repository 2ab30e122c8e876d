/*
 * Receives the chosen card id and edited card message from the selector.
 */
package com.galrilix.gift.adapter

interface GiftCardSelectorListener {
    fun onCardSelected(cardId: Int)
    fun onCardMsgChanged(msg: String)
}
