/*
 * Presenter for a store list screen filtered by channel, category, city and sort order. A full
 * load resolves the city once and emits it, then banners, then recommended channels, then a store
 * list page, all into one subscriber. That subscriber sorts each item by its runtime type into
 * cached fields and view calls. Paging, query key and query tag are copied from each store list
 * response and sent back on the next page request. Filter changes reset paging and reload, and
 * favorite events from a shared bus update matching items in the cached list.
 */
package com.galrilix.categorylist

import android.os.Bundle
import android.text.TextUtils
import android.widget.PopupMenu

import androidx.fragment.app.Fragment

import com.f2prateek.dart.Dart
import com.f2prateek.dart.InjectExtra
import com.galrilix.Henson
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.BannerInteractor
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.ProductInteractor
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.BannerList
import com.galrilix.model.CityList
import com.galrilix.model.RecommendChannel
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
import com.galrilix.model.SimpleCityList
import com.galrilix.storedetail.StoreDetailFragment
import com.galrilix.storedetail.StoreDetailFragmentPresenter
import com.galrilix.tracking.Tracking
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.CityUtils
import com.galrilix.util.StringUtil
import com.galrilix.util.User
import com.galrilix.util.rxutils.FavoriteRx2Bus
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.android.gms.maps.model.LatLng
import com.socks.library.KLog
import com.mirevex.galrilix2.R

import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

class RsStoreCategoryFragmentPresenter(bundle: Bundle) : BasePresenter<RsStoreContract.FragmentView>(), RsStoreContract.FragmentPresenter {

    /**
     * Filled from the constructor bundle by Dart.inject; the two lateinit strings throw if read
     * before injection sets them.
     */
    open class RsStoreCategoryFragmentModel {
        @InjectExtra("channelID") @JvmField var channelId: Int = 0
        @InjectExtra("catID") @JvmField var catId: Int = 0
        @InjectExtra("rsListPageTitle") lateinit var rsListPageTitle: String
        @InjectExtra("catName") lateinit var catName: String
        @InjectExtra("user_location_lat") @JvmField var userLocationLat: Double = 0.0
        @InjectExtra("user_location_lng") @JvmField var userLocationLng: Double = 0.0
    }

    private val tag: String = RsStoreCategoryFragmentPresenter::class.java.simpleName

    private var simpleCityList: SimpleCityList? = null
    val systemInteractor: SystemInteractor by lazy { InteractorImpl() }
    val bannerInteractor: BannerInteractor by lazy { InteractorImpl() }
    val productInteractor: ProductInteractor by lazy { InteractorImpl() }
    private var bannerList: BannerList? = null
    private var rsStoreList: RsStoreList? = null
    /**
     * Paging state is overwritten from every RsStoreList response; resetPaging restores it before
     * a reload.
     */
    private var currentPage: Int = 1
    private var totalPages: Int = 1
    private var currentTotalItems: Int = 0

    private var recommendChannel: RecommendChannel? = null
    /**
     * Kept as a string ("0" to "3") because it is sent as-is to the fetch calls and tracking;
     * getSortType converts it for callers needing an Int.
     */
    private var sortType = "0"
    private var channelIconType: Boolean = false
    /**
     * Copied from the last store list response and attached to click and exposure tracking.
     */
    private var queryTag = 0
    /**
     * Key returned by the server with each page and passed back with the next request.
     */
    private var queryKey: String = ""
    private val model = RsStoreCategoryFragmentModel()

    /**
     * Passed to CityUtils.resolveCityFlowable on each full load; changing it has no effect until
     * the next full load.
     */
    private var cityObject: Any? = null
    /**
     * Only ever passed to the channel 7 range fetch.
     */
    private var distanceSortType: Int = 0

    /**
     * Marks or unmarks every cached product whose product_id equals the event's positive
     * productID, and reports each change to the view with that product's position in the list.
     * Nothing happens without a view or activity, or when the cached list is null or empty.
     */
    private val favoriteConsumer = Consumer<FavoriteRx2Bus.FavoriteParam> { favoriteParam ->
        KLog.d(tag, "onFavoriteAction accept")
        view?.apply {
            activity?.apply {
                if (rsStoreList == null || rsStoreList!!.product == null || rsStoreList!!.product.isEmpty()) {
                    return@apply
                }

                if (favoriteParam != null) {
                    var i = 0
                    rsStoreList!!.product.forEach { rsStore ->
                        if (favoriteParam.productID > 0 && favoriteParam.productID == rsStore.product_id) {
                            // is_favorite is stored as 1 or 0, not as a Boolean.
                            rsStore.is_favorite = if (favoriteParam.isAdd) 1 else 0
                            view?.updateStoreItem(i, rsStore)
                        }
                        i++
                    }
                }
            }
        }
    }

    init {
        // Must run before any read of the model, because the lateinit titles are only set here.
        Dart.inject(model, bundle)
    }

    override fun onFilterItemChangeClick() {
        // Toggled before the null view check, so the flag flips even when no view is attached.
        channelIconType = !channelIconType
        KLog.d(tag, "onFilterItemChangeClick:" + channelIconType)
        view ?: return
        view?.apply ui@{
            saveChannelIconType(channelIconType)
            updateFilterViews(channelIconType)
            setBannerVisible(channelIconType)
            trackFilterEvent()
        }
    }

    override fun getPageSize(): Int {
        return model.channelId
    }

    override fun getSortType(): Int {
        // Any value other than "1", "2" or "3" maps to 0.
        return when (sortType) {
            "1" -> 1
            "2" -> 2
            "3" -> 3
            else -> 0
        }
    }

    override fun getCategoryId(): Int {
        return simpleCityList?.cityID ?: 0
    }

    override fun getOffset(): Int {
        // Total item count reported by the last store list response, 0 after resetPaging.
        return currentTotalItems
    }

    override fun getCategoryData(refresh: Boolean) {
        KLog.d(tag, "getCategoryData.")
        view ?: return
        view?.apply ui@{
            val activity = activity ?: return@ui
            // A full load runs only while any of the three caches is empty; otherwise only the
            // filter mode image is refreshed.
            if (bannerList == null || rsStoreList == null || simpleCityList == null) {
                // cache() lets the four chains below share one city resolution instead of
                // resolving the city once per subscription.
                val cityListFlowable = CityUtils.getInstance().resolveCityFlowable(activity, cityObject).cache()
                // A banner error becomes an empty stream, so the concatenation goes on to the
                // recommend and store list parts.
                val bannerFlowable = cityListFlowable
                        .flatMap { cityList: SimpleCityList ->
                            bannerInteractor.getBannerListByCity(cityList, cityList.distGroupID, model.channelId, model.catId)
                        }
                        .onErrorResumeNext(Flowable.empty())
                // Recommended channels are only loaded when no category is selected
                val recommendFlowable = Flowable.just(model.catId)
                        .filter { catId -> catId == 0 }
                        .flatMap { cityListFlowable }
                        .flatMap { cityList: SimpleCityList ->
                            productInteractor.fetchRecommendChannels(model.channelId, cityList.cityID,
                                    cityList.distGroupID, cityList.paramValue)
                        }
                        .onErrorResumeNext(Flowable.empty())
                // This chain has no error fallback, so a failed store list fetch reaches the
                // subscriber's showError.
                val storeListFlowable = cityListFlowable
                        .flatMap { cityList: SimpleCityList -> getStoreListObservable(cityList) }

                val subscriber = createSubscriber()
                // concat subscribes to each source only after the one before it completes, so
                // SimpleCityList always reaches onSuccess before the banner and store list items.
                Flowable.concat(cityListFlowable, bannerFlowable, recommendFlowable, storeListFlowable)
                        .compose(SwitchSchedulers.flowableTransformer())
                        .subscribe(subscriber)
                // Added to disposables so the request ends with the presenter's other
                // subscriptions.
                disposables.add(subscriber)

                // The saved icon type is reread only on a full load. setupFilterModeImage below
                // runs on every call.
                channelIconType = isChannelIconSaved()
                changeAdapterMode(channelIconType)
            }
            setupFilterModeImage(channelIconType)
        }
    }

    /**
     * Emptying these two caches makes the next getCategoryData take the full load path.
     */
    fun clearBannerAndStoreList() {
        bannerList = null
        rsStoreList = null
    }

    /**
     * Returns false when there is no view or activity; otherwise the interactor's per-channel
     * answer.
     */
    fun isChannelIconSaved(): Boolean {
        return view?.let ui@{ fragmentView ->
            val activity = fragmentView.activity ?: return@ui false
            return@ui systemInteractor.hasSeenTutorial(activity, model.channelId)
        }
                ?: false
    }

    fun getFilterTitle(): String {
        view ?: return ""
        view?.apply {
            activity?.apply act@{
                // A non-empty page title overrides the per-channel titles; channels without a case
                // get filter_default.
                if (model.rsListPageTitle.isNotEmpty()) {
                    return getString(R.string.filter_format, model.rsListPageTitle)

                } else when (model.channelId) {
                    7 -> {
                        return StringUtil.getStringResource(this, R.string.filter_rs)
                    }
                    2 -> {
                        return StringUtil.getStringResource(this, R.string.filter_es)
                    }
                    4 -> {
                        return StringUtil.getStringResource(this, R.string.filter_sh)
                    }
                    8 -> {
                        return StringUtil.getStringResource(this, R.string.filter_bt)
                    }
                    22 -> {
                        return StringUtil.getStringResource(this, R.string.filter_massage)
                    }
                    else -> {
                        return StringUtil.getStringResource(this, R.string.filter_default)
                    }
                }
            }
        }

        // Reached only when there is no activity.
        return ""
    }

    /**
     * Returns the first cached store that is not a promo, has both coordinates nonzero, and has
     * neither ch_id 4 nor city_id 7. Returns LatLng(0.0, 0.0) when the list is missing or no store
     * qualifies.
     */
    override fun getFirstStoreLatLng(): LatLng {
        val rsStoreList = rsStoreList
        if (rsStoreList != null && rsStoreList.product != null) {
            for (store in rsStoreList.product) {
                if (store.is_promo != 0 || store.lat == 0.0 || store.lng == 0.0 || store.ch_id == 4
                        || store.city_id == 7) {
                    continue
                }
                return LatLng(store.lat, store.lng)
            }
        }

        return LatLng(0.0, 0.0)
    }

    override fun onStoreClick(rsStore: RsStore, builder: Tracking.Builder?) {
        KLog.d(tag, "onRsStoreItemClick: " + rsStore)
        // Product kinds 9, 11 and 12 never open a detail page. They only pass their action to
        // onActionClick, and nothing happens when action is null or empty.
        if (rsStore.product_kind == 9 || rsStore.product_kind == 11 || rsStore.product_kind == 12) {
            val action = rsStore.action ?: return
            if (!TextUtils.isEmpty(action)) {
                view?.onActionClick(action)
            }

        } else {
            openStoreDetail(rsStore, builder)
        }
    }

    /**
     * Only updates the category and tracks; the new catId takes effect on the next store list or
     * banner fetch.
     */
    override fun onCategoryChanged(currentCategory: CityList.CatListBean) {
        KLog.d(tag, "onCategoryClick:" + currentCategory)
        model.catId = currentCategory.cat_id
        trackFilterEvent()
    }

    /**
     * Returns null when no view is attached. Both branches send currentPage and queryKey, so a
     * loadMore page number set before this call reaches the request.
     */
    fun getStoreListObservable(simpleCityList: SimpleCityList): Flowable<RsStoreList>? {
        return view?.let { model.channelId }?.let { channelId ->
            return@let when (channelId) {
                // City id 100001 stands for the nearby search
                7 -> productInteractor.fetchStoreListByRangeAndType(channelId, simpleCityList.cityID,
                        simpleCityList.distGroupID, model.catId, if (simpleCityList.cityID == 100001) "nearby" else sortType,
                        distanceSortType, simpleCityList.spot_type, simpleCityList.stationId, simpleCityList.marketID,
                        simpleCityList.target_lat, simpleCityList.target_lng, model.userLocationLat, model.userLocationLng, 0.0, 0.0,
                        currentPage, queryKey, 0)
                else -> fetchStoreList(channelId, simpleCityList)
            }
        }
    }

    /**
     * The extra 0/1 argument is 1 only when User.isNewUserSortingValid holds for the activity;
     * with no view the result is an empty Flowable.
     */
    fun fetchStoreList(channelId: Int, simpleCityList: SimpleCityList): Flowable<RsStoreList> {
        return view?.let { view ->
            productInteractor.fetchStoreList(channelId, simpleCityList.cityID, simpleCityList.distGroupID,
                    simpleCityList.paramValue, model.catId, if (simpleCityList.cityID == 100001)
                "nearby"
            else
                sortType, if (User.isNewUserSortingValid(view.activity)) 1 else 0,
                    model.userLocationLat, model.userLocationLng, currentPage, queryKey)
        } ?: Flowable.empty()
    }

    fun openStoreDetail(store: RsStore, builder: Tracking.Builder?) {
        val activity = view?.activity ?: return
        // Tracking failures are logged and swallowed so they cannot stop the navigation below.
        try {
            builder?.apply {
                setChannelId(model.channelId)
                setStoreQueryTag(queryTag)
                setStoreItemLargeMode(channelIconType)
                build().trackClick(activity)
            }
        } catch (e: Exception) {
            KLog.e(tag, e)
        }

        // Detail arguments are built as extras carrying group_id, product_id and the tracking
        // builder, then handed to a new detail presenter.
        val detailModel = Henson.with(activity).gotoStoreDetailFragment().group_id(store.group_id).product_id(store.product_id)
                .tracking(builder).build().extras
        val storeDetailFragment = StoreDetailFragment.newInstance()
        storeDetailFragment.setPresenter(StoreDetailFragmentPresenter(detailModel))
        view?.fragmentNavigation?.replaceFragment(storeDetailFragment)
    }

    /**
     * Adds the same channel, query tag and item mode data as click tracking before logging a
     * product view.
     */
    override fun trackExposure(builder: Tracking.Builder?) {
        builder?.apply {
            setChannelId(model.channelId)
            setStoreQueryTag(queryTag)
            setStoreItemLargeMode(channelIconType)
            build().trackProductView(view!!.activity)
        }
    }

    override fun refreshData(isTracking: Boolean) {
        KLog.d(tag, "refreshBannerAndStoreListData:" + isTracking)
        // Caches and paging are cleared before getCategoryData, so its null check sees missing
        // lists and starts a full reload from page 1.
        clearBannerAndStoreList()
        resetPaging()
        view?.apply {
            // The tab and adapter are reset before getCategoryData so old rows are cleared before
            // new results arrive.
            showTabAt(model.channelId)
            resetListAdapter()
        }
        getCategoryData(false)
        if (isTracking) trackFilterEvent()
    }

    override fun setFilterCity(cityObject: Any, isTracking: Boolean) {
        KLog.d(tag, "setFilterCity")
        // Stored before the refresh because getCategoryData resolves the city from cityObject.
        this.cityObject = cityObject
        refreshData(isTracking)
    }

    /**
     * Only stored; the new coordinates are sent with the next store list fetch.
     */
    override fun setUserLocation(lat: Double, lng: Double) {
        model.userLocationLat = lat
        model.userLocationLng = lng
    }

    /**
     * Reloads only the store list from page 1, reusing the already resolved city and keeping
     * cached banners; does nothing until a city has been resolved.
     */
    fun reloadStoreList(isTracking: Boolean) {
        val rsCurrentStoreList = simpleCityList ?: return

        view?.apply {
            resetPaging()
            showTabAt(model.channelId)
            resetListAdapter()

            val subscriber = createSubscriber()
            getStoreListObservable(rsCurrentStoreList)!!.compose(SwitchSchedulers.flowableTransformer())
                    .subscribe(subscriber)
            disposables.add(subscriber)
            if (isTracking) trackFilterEvent()
        }
    }

    /**
     * totalPages is reset to 1 so loadMore's totalPages > currentPage check fails until a new
     * response arrives.
     */
    fun resetPaging() {
        currentPage = 1
        totalPages = 1
        currentTotalItems = 0
    }

    /**
     * Sends a UI mode switch event only when isAppUpdateRequired returns true for the current
     * mode, with type 0 when channelIconType is true and 1 otherwise.
     */
    override fun saveChannelIconType(typeIsList: Boolean) {
        view?.let { view ->
            val systInteractor = systemInteractor
            var showChAd = systInteractor.isAppUpdateRequired(view.activity, model.channelId, channelIconType)
            if (showChAd) {
                KLog.d(tag, "doSaveChannelIconType.")
                var type = 1
                if (channelIconType) {
                    type = 0
                }
                TrackingWrapperManager.trackUiModeSwitch(view.activity, model.channelId, type)

            }
        }
    }

    override fun updateFilterViews(typeIsList: Boolean) {
        view?.setupFilterModeImage(typeIsList)
        view?.changeAdapterMode(typeIsList)
    }

    /**
     * Skipped until a city has been resolved; numeric ids are turned into strings for the tracking
     * call.
     */
    fun trackFilterEvent() {
        KLog.d(tag, "trackFilterEvent.")
        view?.apply {
            activity?.apply {
                val simpleCityList = simpleCityList ?: return
                TrackingWrapperManager.trackSearchFilter(
                        this, model.channelId, simpleCityList.cityID,
                        simpleCityList.distGroupID.toString() + "", model.catId.toString() + "",
                        "", sortType, simpleCityList.paramValue,
                        simpleCityList.stationId.toString() + "",
                        simpleCityList.marketID.toString() + "",
                        simpleCityList.trackingCityName, simpleCityList.trackingDistGroupName,
                        model.catName)
            }
        }
    }

    /**
     * Only an attached RsStoreListFragment is told to refresh; other fragments are ignored.
     */
    override fun attachFragment(fragment: Fragment?) {
        if (fragment is RsStoreListFragment) {
            val presenter = fragment.presenter
            presenter?.refreshPage()
        }
    }

    /**
     * Starts the first load, shows the filter title, and listens for favorite changes for as long
     * as disposables is not cleared; bus errors are only logged.
     */
    override fun subscribe() {
        view?.apply {
            this@RsStoreCategoryFragmentPresenter.getCategoryData(true)
            showToast(getFilterTitle())
            FavoriteRx2Bus.getInstance().observeFavorites()
                    .subscribe(favoriteConsumer, Consumer<Throwable> { throwable -> KLog.e(throwable.message) })
                    .addTo(disposables)
        }
    }

    /**
     * Runs only while the last response reported more pages. The page number is raised before the
     * request, and the response then overwrites it with product_cur_page.
     */
    override fun loadMore() {
        view?.apply {
            if (totalPages > currentPage) {
                val simpleCityList = simpleCityList ?: return@apply
                currentPage++
                KLog.d(tag, "onLoadMoreStoreList:$currentPage/$totalPages")
                val subscriber = createSubscriber()
                getStoreListObservable(simpleCityList)!!.compose(SwitchSchedulers.flowableTransformer())
                        .subscribe(subscriber)
                disposables.add(subscriber)
            }
        }
    }

    /**
     * One subscriber accepts every item type from the concatenated streams and branches on the
     * runtime type; unknown types are ignored.
     */
    fun createSubscriber(): RxSubscriber<Any?> {
        return object : RxSubscriber<Any?>() {
            override fun showError(status: Int, message: String) {
                KLog.e(tag, "_onError")
                view?.showProgress()
                view?.hideProgress()
                view?.showNoData()

            }

            override fun onSuccess(data: Any?) {
                view?.let { view ->
                    if (data is SimpleCityList) {
                        KLog.d(tag, "SimpleCityList")
                        view.setFilterSortEnable(data.cityID != 100001, model.channelId)
                        // Cached here; reloadStoreList, loadMore and trackFilterEvent rely on this
                        // value.
                        simpleCityList = data

                    } else if (data is BannerList) {
                        KLog.d(tag, "BannerList")
                        bannerList = data
                        view.setBannerListData(bannerList!!)

                    } else if (data is RsStoreList) {
                        KLog.d(tag, "RsStoreList")
                        // Replaces the cached list with the newest page, so the favorite handler
                        // and getFirstStoreLatLng only see that page's products.
                        rsStoreList = data
                        rsStoreList?.apply {
                            queryKey = query_key
                            currentPage = product_cur_page
                            totalPages = product_total_pages
                            currentTotalItems = product_total_items
                            queryTag = query_tag
                            // The last argument reports whether more pages exist, e.g. page 2 of 5
                            // gives true and page 5 of 5 gives false.
                            view.showStoreList(rsStoreList!!, model.channelId, totalPages > currentPage)

                            view.showProgress()
                        }
                    } else if (data is RecommendChannel) {
                        recommendChannel = data
                        view.showRecommend(recommendChannel!!)
                        view.hideRecommend()
                    } else {
                    }
                }
            }
        }
    }

    /**
     * Menu item ids 1 to 3 choose that sort type and any other id chooses "0". The list reloads
     * only when the choice differs from the current one. The listener returns false, so the click
     * is reported as not consumed.
     */
    override fun getMenuItemClickListener(): PopupMenu.OnMenuItemClickListener {
        return PopupMenu.OnMenuItemClickListener { menuItem ->
            KLog.d(tag, "onMenuItemClick:" + menuItem.itemId)
            if (view != null) {
                var selectedSortType = "0"
                when (menuItem.itemId) {
                    1 -> selectedSortType = "1"
                    2 -> selectedSortType = "2"
                    3 -> selectedSortType = "3"
                }
                if (sortType != selectedSortType) {
                    this.sortType = selectedSortType
                    this.reloadStoreList(true)
                }
            }
            false
        }
    }

    override fun notifyViewReady() {
        view?.scrollToTop()
    }

    /**
     * Stores the city source without reloading; it is used by the next full load.
     */
    fun setCityObject(cityObject: Any?) {
        this.cityObject = cityObject
    }

    /**
     * Null until the first city has been emitted by a full load.
     */
    override fun getSimpleCityList(): SimpleCityList? {
        return simpleCityList
    }
}
