package com.galrilix.gift.adapter

/**
 * Receives the receiver field text after every edit.
 */
interface GiftReceiverListener {
    fun onReceiverChanged(receiver: String)
}
