/*
 * Builds a ProductPurchaseInfo from a GiftPageInfo by copying its channel, purchase, store, group,
 * spot, label, product, ticket-date and image fields one to one.
 */
package com.galrilix.gift.converter

import com.galrilix.model.GiftPageInfo
import com.galrilix.model.ProductPurchaseInfo

object GiftInfoConverter {
    /**
     * A null model yields ProductPurchaseInfo() with its defaults rather than null, so callers
     * never need a null check on the result.
     */
    fun toPurchaseInfo(model: GiftPageInfo?): ProductPurchaseInfo {
        return model?.let {
            ProductPurchaseInfo(
                    chID = it.chId,
                    purchaseID = it.purchaseId,
                    storeID = it.storeId,
                    storeName = it.storeName,
                    groupID = it.groupId,
                    groupName = it.groupName,
                    spotName = it.spotName,
                    extraLabels = it.extraLabels,
                    productID = it.productId,
                    ticketStartDate = it.ticketStartDate,
                    ticketExpiryDate = it.ticketExpiryDate,
                    img = it.img
            )
        } ?: ProductPurchaseInfo()
    }
}
