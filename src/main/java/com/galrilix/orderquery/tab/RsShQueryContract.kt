/*
 * Declares the two sides of a tabbed purchase-list query screen, the view and the presenter, and
 * the calls that pass between them. The view gets whole or appended pages of a PurchaseList with a
 * flag for more pages, Int visibilities for its list, empty, progress and refresh parts, tab
 * titles and selection, and error or toast text. The presenter handles tab and page changes,
 * first-page loads, further loads, refresh, search mode and removal of checked items.
 */
package com.galrilix.orderquery.tab

import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.PurchaseList

interface RsShQueryContract {

    interface View : BaseContract.View {
        /**
         * isHasMore tells the view whether another page can still be requested after this one.
         */
        fun appendPurchaseList(purchaseList: PurchaseList?, isHasMore: Boolean)
        fun scrollToTop()
        fun resetList()
        fun resetScrollState()
        fun hideLoadingMore()
        fun setDeleteCount(number: Int)
        fun setEmptyVisibility(visibility: Int)
        fun setListVisibility(visibility: Int)
        fun setLoading(loading: Boolean)
        fun setProgressVisibility(visibility: Int)
        fun setRefreshEnabled(enable: Boolean)
        fun setRefreshVisibility(visibility: Int)
        fun setSelectedTab(position: Int)
        fun setTabCount(count: Int)
        fun setTabTitles(titles: Array<String>)
        fun setTabSelection(position: Int)
        fun showArpuUnregistered(arpuUnregisteredBean: PurchaseList.ArpuUnregisteredBean?)
        fun showEmptyView()
        fun showErrorMessage(code: Int, message: String)
        fun showLoadingMore()
        fun hideEditBar()
        fun showPurchaseList(purchaseList: PurchaseList?, isHasMore: Boolean)
        fun showRetryButton()
        fun showToast(message: String)
    }

    /**
     * Each implementation is bound to a View of this contract through BaseContract.Presenter.
     */
    interface Presenter : BaseContract.Presenter<RsShQueryContract.View> {
        /**
         * mapHistory maps a key to a numeric value, and the same key given twice keeps only its
         * last value.
         */
        fun removeCheckedItems(mapHistory: HashMap<String, Long>)

        fun getCurrentPage(): Int

        fun loadFirstPage()

        fun loadOrders()

        fun onPageChanged(position: Int)

        fun refresh()

        fun selectTab(position: Int)

        fun setSearching(isSearching: Boolean)
    }
}
