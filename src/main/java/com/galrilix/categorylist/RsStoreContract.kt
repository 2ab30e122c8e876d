/*
 * Declares the MVP contracts for the store category list. A top-level Presenter and View pair
 * covers the category screen. The Presenter handles location, category, city, region and keyword
 * selection, paging, and opening products. Its View shows categories, flagship floats and both
 * single and multi flagship dialogs. A FragmentPresenter and FragmentView pair covers a store-list
 * fragment. FragmentView also extends AdapterView, so one fragment view serves both the screen
 * role and the adapter role.
 */
package com.galrilix.categorylist

import android.location.Location
import android.os.Bundle
import android.util.Pair
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.galrilix.base.LocationBaseContract
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.home.HomeContract
import com.galrilix.model.Banner
import com.galrilix.model.BannerList
import com.galrilix.model.CityList
import com.galrilix.model.Config
import com.galrilix.model.FlagshipProduct
import com.galrilix.model.HomeCategoryList
import com.galrilix.model.RecommendChannel
import com.galrilix.model.PromoteBannerInfo
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
import com.galrilix.model.SimpleCityList
import com.galrilix.tracking.Tracking
import com.google.android.gms.maps.model.LatLng

interface RsStoreContract {
    /**
     * Through LocationBaseContract.Presenter, implementations also take on that base contract's
     * location members, typed to this View.
     */
    interface Presenter : LocationBaseContract.Presenter<View> {
        fun loadFirstPage()

        fun setCategoryID(categoryID: Int)

        fun setCategoryToPosition(position: Int)

        fun requestLocation()

        fun onLoadMore()

        fun setKeyword(keyword: String)

        fun getCurrentLocation(): Location?

        fun slideToCategory(categoryId: Int)

        val currentCategory: CityList.CatListBean?

        fun onBackPressed()

        fun cancelRequest()

        fun getExtra(): Any?

        fun clearCache()

        fun resumeView()

        fun setCityID(cityID: Int)

        val page: Int

        fun setRegionID(regionID: Int)

        fun buildArguments(pos: Int, cityId: String): Bundle?

        fun onPopupCategoryClick(tag: Any)

        fun setFilterCity(tag: Any)

        val isLoading: Boolean

        fun openProduct(productId: String)

        fun resetIds()

        val latitude: Double

        val longitude: Double
        /**
         * The default of false lives in the interface. Overrides inherit it and are not allowed to
         * redeclare it.
         */
        fun refreshPage(force: Boolean = false)
    }

    interface View : BaseContract.View {
        /**
         * This is the single-product counterpart of showMultiFlagshipDialog, which matches the
         * layout filled by MultiFlagshipStrategy.
         */
        fun showSingleFlagshipDialog(popupAd: FlagshipProduct.PopupAd)
        fun showCategories(categories: List<CityList.CatListBean>, selectedIndex: Int)

        fun setCategoryToPosition(position: Int)

        fun hideSortOption()

        fun getCategoryName(): String

        fun hideFlagShipFloat()

        fun showMessage(msg: String, category: Int)

        /**
         * Pair here is android.util.Pair, not Kotlin's Pair.
         */
        fun showPairItem(it: Pair<*, *>, tag: Int)

        fun showFlagShipFloat(bean: HomeCategoryList.ActivityADBean)

        fun clearList()

        fun notifyChildCity(cityObject: Any)

        fun showMsg(msg: String)

        fun hideCategoryTopIcon()

        fun showCategoryTopIcon()

        fun setOmnichat(omnichatConfig: Config.OmnichatConfig)

        /**
         * Nullable, so callers must handle a view that has no category presenter.
         */
        fun getCategoryPresenter(): RsStoreCategoryFragmentPresenter?

        fun showCategoryList()
        fun showMultiFlagshipDialog(popupAd: FlagshipProduct.PopupAd)
    }

    interface AdapterView : HomeContract.RootAdapterView {
        /**
         * android.view.View is written out in full, because inside this contract View names the
         * nested View interface.
         */
        fun addHeaderView(view: android.view.View)

        fun handleFilterSortClick(view: android.view.View)

        fun refreshAdapter()

        fun showPromoteBanner(banner: PromoteBannerInfo)
    }

    /**
     * Typed to FragmentView, so the fragment presenter drives only the fragment view and not the
     * top-level View.
     */
    interface FragmentPresenter : BaseContract.Presenter<FragmentView> {
        fun getMenuItemClickListener(): PopupMenu.OnMenuItemClickListener

        fun onStoreClick(listBean: RsStore, trackBuilder: Tracking.Builder?)

        fun trackExposure(trackingBuilder: Tracking.Builder?)

        fun getPageSize(): Int
        fun getCategoryData(refresh: Boolean)

        fun loadMore()

        fun refreshData(isTracking: Boolean)

        fun onFilterItemChangeClick()

        /**
         * Returns a Google Maps LatLng and is declared non-null.
         */
        fun getFirstStoreLatLng(): LatLng

        fun onCategoryChanged(currentCategory: CityList.CatListBean)

        fun setFilterCity(cityObject: Any, isTracking: Boolean)

        fun setUserLocation(lat: Double, lng: Double)

        fun saveChannelIconType(typeIsList: Boolean)

        fun updateFilterViews(typeIsList: Boolean)

        fun notifyViewReady()

        fun getSimpleCityList(): SimpleCityList?

        fun getSortType(): Int

        fun getCategoryId(): Int

        fun getOffset(): Int

        /**
         * Accepts null, so implementations must handle a missing fragment.
         */
        fun attachFragment(fragment: Fragment?)
    }

    /**
     * Since AdapterView extends HomeContract.RootAdapterView, any FragmentView implementation must
     * also meet both adapter contracts.
     */
    interface FragmentView : BaseContract.View, AdapterView {

        fun showToast(filterTitle: String)
        fun hideProgress()
        fun scrollToTop()

        fun resetListAdapter()

        fun setupFilterModeImage(isLargeMode: Boolean)

        /**
         * Along with the list, the view receives an Int named last and a hasMore flag for paging.
         */
        fun showStoreList(list: RsStoreList, last: Int, hasMore: Boolean)

        fun showNoData()

        fun showTabAt(tabPosition: Int)

        fun showProgress()

        fun setBannerVisible(visible: Boolean)
        fun setBannerListData(bannerList: BannerList)

        fun onLiveClickListener(link: String, trackingBuilder: Tracking.Builder)

        fun onActionClick(action: String)

        fun updateStoreItem(position: Int, store: RsStore)

        fun onBrandClickListener(link: String, trackingBuilder: Tracking.Builder)

        fun onRetryClick()

        fun setFilterSortEnable(visible: Boolean, pos: Int)

        fun changeAdapterMode(isLargeMode: Boolean)

        fun showRecommend(recommendChannel: RecommendChannel)

        fun hideRecommend()

        fun showFilterBar()

        fun onBannerActionClick(link: String)

        fun onBannerClick(banner: Banner)

        /**
         * The click carries the category id along with the tapped special-offer item.
         */
        fun onTodaySpecialListClick(item: HomeCategoryList.TodaySpecialListBean, catID: Int)
    }
}
