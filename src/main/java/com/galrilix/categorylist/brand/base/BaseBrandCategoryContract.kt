/*
 * Declares the view and presenter contract for brand category screens. The presenter loads paged
 * store lists, maps filter and sort picks, tracks exposure and clicks, and drives the view through
 * these callbacks. The view shows store lists, banners, coffee shops, progress and error states,
 * pushes fragments and reacts to favorite changes. Both sides expose a tagName, which the base
 * presenter reads for its log tag.
 */
package com.galrilix.categorylist.brand.base

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.galrilix.base.LocationBaseContract
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.home.HomeContract
import com.galrilix.model.Banner
import com.galrilix.model.BannerList
import com.galrilix.model.CoffeeShopList
import com.galrilix.model.PromoteBannerInfo
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
import com.galrilix.tracking.Tracking
import com.galrilix.util.rxutils.FavoriteRx2Bus

interface BaseBrandCategoryContract {

    interface View : BaseContract.View, HomeContract.RootAdapterView {
        fun setRefreshing(refreshing: Boolean)
        fun showProgress(show: Boolean)
        /**
         * Takes an android.view.View visibility constant; the base presenter passes View.VISIBLE
         * or View.GONE.
         */
        fun setListVisibility(visibility: Int)
        fun setEmptyVisibility(visibility: Int)
        fun setFilterVisibility(visibility: Int)
        fun hideRecyclerView()
        fun scrollToPosition(position: Int)
        fun showInitialLoading()
        fun clearStoreList()
        fun pushFragment(fragment: Fragment)
        fun onFavoriteChanged(param: FavoriteRx2Bus.FavoriteParam)
        fun loadBannerImage(imageView: ImageView)
        fun getTitle(): String
        fun showBannerList(bannerList: BannerList?)
        fun showBanner(banner: Banner)
        fun showPromoteBanner(promoteBannerInfo: PromoteBannerInfo)
        fun showSpecialMore()
        /**
         * hasLoadMore is true while the loaded page is before the last page, as computed from
         * currentPage < totalPages.
         */
        fun showStoreList(rsStoreList: RsStoreList, hasLoadMore: Boolean)
        fun showLoadError()
        fun showCoffeeShops(coffeeShopList: CoffeeShopList?)
        fun openCoffeeShop(listBean: CoffeeShopList.ListBean)
        fun openAction(action: String?)
        fun showCoffeeShopMore()
        val tagName: String
    }

    //由 Base class 實作
    interface Presenter<V : com.galrilix.base.fragment.mvp.BaseContract.View> : LocationBaseContract.Presenter<V> {
        fun onRsStoreItemClick(rsStore: RsStore, trackingBuilder: Tracking.Builder?)
        fun trackExposure(trackingBuilder: Tracking.Builder?)
        /**
         * position is an index into getFilterSortOptions(), and getSortType returns the reverse
         * mapping.
         */
        fun onFilterSortSelected(position: Int)
        fun loadMore()
        fun onRefresh()
        fun scrollToTop()
        fun getFilterSortOptions(): Array<String>
        fun getSortType(): Int
        /**
         * The total from the last loaded page; it is zero after a reset.
         */
        fun getTotalItems(): Int
        val tagName: String
        fun getTrackingBuilder(): Tracking.Builder?
        fun getCoffeeShops(): CoffeeShopList?
    }
}
