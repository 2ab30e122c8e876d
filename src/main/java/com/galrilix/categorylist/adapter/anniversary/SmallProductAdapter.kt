/*
 * Builds a fixed horizontal list of small product cards, one per store, and ends it with a "more"
 * button. Everything is added once in the constructor, with per-item tracking.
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
import com.galrilix.view.epoxy.models.SimpleSmallProductModel_

class SmallProductAdapter(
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
            // Each item copies the shared tracking settings into a new builder and adds its
            // zero-based index and store. For example, the third store is tagged with position 2.
            val trackingBuilderItem = Tracking.Builder()
            trackingBuilderItem.copyFrom(trackingBuilder)
            trackingBuilderItem.setListPosition(i)
            trackingBuilderItem.setRsStore(rsStore)
            // Only the first card gets a 6dp left inset, converted to pixels.
            if (i == 0) {
                addModel(
                    SimpleSmallProductModel_()
                        .paddingLeft(
                            ConversionUtil.dpToPx(
                                MainApplication.getAppContext(),
                                6f
                            )
                        )
                        .onStoreClickListener(onStoreClickListener)
                        .trackingBuilder(trackingBuilderItem)
                        .rsStore(rsStore)
                )
            } else {
                addModel(
                    SimpleSmallProductModel_()
                        .onStoreClickListener(onStoreClickListener)
                        .trackingBuilder(trackingBuilderItem)
                        .rsStore(rsStore)
                )
            }
            i++
        }
        // Added after all cards, even when the store list is empty. It uses the shared tracking
        // builder and 30dp bottom padding, which differs from the large list's 40dp.
        addModel(
            MoreBtnModel_()
                .withOnHorizontalMoreClickListener(onHorizontalMoreClickListener)
                .withMoreClickResponseData(moreClickResponseData)
                .withTracking(trackingBuilder)
                .withPaddingBottomDp(30)
        )
    }
}
