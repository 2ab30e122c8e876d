/*
 * Builds a fixed horizontal Epoxy list from live categories. Each category becomes one
 * LiveCommendModel, in input order, and a single more button is appended after them, so the button
 * is last. All tiles share the same click listener and tracking builder. The model list is filled
 * once at construction and nothing here changes it later.
 */
package com.galrilix.home.adapter.live

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.model.RecommendChannel
import com.galrilix.tracking.Tracking
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder
import com.galrilix.view.epoxy.models.MoreBtnModel_

class LiveAdapter(liveCommendList: List<RecommendChannel.ItemBean.CategoryBean>,
                  onLiveClickListener: LiveCommendModel.OnLiveClickListener,
                  onHorizontalMoreClickListener: HorizontalTitleMoreHolder.OnHorizontalMoreClickListener,
                  moreClickResponseData: Any?,
                  builder: Tracking.Builder?) : EpoxyAdapter() {

    init {
        liveCommendList.forEach { category ->
            addModel(LiveCommendModel_().smallIcon(category.small_icon)
                    .title(category.title)
                    .liveVisible(category.is_live == 1)
                    .action(category.action)
                    .clickListener(onLiveClickListener)
                    .trackingBuilder(builder))
        }
        // An empty category list still yields this more button on its own.
        addModel(MoreBtnModel_()
                .withOnHorizontalMoreClickListener(onHorizontalMoreClickListener)
                .withTracking(builder)
                .withMoreClickResponseData(moreClickResponseData))
    }

}
