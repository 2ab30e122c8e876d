/*
 * Builds a horizontal list of store models followed by a more button, all in the constructor. Each
 * store becomes a HomeLikeModel_ with a 20 dp bottom padding, its index, the shared store listener
 * and tracking builder, and an id formed from the model class name plus the index. The trailing
 * MoreBtnModel_ gets the more-click listener and response data.
 */
package com.galrilix.home.adapter.like

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.app.MainApplication
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking
import com.galrilix.util.ConversionUtil
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder
import com.galrilix.view.epoxy.models.HomeLikeModel
import com.galrilix.view.epoxy.models.HomeLikeModel_
import com.galrilix.view.epoxy.models.MoreBtnModel_
import com.galrilix.view.epoxy.models.ProductSmallModel

class LikeAdapter : EpoxyAdapter {
    /**
     * The initializer runs after super() and before the constructor body, so the loop below reads
     * 20; JvmField exposes it as a plain field to Java.
     */
    @JvmField
    val bottomPadding = 20
    constructor(rsStoreArrayList: List<RsStore?>, listener: ProductSmallModel.OnStoreClickListener?,
                onHorizontalMoreClickListener: HorizontalTitleMoreHolder.OnHorizontalMoreClickListener?,
                moreClickResponseData: Any?, builder: Tracking.Builder?) : super() {
        for (i in rsStoreArrayList.indices) {
            val store = rsStoreArrayList[i]
            // Only the first store gets the 6 dp left inset; no item gets a right inset here. Ids
            // such as "HomeLikeModel0", "HomeLikeModel1" stay distinct because the index is
            // appended.
            if (i == 0) {
                addModel(HomeLikeModel_()
                        .paddingBottom(ConversionUtil.dp2px(MainApplication.getInstance(), bottomPadding.toFloat()))
                        .paddingLeft(ConversionUtil.dp2px(MainApplication.getInstance(), 6f))
                        .position(i)
                        .rsStore(store!!)
                        .onStoreClickListener(listener!!)
                        .trackingBuilder(builder)
                        .id(HomeLikeModel::class.java.simpleName + i))
            } else {
                addModel(HomeLikeModel_()
                        .paddingBottom(ConversionUtil.dp2px(MainApplication.getInstance(), bottomPadding.toFloat()))
                        .position(i)
                        .rsStore(store!!)
                        .onStoreClickListener(listener!!)
                        .trackingBuilder(builder)
                        .id(HomeLikeModel::class.java.simpleName + i))
            }
        }
        // Unlike the brand list, this more button receives no tracking builder.
        addModel(MoreBtnModel_()
                .withOnHorizontalMoreClickListener(onHorizontalMoreClickListener!!)
                .withMoreClickResponseData(moreClickResponseData))
    }
}
