/*
 * Pairs a view that shows ranking beans, either one at a time or as a whole list, with a presenter
 * typed to that view.
 */
package com.galrilix.hot

import com.galrilix.base.BaseContract
import com.galrilix.model.HomeCategoryList

interface HotRankingContract {
    interface View : BaseContract.View {

        fun showRankingItem(item: HomeCategoryList.RankingListBean)

        fun showRankingList(items: List<HomeCategoryList.RankingListBean>)
    }

    interface Presenter : BaseContract.Presenter<View>
}
