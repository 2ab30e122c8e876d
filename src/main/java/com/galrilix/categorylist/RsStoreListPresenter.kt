/*
 * Drives a store list screen for one channel id: it loads a city list, derives the categories, the
 * selected category and the current city, then pushes a title, a category position and flagship
 * product ads to the view. subscribe() is the entry point. The first pass, while selectedCategory
 * is null, fetches the city list, applies it and concatenates title, position and product streams
 * into one shared subscriber that branches on the emitted type. Later passes only re-emit title
 * and position and re-show the activity float. Ids set through setCityID, setRegionID and
 * setCategoryID are read once by applyCityList and buildCityObservable, then reset to -1. The
 * nearby entry (id 100001) goes through a location refresh before data reloads.
 */
package com.galrilix.categorylist

import android.content.Context
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import com.galrilix.Henson
import com.galrilix.app.MainApplication
import com.galrilix.base.LocationBasePresenter
import com.galrilix.interactor.ActionInteractor
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.ProductInteractor
import com.galrilix.interactor.SystemInteractor
import com.galrilix.map.OneAppMapFragment
import com.galrilix.map.OneAppMapPresenter
import com.galrilix.model.CityList
import com.galrilix.model.Config
import com.galrilix.model.FlagshipProduct
import com.galrilix.model.ShCityBean
import com.galrilix.model.SimpleCityList
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.CityUtils
import com.galrilix.util.PermissionUtil
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.android.gms.maps.model.LatLng
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import org.reactivestreams.Publisher

/**
 * channelId picks the branch in city resolution, title formatting and channel checks, and is
 * exposed as page.
 */
class RsStoreListPresenter(private val channelId: Int) : LocationBasePresenter<RsStoreContract.View>(), RsStoreContract.Presenter {

    /**
     * Set by applyCityList and cleared by reloadData(true).
     */
    var cityList: CityList? = null
    var categoryList: List<CityList.CatListBean>? = null
    var flagshipProduct: FlagshipProduct? = null
    /**
     * While null, subscribe takes the full fetch path; once set, later subscribe calls only
     * re-emit title and position.
     */
    var selectedCategory: CityList.CatListBean? = null
    /**
     * While non-null, isLoading is true. onBackPressed replays it and loadFirstPage clears it.
     */
    var pendingCategory: CityList.CatListBean? = null

    /**
     * Holds a CityListBean, RegionListBean, ShCityBean or a saved preference value;
     * updateCurrentCity compares it by equality to skip repeats.
     */
    var currentCity: Any? = null

    /**
     * The second element is the chosen city, which getCurrentCityTitle turns into the title.
     */
    var cityPairData: Pair<CityList, Any>? = null

    private val logTag: String = RsStoreListPresenter::class.java.simpleName

    private val actionInteractor: ActionInteractor by lazy { ActionInteractorImpl() }

    /**
     * A value of -1 means unset. With cityId at -1, buildCityObservable falls back to the saved
     * preference. setRegionID copies its value into cityId.
     */
    private var cityId = -1
    private var regionId = -1
    private var categoryId = -1
    private var actionBarTitle = ""

    /**
     * Popup event ids already shown by this presenter, so each popup event is shown at most once
     * per instance.
     */
    private val shownPopupIds = mutableListOf<Int>()
    /**
     * Activity event ids whose float was closed; a later product emission with one of these ids
     * does not show the float again.
     */
    private val closedActivityIds = mutableListOf<Int>()

    private val systemInteractor: SystemInteractor = InteractorImpl()
    private val productInteractor: ProductInteractor = InteractorImpl()


    /**
     * Returns the saved city when it is a CityListBean, otherwise the first entry of city_list.
     * cityList must be non-null here, or the !! throws.
     */
    fun getDefaultCityBean(cityChannelId: Int): CityList.CityListBean {
        KLog.d(logTag, "getCityDefaultValue:$cityChannelId")
        return if (CityUtils.getInstance().loadSavedCity(view?.getActivity(), cityChannelId) is CityList.CityListBean) {
            CityUtils.getInstance().loadSavedCity(view?.getActivity(), cityChannelId) as CityList.CityListBean
        } else {
            cityList!!.city_list[0]
        }
    }

    /**
     * Any non-null saved value is cast to RegionListBean; otherwise the second entry (index 1) is
     * used, so foreign_city_list needs at least two entries.
     */
    fun getForeignRegionBean(cityChannelId: Int): CityList.RegionListBean {
        return if (CityUtils.getInstance().loadSavedCity(view?.getActivity(), cityChannelId) != null) {
            CityUtils.getInstance().loadSavedCity(view?.getActivity(), cityChannelId) as CityList.RegionListBean
        } else {
            cityList!!.foreign_city_list[1]
        }
    }

    /**
     * Same rule as getForeignRegionBean, but the fallback is region_list[1].
     */
    fun getDefaultRegionBean(cityChannelId: Int): CityList.RegionListBean {
        return if (CityUtils.getInstance().loadSavedCity(view?.getActivity(), cityChannelId) != null) {
            CityUtils.getInstance().loadSavedCity(view?.getActivity(), cityChannelId) as CityList.RegionListBean
        } else {
            cityList!!.region_list[1]
        }
    }

    /**
     * Without a city list or a cityId, emits the saved city or errors; applyCityList's error
     * consumer then saves the default. Otherwise it looks up cityId in the channel's list.
     * Example: channel 2 with cityId 5 emits the region whose id is 5 and resets the ids; with no
     * match, the default region is emitted. The default-bean argument to defaultIfEmpty is
     * evaluated when the chain is built, whether or not a match exists.
     */
    fun buildCityObservable(channelId: Int): Observable<Any> {
        KLog.d(logTag, "getOuterCityObservable:$channelId")
        if (cityList == null || cityId == -1) {
            return if (CityUtils.getInstance().loadSavedCity(view?.getActivity(), channelId) == null) {
                Observable.error<Any>(Exception("Channel sharedPreferences empty"))
            } else {
                Observable.just<Any>(CityUtils.getInstance().loadSavedCity(view?.getActivity(), channelId))
            }
        }

        return when (channelId) {
            2 -> {
                Observable.fromIterable(cityList!!.region_list)
                        .filter { it.id == cityId }
                        .doOnNext { resetIds() }
                        .defaultIfEmpty(getDefaultRegionBean(channelId))
                        .flatMap { cityListBean -> Observable.just<Any>(cityListBean) }
            }
            21 -> {
                Observable.fromIterable(cityList!!.foreign_city_list)
                        .filter { it.id == cityId }
                        .doOnNext { resetIds() }
                        .defaultIfEmpty(getForeignRegionBean(channelId))
                        .flatMap { cityListBean -> Observable.just<Any>(cityListBean) }
            }
            // Channel 4 always emits ShCityBean(7) and ignores cityList and cityId.
            4 -> {
                Observable.just<Any>(ShCityBean(7))
                        .doOnNext { resetIds() }
            }
            else -> {
                Observable.fromIterable(cityList!!.city_list)
                        .filter { it.city_id == cityId }
                        .doOnNext { resetIds() }
                        .defaultIfEmpty(getDefaultCityBean(channelId))
                        .flatMap { cityListBean -> Observable.just<Any>(cityListBean) }
            }
        }
    }

    // 選子分類
    override fun setCategoryID(categoryID: Int) {
        // subscribe's else branch consumes this id once by re-applying cityList, so findCat
        // selects it.
        KLog.d(logTag, "setCategoryID:$categoryID")
        categoryId = categoryID
    }

    /**
     * Wraps the product id in a relay uri and hands it to actionInteractor; without an activity or
     * navigation it returns silently.
     */
    override fun openProduct(productId: String) {
        val activity = view?.getActivity() ?: return
        val fragmentNavigation = view?.getFragmentNavigation() ?: return
        val url = String.format("exampleapp://action?pid=%s", productId)
        actionInteractor.handleRelay(activity, Uri.parse(url), fragmentNavigation)
    }

    /**
     * An out-of-range position keeps the previous selection but still calls loadFirstPage, which
     * clears pendingCategory. A null categoryList skips both.
     */
    override fun setCategoryToPosition(position: Int) {
        KLog.d(logTag, "setCategoryToPosition:$position")
        categoryList?.let {
            if (position < it.size) {
                selectedCategory = it[position]
            }
            loadFirstPage()
        } ?: return
    }

    override fun slideToCategory(categoryId: Int) {
        KLog.d(logTag, "slideToCategory:$categoryId")

        // If no category has this cat_id, nothing runs and pendingCategory is unchanged.
        Observable.fromIterable(copyCategoryList())
                .filter { cat -> cat.cat_id == categoryId }
                .subscribe({ catListBean ->
                    val pendingPosition = selectedCategory
                    // onPopupCategoryClick overwrites selectedCategory, so the earlier selection
                    // is captured first and stored as pendingCategory after it. onBackPressed
                    // replays it, and isLoading stays true until loadFirstPage clears it.
                    onPopupCategoryClick(catListBean)
                    pendingCategory = pendingPosition
                }) { throwable -> KLog.e(logTag, throwable) }
                .addTo(disposables)
    }

    /**
     * Tags that are not CatListBean are ignored. indexOf uses equality; at -1 the selection still
     * changes, but the view is not moved. categoryList must be non-null.
     */
    override fun onPopupCategoryClick(tag: Any) {
        KLog.d(logTag, "onPopupCategoryClick.")
        val activityView = view ?: return

        if (tag is CityList.CatListBean) {
            selectedCategory = tag
            val catPosition = categoryList!!.indexOf(selectedCategory!!)

            if (catPosition != -1) {
                activityView.setCategoryToPosition(catPosition)
            }
        }
    }

    /**
     * Order: clear the pending category, retitle, save the tag under the channel's preference key,
     * then update the city. The nearby entry 100001 waits for a location fix before updating the
     * city and loading products.
     */
    override fun setFilterCity(tag: Any) {
        KLog.d(logTag, "setFilterCity:$tag")
        val activityView = view ?: return
        loadFirstPage()
        // 更新標題
        updateActionBarTitle(tag)
        // 選縣市 + 存本地
        val channelPrefName = CityUtils.getInstance().getPrefKey(channelId)
        systemInteractor.savePreference(activityView.getActivity(), tag, channelPrefName)

        if (tag is CityList.CityListBean && tag.city_id == 100001) {
            refreshLocation(tag)
        } else {
            updateCurrentCity(tag)
            loadFlagshipProduct()
        }
    }

    /**
     * Channel 2 requests permissions and channel 20 clears local data before the usual subscribe.
     */
    override fun onLoadMore() {
        val activityView = view ?: return
        val activity = activityView.getActivity()
        if (activity != null) {
            when (channelId) {
                2 -> systemInteractor.requestPermissions(activity)
                20 -> systemInteractor.clearLocalData(activity)
            }
        }
        subscribe()
    }

    override fun onBackPressed() {
        KLog.d(logTag, "onBackPressed")
        // Does nothing when no category is pending.
        pendingCategory?.let { onPopupCategoryClick(it) }
    }

    /**
     * Only clears pendingCategory, which turns isLoading false.
     */
    override fun loadFirstPage() {
        pendingCategory = null
    }

    /**
     * Appended to the city label in titles for channels other than 2, and used alone for channel 4
     * in the shared subscriber.
     */
    override fun setKeyword(title: String) {
        actionBarTitle = title
    }

    /**
     * findCat must run before buildCityObservable is subscribed, because a matching city triggers
     * resetIds, which clears categoryId.
     */
    fun applyCityList(cityList: CityList) {
        this.cityList = cityList
        categoryList = CityUtils.getInstance().getCatList(cityList, channelId)
        selectedCategory = CityUtils.getInstance().findCat(cityList, categoryId, channelId)
        cityPairData = CityUtils.getInstance().getDefaultCity(cityList, channelId)

        val cityType = CityUtils.getInstance().getCityType(channelId)
        val channelPrefName = CityUtils.getInstance().getPrefKey(channelId)
        val outerCitySource: Observable<Any> = buildCityObservable(channelId)
        // Taken before subscribing; the error path saves and shows this default pair, because
        // cityPairData still holds it.
        val defaultCity = cityPairData!!.second

        // A matched or saved city replaces the pair's second element and is shown. A missing saved
        // preference arrives as an error and falls back to the default city.
        outerCitySource.subscribe(
                Consumer<Any> { city ->
                    currentCity = city
                    cityPairData = Pair(cityList, city)
                    view?.showPairItem(cityPairData!!, cityType)
                },
                Consumer<Throwable> { e ->
                    KLog.d(logTag, "getInitCityFilterErrConsumer:$e")
                    currentCity = defaultCity
                    val activityView = view ?: return@Consumer

                    systemInteractor.savePreference(activityView.getActivity(), defaultCity, channelPrefName)
                    activityView.showPairItem(cityPairData!!, cityType)
                }
        )
    }

    /**
     * Example: label "North" with actionBarTitle "Cafe" gives "North Cafe" on channel 1 and
     * "North" on channel 2. A null extra or a null label shows nothing.
     */
    fun updateActionBarTitle(extra: Any?) {
        KLog.d(logTag, "setCityActionBarTitle.")
        val activityView = view ?: return
        activityView.getActivity() ?: return
        if (extra == null) return
        CityUtils.getInstance().getLabelName(extra)?.let {
            val title = if (channelId != 2) it + " " + actionBarTitle else it

            view?.showMessage(title, channelId)
        }
    }

    fun updateCurrentCity(any: Any, force: Boolean = false) {
        val activityView = view ?: return

        // force bypasses the equality check so the view is re-notified, as refreshLocation does
        // when no location was known.
        if (!force && currentCity == any) return

        currentCity = any
        activityView.notifyChildCity(any)

        // Keeps the existing city list and swaps only the city; nothing is created while the pair
        // is still null.
        if (cityPairData != null) {
            cityPairData = Pair(cityPairData!!.first, any)
        }
    }

    /**
     * Called from buildCityObservable on a match, so each id set through the setters is used at
     * most once.
     */
    override fun resetIds() {
        cityId = -1
        regionId = -1
        categoryId = -1
    }

    /**
     * With one popup product, relays the activity ad's action uri; otherwise it shows the
     * multi-product dialog. It needs a loaded flagshipProduct with a popup ad.
     */
    override fun cancelRequest() {
        val activity = view?.getActivity() ?: return
        val fragmentNavigation = view?.getFragmentNavigation() ?: return
        val popupAd: FlagshipProduct.PopupAd = flagshipProduct?.popup_ad ?: return
        if (popupAd.products.size == 1) {
            val action = flagshipProduct?.activity_ad?.action ?: return
            actionInteractor.handleRelay(activity, Uri.parse(action), fragmentNavigation)
        } else
            view?.showMultiFlagshipDialog(popupAd)
    }

    // 取得商品清單 與 廣告
    fun getFlagshipProductFlowable(): Flowable<FlagshipProduct> {
        KLog.i(logTag, "getStar :$currentCity")
        // Completes empty with no current city or activity, so loadFlagshipProduct leaves the
        // float hidden.
        val extra = currentCity ?: return Flowable.empty()
        val activity = view?.getActivity() ?: return Flowable.empty()
        return CityUtils.getInstance().resolveCityFlowable(activity, extra)
                .map { simpleCityList -> simpleCityList.cityID }
                .flatMap { productInteractor.fetchFlagshipProduct(it, channelId) }
                .onErrorResumeNext(Function<Throwable, Publisher<FlagshipProduct>> { e ->
                    KLog.e(logTag, "flagshipProduct onErrorResumeNext$e")
                    flagshipProduct = null
                    Flowable.empty()
                })
    }

    override fun setRegionID(regionID: Int) {
        KLog.d(logTag, "setRegionID:$regionID")
        // Copied into cityId because buildCityObservable matches region_list ids against cityId.
        regionId = regionID
        cityId = regionId
    }

    override fun requestLocation() {
        val activityView = view ?: return
        val activity = activityView.getActivity() ?: return
        val categoryPresenter = activityView.getCategoryPresenter() ?: return

        // cache() shares one city resolution between cityStream and latLngStream, which
        // combineLatest both subscribe to.
        val cityStream = CityUtils.getInstance().resolveCityFlowable(activity, getExtra()).cache()
        val latLngStream = cityStream.map { simpleCityList ->
            val spotType = simpleCityList.spot_type
            // Nearby uses the user location (0,0 without a fix), mrt and market spots use their
            // target, and anything else uses the first store from the category presenter.
            if (simpleCityList.cityID == 100001)
                LatLng(latitude, longitude)
            else {
                if ("mrt" == spotType || "market" == spotType)
                    LatLng(simpleCityList.target_lat, simpleCityList.target_lng)
                else
                    categoryPresenter.getFirstStoreLatLng()
            }
        }

        Flowable.combineLatest(cityStream, latLngStream, BiFunction<SimpleCityList, LatLng, Bundle> { simpleCityList, latLng ->
            Henson.with(activity).gotoOneAppMapFragment()
                    .actionBarTitle(view?.getCategoryName() ?: "")
                    .catId(selectedCategory?.cat_id ?: 0)
                    .catListBeanList(copyCategoryList())
                    .channelId(page)
                    .initLocation(latLng)
                    .simpleCityList(simpleCityList)
                    .userLocationLat(latitude)
                    .userLocationLng(longitude)
                    .build().extras!!
        }).subscribe(
                Consumer { bundle ->
                    val mapFragment = OneAppMapFragment()
                    // The map presenter receives the built bundle and this presenter.
                    mapFragment.setPresenter(OneAppMapPresenter(bundle, this))
                    view?.getFragmentNavigation()?.replaceFragment(mapFragment)
                },
                Consumer { e -> KLog.e(logTag, "can not open map:$e") }
        )
                .addTo(disposables)
    }

    override fun setCityID(cityID: Int) {
        KLog.d(logTag, "setCityID:$cityID")
        cityId = cityID
    }

    /**
     * Returns null while no fix exists and starts a lookup, so callers must ask again later.
     */
    override fun getCurrentLocation(): Location? {
        val location = location
        if (location != null) {
            return location
        }
        tryToFindLocation()
        return null
    }

    /**
     * Falls back to 0.0 without a fix; the value also goes into map and category bundles.
     */
    override val latitude: Double
        get() {
            val location = location
            return if (location != null) {
                location.latitude
            } else 0.0
        }

    override val longitude: Double
        get() {
            val location = location
            return if (location != null) {
                location.longitude
            } else 0.0
        }

    override val currentCategory: CityList.CatListBean?
        get() = selectedCategory

    /**
     * True from slideToCategory until loadFirstPage clears pendingCategory.
     */
    override val isLoading: Boolean
        get() = pendingCategory != null

    override val page: Int
        get() = channelId

    override fun getExtra(): Any? {
        return currentCity
    }

    // current city is the nearby entry (id 100001)
    private fun isNearbyMode(): Boolean {
        // Only a CityListBean or a RegionListBean with id 100001 counts; ShCityBean and other
        // values never do.
        val city = currentCity
        if (city is CityList.CityListBean && city.city_id == 100001) {
            return true
        }
        val region = currentCity
        if (region is CityList.RegionListBean && region.id == 100001) {
            return true
        }
        return false
    }

    override fun subscribe() {
        super.subscribe()
        KLog.d(logTag, "subscribe")
        val activityView = view ?: return
        val activity = activityView.getActivity() ?: return
        if (selectedCategory == null) {
            // A true result stops the first load for channels 20 and 2; tracking and config are
            // skipped as well.
            if (checkChannelEnabled(activity)) return
            // The fetched list is applied before the concat starts, so title, position and product
            // all see the new state. The order of the concat fixes the emission order: String,
            // Int, then FlagshipProduct.
            systemInteractor.fetchCityList(activity)
                    .doOnNext { cityList -> applyCityList(cityList) }
                    .flatMap { Flowable.concat<Any>(getCurrentCityTitle(), getCategoryPositionFlowable(), getFlagshipProductFlowable()) }
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(createRxSubscriber())
                    .addTo(disposables)
            systemInteractor.saveVersionCode(activity, page)
        } else {
            // An id from setCategoryID re-applies the cached list so findCat selects it. It is
            // reset to -1 so it applies only once.
            if (categoryId != -1) {
                cityList?.let { applyCityList(it) }
                categoryId = -1
            }
            Flowable.concat<Any>(getCurrentCityTitle(), getCategoryPositionFlowable())
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(createRxSubscriber())
                    .addTo(disposables)

            // Re-shows the activity float from the cached product when it is enabled and not
            // closed.
            clearCache()
        }
        // Tracking and config run on both branches.
        TrackingWrapperManager.trackViewItemList(activity, page)
        subscribeConfig(activity)
    }

    override fun resumeView() {
        // Marks the current activity ad closed and records its id, so later emissions of the same
        // event do not show the float.
        val activityAd = flagshipProduct?.activity_ad
        if (activityAd != null) {
            flagshipProduct?.mActivityAdClose = true
            closedActivityIds.add(activityAd.activity_event_id)
            view?.hideFlagShipFloat()
        }
    }

    override fun clearCache() {
        flagshipProduct?.activity_ad?.let { activityAd ->
            val showFloat = if (activityAd.enable != 1) false else {
                flagshipProduct?.mActivityAdClose?.not() ?: false
            }
            if (showFloat) view?.showFlagShipFloat(activityAd)
        }
    }

    override fun refreshPage(forceUpdate: Boolean) {
        KLog.d(logTag, "refreshPage")
        // In nearby mode the reload waits for a location fix. If the lookup fails, only the
        // default error log runs; without permission, the category list is shown instead. In both
        // cases no reload happens.
        if (isNearbyMode()) {
            KLog.d(logTag, "refreshPage nearBY")
            forceUpdateLocation(Consumer<Location> { location ->
                KLog.i(logTag, "update location$location")
                reloadData(forceUpdate)
            })
        } else {
            reloadData(forceUpdate)
        }
    }

    fun reloadData(reset: Boolean) {
        // Clearing selectedCategory sends subscribe down the full fetch path. Without reset,
        // products reload here, and subscribe re-emits title and position if a category is still
        // selected.
        if (reset) {
            cityList = null
            selectedCategory = null
            categoryList = null
        } else {
            loadFlagshipProduct()
        }
        subscribe()
    }

    fun refreshLocation(any: Any, force: Boolean = false) {
        try {
            // On a fix, the city is updated (force skips the equality check) and products reload;
            // on failure, a location-not-found message is shown. Exceptions thrown while setting
            // this up are only logged.
            forceUpdateLocation(Consumer<Location> { location ->
                KLog.i(logTag, "update location$location")
                updateCurrentCity(any, force)
                loadFlagshipProduct()
            }, Consumer<Throwable> { e ->
                KLog.e(logTag, "update location ERROR:$e")
                view?.getActivity()?.let { activity ->
                    view?.showMsg(activity.getString(R.string.error_location_not_found))
                }
            })
        } catch (e: Exception) {
            KLog.e(logTag, e)
        }

    }

    fun loadFlagshipProduct() {
        // hideFlagShipFloat runs first. An empty flowable leaves the float hidden.
        view?.hideFlagShipFloat()
        getFlagshipProductFlowable()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(createRxSubscriber())
                .addTo(disposables)
    }

    fun subscribeConfig(context: Context) {
        systemInteractor.fetchConfig(context)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(createConfigSubscriber())
                .addTo(disposables)
    }

    /**
     * Channel 20 checks isTermsAgreed and channel 2 checks isRegistered; a true result hides the
     * sort option and halts the first load. Other channels return false.
     */
    fun checkChannelEnabled(context: Context): Boolean {
        return when (channelId) {
            20 -> {
                val isAppUpdateRequired = systemInteractor.isTermsAgreed(context)
                if (isAppUpdateRequired) {
                    view?.hideSortOption()
                }
                isAppUpdateRequired
            }
            2 -> {
                val isRegistered = systemInteractor.isRegistered(context)
                if (isRegistered) {
                    view?.hideSortOption()
                }
                isRegistered
            }
            else -> false
        }
    }

    fun copyCategoryList(): ArrayList<CityList.CatListBean> {
        return if (categoryList != null) {
            // A new list, so callers and bundles cannot change categoryList through it; empty when
            // categoryList is null.
            ArrayList(categoryList!!)
        } else {
            ArrayList()
        }
    }

    fun getCategoryPositionFlowable(): Flowable<Int> {
        val catList = categoryList
        var i = 0
        // Example: with list [A, B, C] and B selected this emits 1; a null list or a selection not
        // in the list emits 0.
        if (catList != null && catList.contains(selectedCategory)) {
            i = catList.indexOf(selectedCategory)
        }
        return Flowable.just(i)
    }

    fun getCurrentCityTitle(): Flowable<String> {
        // Empty until applyCityList has set the pair.
        val title: String = if (cityPairData != null) CityUtils.getInstance().getLabelName(cityPairData!!.second) else ""
        return Flowable.just(title)
    }

    // 取經緯度再繼續
    fun forceUpdateLocation(
            onSuccess: Consumer<Location>,
            onError: Consumer<Throwable> = Consumer { e -> KLog.e(logTag, "forceUpdateLocation error:$e") }
    ) {
        // Callbacks subscribe to the subject before tryToFindLocation gets it, so a location it
        // emits reaches onSuccess. Without location permission no callback runs and the category
        // list is shown.
        if (PermissionUtil.hasAnyLocationPermission(MainApplication.getContext())) {
            val holder = WeakReference(PublishSubject.create<Location>())
            holder.get()?.subscribe(onSuccess, onError)?.addTo(disposables)
            tryToFindLocation(holder)
        } else {
            view?.showCategoryList()
        }
    }

    private fun createConfigSubscriber(): RxSubscriber<Config> {
        return object : RxSubscriber<Config>() {
            override fun onSuccess(config: Config?) {
                // enable 0 clears the list and enable 1 passes the omnichat settings on; any other
                // value, or a missing config, does nothing. Errors also clear the list.
                when {
                    config?.omnichat?.enable == 0 -> view?.clearList()
                    config?.omnichat?.enable == 1 -> view?.setOmnichat(config.omnichat)
                    else -> {
                    }
                }
            }

            override fun showError(code: Int, msg: String?) {
                view?.clearList()
            }
        }
    }

    /**
     * Shared by subscribe and loadFlagshipProduct. It branches on the emitted type: a String is a
     * title, an Int a category position, and a FlagshipProduct an ad payload.
     */
    private fun createRxSubscriber(): RxSubscriber<Any> {
        return object : RxSubscriber<Any>() {
            override fun onSuccess(data: Any) {
                val activityView = view ?: return
                val activity = activityView.getActivity() ?: return

                if (data is String) {
                    // Channel 2 shows the label alone, channel 4 the keyword alone, and any other
                    // channel shows "label keyword".
                    val title = when (channelId) {
                        2 -> data
                        4 -> actionBarTitle
                        else -> data.toString() + " " + actionBarTitle
                    }
                    view?.showMessage(title, channelId)
                } else if (data is Int) {
                    // In nearby mode the location permission is asked first. Categories are shown
                    // after the answer even if it is denied; with permission, the location is
                    // refreshed, forced when no fix exists yet.
                    if (isNearbyMode()) {
                        // 取得定位權限
                        AlertDialogFactory.requestLocationPermission(activity)
                                .subscribe { isGranted ->
                                    KLog.i(logTag, "isGranted LOCATION : ${isGranted}")
                                    // 定位權限開啟
                                    if (isGranted && currentCity != null) {
                                        refreshLocation(currentCity!!, location == null)
                                    }
                                    // 更新分類
                                    val categoryView = view ?: return@subscribe
                                    // categoryList must be non-null here; the Int came from
                                    // getCategoryPositionFlowable on the same list.
                                    categoryView.showCategories(categoryList!!, data.toInt())
                                }
                    } else {
                        val activityView = view ?: return
                        activityView.showCategories(categoryList!!, data.toInt())
                    }
                } else if (data is FlagshipProduct) {
                    flagshipProduct = data
                    val popupAd: FlagshipProduct.PopupAd? = data.popup_ad

                    // A popup shows when it is enabled, its event id has not been shown and the
                    // interactor allows it. The id is then recorded, and the product count picks
                    // the single or multi dialog.
                    val isShowPopup = if (popupAd != null) {
                        val isShowPopup = popupAd.enable == 1 && !shownPopupIds.contains(popupAd.popup_event_id)
                        val popupEventId = popupAd.popup_event_id
                        if (isShowPopup && systemInteractor.shouldShowPopupAd(activity, popupAd)) {
                            shownPopupIds.add(popupEventId)
                            if (popupAd.products.size == 1) view?.showSingleFlagshipDialog(popupAd) else view?.showMultiFlagshipDialog(popupAd)
                            true
                        } else false
                    } else false

                    data.activity_ad?.let { activityAd ->
                        val activityAdId = activityAd.activity_event_id

                        val isShowFloat = activityAd.enable == 1 && !closedActivityIds.contains(activityAdId)
                        // The float shows only when no popup was just shown and the ad is enabled
                        // and not closed. A disabled or closed ad goes through resumeView, which
                        // marks it closed and hides the float.
                        when {
                            isShowPopup.not() && isShowFloat -> {
                                KLog.i(logTag, "show float: $activityAdId")
                                view?.showFlagShipFloat(activityAd)
                            }
                            !isShowFloat -> resumeView()
                            else -> {}
                        }
                    }
                }
            }

            override fun showError(code: Int, msg: String?) {
                KLog.e(logTag, "_onError:$msg")
            }
        }
    }

    /**
     * Returns an empty Bundle without a view, an activity or built extras.
     */
    override fun buildArguments(categoryId: Int, categoryName: String): Bundle {
        val activityView = view ?: return Bundle()
        val activity = activityView.getActivity() ?: return Bundle()

        return Henson.with(activity).gotoRsStoreCategoryFragment()
                .catID(categoryId)
                .setCatName(categoryName)
                .setChannelID(channelId)
                .setRsListPageTitle(actionBarTitle)
                .setUserLocationLat(latitude)
                .setUserLocationLng(longitude)
                .build()
                .extras ?: return Bundle()
    }

}
