/*
 * Receives the gift count each time the count selector reports it.
 */
package com.galrilix.gift.adapter

interface GiftCountListener {
    fun onCountChanged(count: Int)
}
