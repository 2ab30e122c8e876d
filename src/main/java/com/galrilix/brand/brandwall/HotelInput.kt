/*
 * Declares a single refresh command with no arguments or result.
 */
package com.galrilix.brand.brandwall

interface HotelInput {
    fun refresh()
}
