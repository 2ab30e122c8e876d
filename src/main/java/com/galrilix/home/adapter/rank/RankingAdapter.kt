/*
 * Turns ranking entries into Epoxy models for a horizontal row, in input order, followed by one
 * more button. Only the first and last entries get 6 dp of extra side padding, so the row is inset
 * from both edges. Every entry, the listener and the more-click listener must be non-null, because
 * each is unwrapped with !!, which throws a NullPointerException otherwise.
 */
package com.galrilix.home.adapter.rank

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.app.MainApplication
import com.galrilix.model.HomeCategoryList
import com.galrilix.util.ConversionUtil
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder
import com.galrilix.view.epoxy.models.MoreBtnModel_
import com.galrilix.view.epoxy.models.RankingCategoryModel
import com.galrilix.view.epoxy.models.RankingCategoryModel_

class RankingAdapter(ranking_list: List<HomeCategoryList.RankingListBean?>,
                     listener: RankingCategoryModel.OnRankingClickListener?,
                     moreClickListener: HorizontalTitleMoreHolder.OnHorizontalMoreClickListener?,
                     moreClickResponseData: Any?) : EpoxyAdapter() {

    init {
        for (i in ranking_list.indices) {
            val rankingListBean = ranking_list[i]
            // With a single entry only this branch runs, so that entry gets left padding but no
            // right padding, and the more button still follows it.
            if (i == 0) {
                addModel(RankingCategoryModel_().setRankingListBean(rankingListBean!!)
                        .withPaddingLeft(ConversionUtil.dpToPx(MainApplication.context, 6f))
                        .setOnRankingClickListener(listener!!))
            } else if (i == ranking_list.size - 1) {
                addModel(RankingCategoryModel_().setRankingListBean(rankingListBean!!)
                        .withPaddingRight(ConversionUtil.dpToPx(MainApplication.context, 6f))
                        .setOnRankingClickListener(listener!!))
            } else {
                addModel(RankingCategoryModel_().setRankingListBean(rankingListBean!!).setOnRankingClickListener(listener!!))
            }
        }
        addModel(MoreBtnModel_().withOnHorizontalMoreClickListener(moreClickListener!!)
                .withMoreClickResponseData(moreClickResponseData))
    }

}
