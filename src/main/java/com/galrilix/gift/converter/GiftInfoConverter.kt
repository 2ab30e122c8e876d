package com.galrilix.gift.converter

import com.galrilix.model.GiftPageInfo
import com.galrilix.model.ProductPurchaseInfo

object GiftInfoConverter {
    /**
     * A null model yields a default-constructed ProductPurchaseInfo instead of null, so callers
     * never need a null check on the result.
     */
    fun toPurchaseInfo(model: GiftPageInfo?): ProductPurchaseInfo {
        return model?.let {
            ProductPurchaseInfo(
                    chId = it.chId,
                    purchaseId = it.purchaseId,
                    storeId = it.storeId,
                    storeName = it.storeName,
                    groupId = it.groupId,
                    groupName = it.groupName,
                    spotName = it.spotName,
                    extraLabels = it.extraLabels,
                    productId = it.productId,
                    ticketStartDate = it.ticketStartDate,
                    ticketExpiryDate = it.ticketExpiryDate,
                    images = it.img
            )
        } ?: ProductPurchaseInfo()
    }
}
