/*
 * MVP contract for the popular (trending) screen. The presenter loads, pages and filters the data.
 * It pushes the results back through View callbacks: trending events, ratings pages, city filter
 * data, counts and visibility or refresh state.
 */
package com.galrilix.popular

import android.util.Pair
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.CityList
import com.galrilix.model.TrendingList
import com.galrilix.model.TrendingRating

interface PopularContract {
    interface View : BaseContract.View {
        fun showTrending(trendingList: TrendingList)
        fun showCityFilter(pair: Pair<CityList, CityList.TrendingRegionListBean>)
        /**
         * hasMore reports whether further rating pages can be requested with loadMore.
         */
        fun showRating(trendingRating: TrendingRating, hasMore: Boolean)
        fun setRefreshing(refreshing: Boolean)
        fun setTitle(title: String)
        fun showPeopleCount(count: Int)
        /**
         * The visibility setters take View visibility constants such as VISIBLE or GONE.
         */
        fun setListVisibility(visible: Int)
        fun setLoadingVisibility(visible: Int)
        fun setTopButtonVisibility(visible: Int)
        fun setRefreshEnabled(refreshing: Boolean)
        fun setRefreshVisibility(visible: Int)
        fun resetList()
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun loadData()
        fun loadMore()
        /**
         * The tag object is the clicked filter view's tag, which the presenter interprets.
         */
        fun onTagSelected(tagObj: Any)
    }
}
