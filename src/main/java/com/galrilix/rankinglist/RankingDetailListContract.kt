/*
 * Declares the Presenter and View pair for a ranking detail store list. The presenter is bound to
 * this View type through LocationBaseContract.Presenter, and it pushes stores, titles, counts,
 * banners and loading or error states back through the View methods.
 */
package com.galrilix.rankinglist

import com.galrilix.base.LocationBaseContract
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.home.HomeContract
import com.galrilix.model.PromoteBannerInfo
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking

interface RankingDetailListContract {

    interface Presenter : LocationBaseContract.Presenter<View> {

        fun loadNextPage()

        fun disposeFavoriteListener()

        fun onStoreClicked(rsStore: RsStore, builder: Tracking.Builder?)

        fun trackImpression(builder: Tracking.Builder?)

        fun getSubtitle(): String?

        val storeCount: Int
    }

    interface View : BaseContract.View, HomeContract.RootAdapterView {

        fun onSpecialMoreClick()

        fun showEmptyMessage()

        /**
         * The three flags are passed separately from the list, so the View does not derive them
         * from stores.
         */
        fun showStores(stores: List<RsStore>, hasStore: Boolean, showFooter: Boolean, showEmpty: Boolean)

        fun showTitle(title: String)

        fun getStores(): ArrayList<RsStore>?

        fun showStoreCount(count: Int)

        fun showError(error: Int)

        fun showEmptyState(error: Int)

        fun showProgress(isLoading: Int)

        fun showPromoteBanner(banner: PromoteBannerInfo)

        fun onBannerGalleryClick(action: String)

    }
}
