/*
 * Builds a fixed Epoxy list of brand icons followed by one "more" button, all inside the
 * constructor, so the models are added once per adapter instance. Each category entry becomes one
 * BrandIconModel_ carrying its small icon URL and action together with the shared tracking builder
 * and brand click listener. The trailing MoreBtnModel_ takes the more-click listener, the same
 * tracking builder and the response data passed in.
 */
package com.galrilix.home.adapter.brand

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.app.MainApplication
import com.galrilix.model.RecommendChannel
import com.galrilix.tracking.Tracking
import com.galrilix.util.ConversionUtil
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder
import com.galrilix.view.epoxy.models.BrandIconModel
import com.galrilix.view.epoxy.models.BrandIconModel_
import com.galrilix.view.epoxy.models.MoreBtnModel_

/**
 * The listeners and tracking builder are nullable but dereferenced with !!, so the more-click
 * listener must be non-null always, and the brand listener and tracking builder whenever the list
 * is non-empty.
 */
class BrandAdapter(brandIconList: List<RecommendChannel.ItemBean.CategoryBean>, onBrandClickListener: BrandIconModel.OnBrandClickListener?, onHorizontalMoreClickListener: HorizontalTitleMoreHolder.OnHorizontalMoreClickListener?,
                   moreClickResponseData: Any?, trackingBuilder: Tracking.Builder?) : EpoxyAdapter() {
    init {
        for (i in brandIconList.indices) {
            val brandImageUrl = brandIconList[i].small_icon
            val action = brandIconList[i].action
            val title = brandIconList[i].title
            // Only the outer icons get an extra 6 dp inset: with three entries, index 0 gets left
            // padding, index 2 right padding, index 1 none; a single entry takes this branch and
            // gets left padding only.
            if (i == 0) {
                addModel(BrandIconModel_()
                        .withPaddingLeft(ConversionUtil.dp2px(MainApplication.getInstance(), 6f))
                        .setBrandIconUrl(brandImageUrl)
                        .setAction(action)
                        .setTrackingBuilder(trackingBuilder!!)
                        .setOnBrandClickListener(onBrandClickListener!!))
            } else if (i == brandIconList.size - 1) {
                addModel(BrandIconModel_()
                        .withPaddingRight(ConversionUtil.dp2px(MainApplication.getInstance(), 6f))
                        .setBrandIconUrl(brandImageUrl)
                        .setAction(action)
                        .setTrackingBuilder(trackingBuilder!!)
                        .setOnBrandClickListener(onBrandClickListener!!))
            } else {
                addModel(BrandIconModel_()
                        .setBrandIconUrl(brandImageUrl)
                        .setAction(action)
                        .setTrackingBuilder(trackingBuilder!!)
                        .setOnBrandClickListener(onBrandClickListener!!))
            }
        }
        // Appended after the loop, so the more button is always last, and it is the only model
        // when the list is empty.
        addModel(MoreBtnModel_()
                .withOnHorizontalMoreClickListener(onHorizontalMoreClickListener!!)
                .withTracking(trackingBuilder)
                .withMoreClickResponseData(moreClickResponseData))
    }
}
