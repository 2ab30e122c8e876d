/*
 * Hands the ranking list given at construction to the attached view on the first subscribe that
 * finds a view attached; later subscribes do nothing.
 */
package com.galrilix.hot

import com.galrilix.base.BasePresenter
import com.galrilix.model.HomeCategoryList

class HotRankingPresenter(private val mAlRankingCategory: List<HomeCategoryList.RankingListBean>) : BasePresenter<HotRankingContract.View>(),
        HotRankingContract.Presenter {

    private var subscribed: Boolean = false

    override fun subscribe() {
        val view = view

        if (view != null && !subscribed) {
            view.showRankingList(mAlRankingCategory)
            subscribed = true
        }
    }
}
