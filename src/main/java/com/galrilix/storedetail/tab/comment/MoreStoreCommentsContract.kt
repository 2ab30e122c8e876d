/*
 * Defines the MVP pair for a store's paged rating comments. The View takes visibility toggles,
 * list updates and the filter menu, while the Presenter adds paging and rating filtering to the
 * base presenter.
 */
package com.galrilix.storedetail.tab.comment

import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.Config
import com.galrilix.model.rsdetail.RsStoreRatings

interface MoreStoreCommentsContract {
    interface View : BaseContract.View {
        fun setFilterVisibility(visibility: Int)
        fun resetPaging()
        fun addComments(comments: List<RsStoreRatings.ListBean>, hasLoadMore: Boolean)
        fun setRecyclerVisibility(visibility: Int)
        fun setTitle(titleName: String)
        fun setRefreshVisibility(visibility: Int)
        fun setRatingEmptyVisibility(visibility: Int)
        fun setLoadingVisibility(visibility: Int)
        fun hideLoading()
        fun scrollToTop()
        fun showFilterMenu(filters: MutableList<Config.GroupBuyBean.RsRatingFilterBean>)
        fun clearComments()
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun loadMore()
        /**
         * The fragment passes the id of the picked menu item, which is that filter's index in the
         * list given to showFilterMenu.
         */
        fun filterByRating(ratingFilter: Int)
    }
}
