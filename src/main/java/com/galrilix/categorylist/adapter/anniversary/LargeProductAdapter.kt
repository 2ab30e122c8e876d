/*
 * Builds a fixed horizontal list of large product cards, one per store, followed by a "more"
 * button. All models are added once in the constructor, and each card gets its own tracking data.
 */
package com.galrilix.categorylist.adapter.anniversary

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.app.MainApplication
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking
import com.galrilix.util.ConversionUtil
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder
import com.galrilix.view.epoxy.models.MoreBtnModel_
import com.galrilix.view.epoxy.models.ProductSmallModel
import com.galrilix.view.epoxy.models.SimpleLargeProductModel_

class LargeProductAdapter(
    rsStores: List<RsStore>,
    onStoreClickListener: ProductSmallModel.OnStoreClickListener,
    onHorizontalMoreClickListener: HorizontalTitleMoreHolder.OnHorizontalMoreClickListener,
    moreClickResponseData: Any,
    trackingBuilder: Tracking.Builder
) : EpoxyAdapter() {
    init {
        var i = 0
        val size = rsStores.size
        while (i < size) {
            val rsStore = rsStores[i]
            // A fresh builder per item takes the shared settings, then its own zero-based position
            // and store; the shared builder is never set per item.
            val trackingBuilderItem = Tracking.Builder()
            trackingBuilderItem.copyFrom(trackingBuilder)
            trackingBuilderItem.setListPosition(i)
            trackingBuilderItem.setRsStore(rsStore)
            // Only the first card gets a 6dp left inset, converted to pixels with the application
            // context.
            if (i == 0) {
                addModel(
                    SimpleLargeProductModel_()
                        .withPaddingLeft(
                            ConversionUtil.dpToPx(
                                MainApplication.getAppContext(),
                                6f
                            )
                        )
                        .onStoreClickListener(onStoreClickListener)
                        .withTrackingBuilder(trackingBuilderItem)
                        .setRsStore(rsStore)
                )
            } else {
                addModel(
                    SimpleLargeProductModel_()
                        .onStoreClickListener(onStoreClickListener)
                        .withTrackingBuilder(trackingBuilderItem)
                        .setRsStore(rsStore)
                )
            }
            i++
        }

        // Always appended last, even for an empty store list, where it is the only model. It uses
        // the shared tracking builder and 40dp bottom padding.
        addModel(
            MoreBtnModel_()
                .withOnHorizontalMoreClickListener(onHorizontalMoreClickListener)
                .withMoreClickResponseData(moreClickResponseData)
                .withTracking(trackingBuilder)
                .withPaddingBottomDp(40)
        )
    }
}
