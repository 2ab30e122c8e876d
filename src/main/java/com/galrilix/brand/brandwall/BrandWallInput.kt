/*
 * Declares the one command the brand wall fragment sends to its view model.
 */
package com.galrilix.brand.brandwall

interface BrandWallInput {
    fun loadPages()
}
