/*
 * Callbacks from a flagship popup: shown, dismissed, product tapped by id.
 */
package com.galrilix.categorylist

interface FlagshipControllerInterface {
    fun onPopupShow()
    fun onPopupDismiss()
    fun onProductClick(productId: String)
}
