/*
 * Defines the two sides of the search result screen. The fragment implements View, and the
 * presenter uses it to set the title, loading state, sort tabs, empty hint and results. The
 * fragment drives Presenter with searches, paging, tab clicks and store clicks. View also takes
 * members from BaseContract.View and HomeContract.RootAdapterView.
 */
package com.galrilix.search.list

import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.home.HomeContract
import com.galrilix.model.RsStore
import com.galrilix.model.SearchResultList
import com.galrilix.model.SimpleCityList
import com.galrilix.tracking.Tracking

interface SearchResultContract {
    interface View : BaseContract.View, HomeContract.RootAdapterView {

        fun setTitle(titleText: String)

        fun setLoadingVisibility(visibility: Int)

        fun hideNoDataHint()

        fun showNoDataHint(hintString: String)

        fun setCrossRegionHeader(hasCrossRegionHeader: Boolean)

        fun getStoreList(): ArrayList<RsStore>

        fun updateSortTabs(sortType: Int, sortOrder: Int)

        fun setCityName(cityName: String)

        fun onCrossRegionClick()

        /**
         * hasMore controls the loading footer and isLargeMode picks the row layout for the whole
         * list.
         */
        fun showSearchResult(rsStoreList: SearchResultList, hasMore: Boolean, isLargeMode: Boolean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        val keyword: String

        val isCrossRegionHeader: Boolean

        fun getCategoryId(): Int

        val simpleCityList: SimpleCityList

        fun getSortType(): Int

        /**
         * The page is passed explicitly; the fragment passes 1 for a fresh search, while
         * loadNextPage takes no page.
         */
        fun searchStores(page: Int, keyword: String, simpleCityList: SimpleCityList, categoryId: Int, sortType: Int)

        fun loadNextPage()

        fun setLoadMoreEnabled(enabled: Boolean)

        fun onSearchClick()

        fun onTabClick(view: android.view.View)

        fun onStoreClick(rsStore: RsStore, builder: Tracking.Builder?)

        fun trackImpression(builder: Tracking.Builder?)

        fun release()
    }
}
