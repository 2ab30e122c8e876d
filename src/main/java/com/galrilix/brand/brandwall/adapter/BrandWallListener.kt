/*
 * Callback for a brand tile tap, receiving the tile's action string.
 */
package com.galrilix.brand.brandwall.adapter

interface BrandWallListener {
    fun onActionClick(action: String)
}
