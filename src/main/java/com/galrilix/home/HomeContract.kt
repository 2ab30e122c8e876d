/*
 * Declares the home screen's MVP contract: a Presenter bound to this contract's View through
 * LocationBaseContract, and a View split into layers. View extends BaseContract.View and
 * AdapterView, and AdapterView extends RootAdapterView, so any View implementation must also
 * supply the adapter-level open, set and tracking calls. Presenter methods are mostly triggers
 * from the screen, while View and AdapterView methods push loaded models back for display or
 * navigation.
 */
package com.galrilix.home

import android.app.Activity
import android.util.Pair

import com.galrilix.base.LocationBaseContract
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.Banner
import com.galrilix.model.BannerList
import com.galrilix.model.Config
import com.galrilix.model.HomeCategoryList
import com.galrilix.model.HomeSpecialPosition
import com.galrilix.model.PromoteBannerInfo
import com.galrilix.model.RecommendChannel
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
import com.galrilix.tracking.Tracking

interface HomeContract {
    /**
     * Typed on this contract's View, so the presenter can call View, AdapterView and
     * RootAdapterView methods on its attached view.
     */
    interface Presenter: LocationBaseContract.Presenter<View> {
        /**
         * Tracking.Builder parameters here and in the views are nullable, so implementations must
         * accept calls that carry no tracking data.
         */
        fun onImpression(trackingBuilder: Tracking.Builder?)

        fun reload()

        fun getCurrentPage(): Int

        fun retryLoad()

        fun loadInitialData()

        fun onActivityADClick()

        fun getCityId(): Int

        fun trackUserLocation()

        fun onRefresh()

        fun onRewardAlert(rewardAlertBean: Config.RewardAlertBean)

        fun onStoreSelected(store: RsStore, trackingBuilder: Tracking.Builder?)

        fun onWelfareSelected(welfare: HomeCategoryList.WelfareCategoryList)

        fun getSpecialPosition(): HomeSpecialPosition?

        fun handleForeground()

        fun shouldShowCityChooser(): Boolean

        fun onChannelClick(tracking: String)

        fun getTabIndex(): Int

        fun loadHomeCategories()

        fun onLoadMoreRecommendList()

        fun reloadData()

        /**
         * Takes Any?, so implementations must check the runtime type and handle null before use.
         */
        fun onDataLoaded(data: Any?)
    }

    interface View: BaseContract.View, AdapterView {
        /**
         * android.util.Pair with star-projected types, so the view must cast first and second
         * itself.
         */
        fun showPairData(pair: Pair<*, *>)

        fun hideActivityAd()

        fun showActivityAd(items: HomeCategoryList.ActivityADBean)

        fun showBannerTitle(caption: String)

        fun showBannerList(banners: BannerList)

        fun showCategories(categories: HomeCategoryList)

        fun showLiveStream(info: HomeCategoryList.LiveStreamingInfo?)

        fun showRecommendedChannels(channels: MutableList<RecommendChannel.ItemBean>)

        fun showStoreList(stores: RsStoreList)

        fun showStoreAt(position: Int, store: RsStore)

        fun dismissNoNetworkDialog()

        fun dismissRefreshing()

        fun hideHomeSpecialPosition()

        fun showNoNetworkDialog()

        fun showRewardAlert(info: Config.RewardAlertBean?)

        fun showNotice(notice: String)

        fun applyOmnichat(config: Config.OmnichatConfig)

        /**
         * info is required while rewardAlert may be null; showRewardAlert also accepts a null
         * alert.
         */
        fun showPopupAd(info: Config.PopupAdBean.PopupAdUserBean, rewardAlert: Config.RewardAlertBean?, shown: Boolean)

        fun showHomeSpecialPosition(isVisible: Boolean)

        fun hideOmnichat()

        /**
         * Overrides inherit the default of false for isCancel and cannot declare their own default.
         */
        fun createHomeSpecialPosition(visible: Boolean, isCancel: Boolean = false)
    }

    /**
     * Callbacks an adapter can make into the home screen; an adapter can be given this narrower
     * type instead of the full View.
     */
    interface AdapterView: RootAdapterView {
        fun onLoadComplete()

        /**
         * Nullable result, so callers must handle a missing host activity.
         */
        fun getHostActivity(): Activity?

        fun refreshContent()

        fun openTrackedPage(url: String, trackingBuilder: Tracking.Builder?)

        fun openStore(store: RsStore, trackingBuilder: Tracking.Builder?)

        fun openTrackedAction(title: String, trackingBuilder: Tracking.Builder?)

        fun setHotCategoryList(items: HomeCategoryList.HotCatListBean)

        fun setWelfareCategories(items: HomeCategoryList.WelfareCategoryList)

        fun showHeading(caption: String)

        fun showCaption(caption: String)

        fun setCategoryList(channels: HomeCategoryList.ChannelsListBean)

        fun setRanking(rankingList: HomeCategoryList.RankingListBean)

        /**
         * Takes a whole list, unlike setRanking, which takes a single RankingListBean.
         */
        fun setRankingList(rankingList: List<HomeCategoryList.RankingListBean>)

        fun openTrackedUrl(url: String, trackingBuilder: Tracking.Builder?)

        fun setBanner(banner: Banner)

        fun setPromotedBanner(promoteBannerInfo: PromoteBannerInfo)

        fun showMessage(message: String)
    }

    /**
     * Base layer holding only impression and store-click tracking, inherited by AdapterView and,
     * through it, View.
     */
    interface RootAdapterView {
        fun trackImpression(trackingBuilder: Tracking.Builder?)

        fun trackStoreClick(store: RsStore, trackingBuilder: Tracking.Builder?)
    }
}
