/*
 * Drives the home screen: it loads the city, banners, channel categories, nearby stores,
 * recommended channels, app config and a special position, and passes each result to the view.
 * subscribe() concatenates three sources: home-page data, a zip of config with special position,
 * and favorite-change events. All three feed one subscriber that dispatches on the runtime type of
 * each item and stores it in a field. On a later subscribe, getHomePageDataFlowable reads these
 * fields back to decide whether to fetch again, and resetState clears them so reload() goes back
 * to the network. When offline, a connectivity receiver calls subscribe() again once a network is
 * available, and unsubscribe() unregisters it.
 */
package com.galrilix.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.preference.PreferenceManager
import com.galrilix.Henson
import com.galrilix.MainActivity
import com.galrilix.base.LocationBasePresenter
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.BannerInteractor
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.PortalInteractor
import com.galrilix.interactor.ProductInteractor
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.BannerList
import com.galrilix.model.CityList
import com.galrilix.model.Config
import com.galrilix.model.HomeCategoryList
import com.galrilix.model.HomeSpecialPosition
import com.galrilix.model.RecommendChannel
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
import com.galrilix.model.SimpleCityList
import com.galrilix.storedetail.StoreDetailFragment
import com.galrilix.storedetail.StoreDetailFragmentPresenter
import com.galrilix.tracking.Tracking
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.NetworkUtil
import com.galrilix.util.User
import com.galrilix.util.rxutils.FavoriteRx2Bus
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.galrilix.util.rxutils.completeAfterDelay
import com.socks.library.KLog
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.Locale

class HomeFragmentPresenter : LocationBasePresenter<HomeContract.View>(), HomeContract.Presenter {

    private val tag = HomeFragmentPresenter::class.java.simpleName

    /**
     * Each interactor field lazily builds its own InteractorImpl, so the four fields hold four
     * distinct objects.
     */
    private val systemInteractor: SystemInteractor by lazy { InteractorImpl() }

    private val bannerInteractor: BannerInteractor by lazy { InteractorImpl() }

    private val portalInteractor: PortalInteractor by lazy { InteractorImpl() }

    private val productInteractor: ProductInteractor by lazy { InteractorImpl() }

    /**
     * Created once, so subscribe(), unsubscribe() and the receiver's own onReceive all register or
     * unregister the same instance.
     */
    private val connectivityReceiver by lazy { ConnectivityChangedReceiver() }

    private var cityLabel: String? = null

    private var banners: BannerList? = null

    private var categoryList: HomeCategoryList? = null

    private var activityAd: HomeCategoryList.ActivityADBean? = null

    private var recommendChannel: RecommendChannel? = null

    /**
     * When false, the config/position zip emits only the position; when true, it emits a
     * ConfigWrapSpecialPosition. Only updateReloading sets it true, and reload() and the wrap
     * handler reset it to false.
     */
    private var reloading = false

    private var rewardAlert: Config.RewardAlertBean? = null

    private var cityList: CityList? = null

    /**
     * Zero means no city has been chosen yet, so subscribe() falls back to the saved city.
     * onDataLoaded and each incoming HomeCityBean overwrite it.
     */
    private var cityId = 0

    private var cityPair: Pair<CityList, CityList.HomeCityBean>? = null

    private var specialPosition: HomeSpecialPosition? = null

    /**
     * Result of shouldShowSpecialPosition for the current position; handleForeground sets it back
     * to false.
     */
    private var specialShown = false

    private var storeList: RsStoreList? = null

    /**
     * Paging state taken from the last RsStoreList. onLoadMoreRecommendList requests a page only
     * while totalPages is greater than currentPage.
     */
    private var currentPage: Int = 1

    private var totalPages: Int = 1

    /**
     * Query key returned with the last store page and sent back when the next page is requested.
     */
    private var queryKey = ""

    /**
     * Once reloadData sets this to false, every later showActivityAd call hides the ad whatever
     * the server sends.
     */
    private var activityAdEnabled = true

    /**
     * Runs only when the hosting activity is a MainActivity; otherwise nothing happens.
     */
    override fun loadInitialData() {
        view?.activity?.apply {
            if (this is MainActivity) {
                updateSpecialPosition(View.GONE)
                releaseFireworks()
            }
        }
    }

    /**
     * Blocks the calling thread on a preference read. Returns true only when no PREF_CITY city is
     * saved and isNotifyEnabled is false, and false when no view is attached. For example, a saved
     * city makes isShowChooser true, so the result is false.
     */
    override fun shouldShowCityChooser(): Boolean {
        KLog.d(tag, "shouldShowCityChooser")
        return view?.let {
            // Any saved value maps to true; an empty preference falls through switchIfEmpty to
            // false, so blockingFirst always has an item.
            val isShowChooser = systemInteractor.loadPreference(it.activity, CityList.HomeCityBean::class.java, "PREF_CITY")
                    .flatMap { Flowable.just(true) }
                    .switchIfEmpty(Flowable.just(false))
                    .blockingFirst()
            val hasShown = systemInteractor.isNotifyEnabled(it.activity)
            !isShowChooser && !hasShown
        } ?: false
    }

    /**
     * Every emitted location goes to trackLocation while an activity is present. The subscription
     * is added to disposables, and the subject is returned wrapped in the WeakReference that
     * tryToFindLocation takes.
     */
    private fun createLocationSubject(): WeakReference<PublishSubject<Location>> {
        val subject: PublishSubject<Location> = PublishSubject.create()
        subject.subscribe {
            KLog.i(tag, "trackLocation.subscribe: $it")
            view?.activity?.let { activity ->
                TrackingWrapperManager.trackLocation(activity,
                        it.latitude, it.longitude)
            }
        }.addTo(disposables)
        return WeakReference(subject)
    }

    /**
     * Reads the saved PREF_CITY bean synchronously and returns its component1(). If the preference
     * is empty, blockingFirst throws; that exception, like any other, is logged and yields 1. With
     * no activity, the result is also 1.
     */
    private fun getSavedCityId() = view?.activity?.let {
        try {
            systemInteractor.loadPreference(it, CityList.HomeCityBean::class.java, "PREF_CITY")
                    .blockingFirst().component1().apply {
                        KLog.d(tag, "getSaveCityId:$this")
                    }
        } catch (e: Exception) {
            KLog.e(tag, e)
            1
        }
    } ?: 1

    /**
     * A null cached position makes it?.open_id null, which is not -1, so takeIf keeps the null and
     * the chain falls through to a network load. A cached position with open_id -1 is also
     * refetched, and any other cached position is reused.
     */
    private fun loadSpecialPosition(defaultCityId: Int): Flowable<HomeSpecialPosition> {
        return specialPosition.takeIf { it?.open_id != -1 }?.run { Flowable.just(this) }
                ?: portalInteractor.loadHomeSpecialPositions(defaultCityId)
    }

    /**
     * Only plays the fireworks on a MainActivity; it does not touch any category data.
     */
    override fun loadHomeCategories() {
        view?.activity?.apply {
            if (this is MainActivity) {
                playFireworksFrom()
            }
        }
    }

    private fun openChannel(item: HomeCategoryList.ChannelsListBean) {
        val presEnum = item.list_ui_appearance
        val actionHost = item.action.toLowerCase(Locale.getDefault())
        if (actionHost.startsWith(deepLinkPrefix)) {
            view?.activity?.apply {
                systemInteractor.isAppUpdateRequired(this,
                        item.ch, presEnum == 0)
            }
        }
    }

    /**
     * Example: currentPage 1 and totalPages 3 requests page 2; when the two are equal, nothing is
     * requested. The city comes from the saved preference, not from the cityId field. A missing
     * location is sent as 0.0, 0.0.
     */
    override fun onLoadMoreRecommendList() {
        if (totalPages > currentPage) {
            currentPage += 1
            KLog.d(tag, "onLoadMoreRecommendList:$currentPage/$totalPages")

            val cityId = getSavedCityId()
            val subscriber = createHomeSubscriber()
            portalInteractor.loadNearbyStores(cityId,
                    location?.latitude ?: 0.0, location?.longitude ?: 0.0,
                    currentPage, queryKey)
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribe(subscriber)
            disposables.add(subscriber)
        }
    }

    /**
     * The tag parameter shadows the logging tag field. A city bean is saved under PREF_CITY and a
     * sub-category under PREF_CITY_SUBCATEGORY. Both set cityId and reload() before the notice
     * shows; any other type shows an empty notice without reloading.
     */
    override fun onDataLoaded(tag: Any?) {
        view?.apply {
            val cityLabelName = when (tag) {
                is CityList.HomeCityBean -> tag.apply {
                    systemInteractor.savePreference(activity, this, "PREF_CITY")
                    cityId = city_id
                    reload()
                }.city_label_name
                is CityList.CityListBean.SubCategoriesBean -> tag.apply {
                    systemInteractor.savePreference(activity, this, "PREF_CITY_SUBCATEGORY")
                    cityId = dist_group_id
                    reload()
                }.dist_group_label_name
                else -> ""
            }
            showNotice(cityLabelName)
        }
    }

    override fun onChannelClick(tracking: String) {
        KLog.d(tag, "onChannelClick:$tracking")
        systemInteractor.saveReferralCode(tracking)
    }

    /**
     * Overrides the builder's channel with HOME_CHANNEL_ID before tracking a product view; a null
     * builder or missing activity skips tracking.
     */
    override fun onImpression(builder: Tracking.Builder?) {
        view?.activity?.let { activity ->
            builder?.let {
                it.setChannelId(HOME_CHANNEL_ID)
                it.build().trackProductView(activity)
            }
        }
    }

    /**
     * Only re-shows the banner title from the cached category list's live-streaming action; it
     * does not request anything.
     */
    override fun retryLoad() {
        categoryList?.liveStreamingInfo?.also {
            view?.showBannerTitle(it.action)
        }
    }

    /**
     * Clears reloading first so the next zip emits a bare position. resetState then empties the
     * cached data so getHomePageDataFlowable takes the network path.
     */
    override fun reload() {
        KLog.d(tag, "reload")
        reloading = false
        resetState()
        subscribe()
    }

    /**
     * A pending reward alert appears 800 ms later and is then cleared, so each stored alert is
     * shown once; the delay's disposable joins disposables.
     */
    override fun onRefresh() {
        rewardAlert?.also {
            completeAfterDelay({
                view?.showRewardAlert(it)
                rewardAlert = null
            }, EVENT_REWARD_DELAY).addTo(disposables)
        }
    }

    /**
     * Returns the number of products in the stored store list, or 0 when none is loaded, not a
     * page number.
     */
    override fun getCurrentPage() = storeList?.product?.size ?: 0

    override fun onStoreSelected(store: RsStore, builder: Tracking.Builder?) {
        KLog.d(tag, "onRsStoreItemClick:$store")
        view?.activity?.let { activity ->
            builder?.apply {
                // A tracking failure is logged and does not stop the navigation below.
                try {
                    setChannelId(store.ch_id)
                    build().trackClick(activity)
                } catch (e: Exception) {
                    KLog.e(tag, e)
                }
            }

            // product kinds 9, 11 and 12 open their action instead of the store page
            when (store.product_kind) {
                // An empty action for these kinds does nothing at all.
                9, 11, 12 -> if (!TextUtils.isEmpty(store.action)) {
                    ActionInteractorImpl().handleRelay(activity, Uri.parse(store.action), view?.fragmentNavigation)
                }
                else -> {
                    openStoreDetail(store, builder)
                }
            }
        }
    }

    /**
     * Returns early without an activity. The detail fragment gets its presenter, built from Henson
     * extras carrying group_id, product_id and tracking, before it replaces the current fragment.
     */
    private fun openStoreDetail(store: RsStore, tracking: Tracking.Builder?) {
        val activity = view?.activity ?: return
        val fragment = StoreDetailFragment.newInstance()
        val bundle = Henson.with(activity).gotoStoreDetailFragment()
                .group_id(store.group_id)
                .product_id(store.product_id)
                .tracking(tracking).build().extras
        val presenter = StoreDetailFragmentPresenter(bundle)
        fragment.setPresenter(presenter)
        view?.fragmentNavigation?.replaceFragment(fragment)
    }

    /**
     * Reads activity_ad from the cached category list rather than the activityAd field.
     */
    override fun onActivityADClick() {
        KLog.d(tag, "onActivityADClick")
        categoryList?.activity_ad?.also {
            ActionInteractorImpl()
                    .handleRelay(view?.activity,
                            Uri.parse(it.action),
                            view?.fragmentNavigation)
        }
    }

    override fun getSpecialPosition(): HomeSpecialPosition? {

        // A cached position is returned only if its open_id is not -1. Otherwise
        // hideHomeSpecialPosition runs and null is returned.
        specialPosition?.takeIf { it.open_id != -1 }?.let {
            return it
        }
        view?.hideHomeSpecialPosition()

        return null
    }

    override fun getCityId() = cityId

    override fun subscribe() {
        KLog.d(tag, "subscribe.")
        super.subscribe()

        view?.activity?.apply {
            // When offline, showNoNetworkDialog runs and a connectivity receiver is registered.
            // Its onReceive calls subscribe() again once a network is available, which restarts
            // this whole load.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                view?.showNoNetworkDialog()
                registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
            } else {
                val subscriber = createHomeSubscriber()
                val configFlowable = systemInteractor.fetchConfig(this)
                // A cityId of 0 loads the saved city, and an empty preference defaults to 1; any
                // other value is used as it is.
                val positionFlowable = Flowable.just(cityId)
                        .flatMap { cid ->
                            // no city chosen yet: use the saved one
                            if (cid == 0) {
                                systemInteractor.loadPreference(this, CityList.HomeCityBean::class.java, "PREF_CITY")
                                        .map(CityList.HomeCityBean::city_id)
                                        .defaultIfEmpty(1)
                            } else Flowable.just(cid)
                        }
                        .flatMap { cid -> loadSpecialPosition(cid) }
                // zip emits only once both config and position have emitted, pairing their first
                // items.
                val appFlowable = Flowable.zip(configFlowable, positionFlowable, BiFunction<Config, HomeSpecialPosition, Any> { config, position ->
                    if (!reloading)
                        position
                    else ConfigWrapSpecialPosition(config, position)
                })
                val updatePlans = FavoriteRx2Bus.getInstance().observeFavorites()
                        .toFlowable(BackpressureStrategy.BUFFER)
                // concat subscribes to each source only after the previous one completes, so
                // favorite events are observed only after the home data and the zip finish. An
                // error in an earlier source prevents the later ones from running.
                Flowable.concat(getHomePageDataFlowable(), appFlowable, updatePlans)
                        .compose(SwitchSchedulers.flowableTransformer())
                        .subscribeWith(subscriber)
                        .addTo(disposables)
            }

            // The omnichat config request runs both online and offline.
            subscribeOmnichat(this)
        }
    }

    /**
     * When banners, categories, stores and the city list are all cached, it re-emits only the city
     * filter and the cached activity ad. If the ad is null, it emits nothing, so the cached lists
     * are not re-sent. Otherwise it fetches the city list, chooses a city, tracks the filter and
     * emits the city bean followed by the leaderboard data.
     */
    private fun getHomePageDataFlowable(): Flowable<Any> {
        KLog.d(tag, "getHomePageDataFlowable")

        return if (banners != null
                && categoryList != null
                && storeList != null
                && cityList != null) {
            if (activityAd != null) {
                // The flatMap to Flowable.just passes each city bean through unchanged.
                Flowable.concat<Any>(getCityFilterFlowable(cityList!!.home_city_list[0]).flatMap {
                    Flowable.just(it)
                }, Flowable.just(activityAd!!))
            } else {
                Flowable.empty()
            }
        } else {
            view?.run {
                systemInteractor.fetchCityList(activity)
                        .doOnNext {
                            // Paging restarts at page 1 before a fresh city list load, so a later
                            // onLoadMoreRecommendList call requests page 2.
                            currentPage = 1
                            totalPages = 1
                        }.flatMap { list ->
                            cityList = list
                            // The first home city is only the fallback; a saved PREF_CITY wins. An
                            // empty home_city_list makes the index throw, which ends this flowable
                            // with an error.
                            getCityFilterFlowable(list.home_city_list[0])
                        }.flatMap { cityBean ->
                            TrackingWrapperManager.trackSearchFilter(activity, HOME_CHANNEL_ID,
                                    cityBean.city_id, "", "", "", "", "", "", "", cityBean.city_name, "", "")
                            Flowable.concat<Any>(Flowable.just(cityBean), getHomeLearBoardFlowable(cityBean))
                        }
            } ?: Flowable.empty()
        }
    }

    /**
     * Runs only while a view is attached. cityList, activityAd and cityId are kept, but clearing
     * banners is enough to force the network path.
     */
    private fun resetState() {
        view?.apply {
            banners = null
            categoryList = null
            storeList = null
            specialPosition = null
            currentPage = 1
            totalPages = 1
        }
    }

    private fun showActivityAd(seniorBean: HomeCategoryList.ActivityADBean) {
        // The ad is shown only when the server enables it and it has not been disabled locally.
        // Otherwise hideActivityAd runs.
        if (seniorBean.enable == 1 && activityAdEnabled) {
            view?.showActivityAd(seniorBean)
        } else {
            view?.hideActivityAd()
        }
    }

    /**
     * A saved city takes precedence and the filter is used only when none is saved. Whatever is
     * emitted is saved back, so the fallback becomes the saved city on first run. Without a view,
     * the result is empty.
     */
    private fun getCityFilterFlowable(filter: CityList.HomeCityBean): Flowable<CityList.HomeCityBean> {
        KLog.d(tag, "getCityFilterFlowable")
        view?.run {
            return systemInteractor.loadPreference(activity,
                    CityList.HomeCityBean::class.java, "PREF_CITY")
                    .defaultIfEmpty(filter)
                    .map { homeCityBean ->
                        systemInteractor.savePreference(activity, homeCityBean, "PREF_CITY")
                        homeCityBean
                    }
        }
        return Flowable.empty()
    }

    /**
     * Each source swallows its own error into empty. If all of them end up empty, the concat fails
     * with "getHomeLearBoard failure", which reaches showError and dismisses refreshing. Items
     * arrive in this order: banners, categories, their activity ad, stores, recommendations.
     */
    private fun getHomeLearBoardFlowable(cityBean: CityList.HomeCityBean): Flowable<Any> {
        KLog.d(tag, "getHomeLearBoardFlowable.")
        return view?.run {
            val cityId = cityBean.city_id
            val filter = SimpleCityList(cityId)
            val bannerFlowable = bannerInteractor.getBannerListByCity(filter, 0, 0, 0).onErrorResumeNext(Flowable.empty<BannerList>())
            val channelFlowable = portalInteractor.loadHomeCategories(cityId)
                    .doOnNext { list ->
                        if (PreferenceManager.getDefaultSharedPreferences(activity).getInt(FIRST_LAUNCH, 1) == 1) {
                            list.channels.forEach {
                                try {
                                    openChannel(it)
                                } catch (e: Exception) {
                                    KLog.e(tag, e)
                                }
                            }
                            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(FIRST_LAUNCH, 0).apply()
                        }
                    }.cache().onErrorResumeNext(Flowable.empty<HomeCategoryList>())
            val categoryFlowable = Flowable.concat<Any>(channelFlowable,
                    channelFlowable.flatMap { Flowable.just(it.activity_ad) })
            // Uses currentPage, which the city-list load has just reset to 1.
            val listFlowable = portalInteractor.loadNearbyStores(cityId,
                    location?.latitude ?: 0.0, location?.longitude ?: 0.0,
                    currentPage, queryKey)
                    .onErrorResumeNext(Flowable.empty<RsStoreList>())
            val recommendFlowable = productInteractor.fetchRecommendChannels(0, cityId, 0, "").onErrorResumeNext(Flowable.empty<RecommendChannel>())

            Flowable.concat<Any>(bannerFlowable, categoryFlowable, listFlowable, recommendFlowable)
                    .switchIfEmpty(Flowable.error(Throwable("getHomeLearBoard failure")))
        } ?: Flowable.empty()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        KLog.d(tag, "unsubscribe.")
        // unregisterReceiver throws when the receiver is not registered; the exception is
        // swallowed, so unsubscribe works in both online and offline cases.
        try {
            view?.run {
                activity?.unregisterReceiver(connectivityReceiver)
            }
        } catch (e: Exception) {
        }

    }

    override fun trackUserLocation() {
        KLog.i(tag, "trackUserLocation")
        // Casts to the nullable type that tryToFindLocation takes.
        tryToFindLocation(createLocationSubject() as WeakReference<PublishSubject<Location?>?>)
    }

    override fun handleForeground() {
        specialShown = false
    }

    override fun onRewardAlert(rewardAlertBean: Config.RewardAlertBean) {
        rewardAlert = rewardAlertBean
    }

    /**
     * Setting true makes the next subscribe's zip emit a ConfigWrapSpecialPosition, which drives
     * the popup and reward logic.
     */
    fun updateReloading(reloading: Boolean) {
        this.reloading = reloading
    }

    override fun onWelfareSelected(item: HomeCategoryList.WelfareCategoryList) {
        TrackingWrapperManager.beginSession(HOME_CHANNEL_ID, item.action)
    }

    /**
     * Affects only later showActivityAd calls; an ad already shown is not hidden here.
     */
    override fun reloadData() {
        activityAdEnabled = false
    }

    override fun detachView() {
        super.detachView()
        KLog.d(tag, "detachView.")
    }

    /**
     * Fetches config separately from the zip in subscribe(), so config is requested twice per
     * online subscribe.
     */
    private fun subscribeOmnichat(context: Context) {
        systemInteractor.fetchConfig(context).onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(createOmnichatSubscriber())
                .addTo(disposables)
    }

    private fun createOmnichatSubscriber() = object : RxSubscriber<Config>() {
        override fun onSuccess(result: Config?) {
            // An enable value of 0 calls hideOmnichat and 1 applies the settings. A null or any
            // other value is ignored.
            val enable = result?.takeIf { it.omnichat != null }?.omnichat?.enable

            when {
                enable != null && enable == 0 -> {
                    view?.hideOmnichat()
                }
                enable != null && enable == 1 -> {
                    result?.omnichat?.let { view?.applyOmnichat(it) }
                }
                else -> {
                }
            }

        }

        // On any config error hideOmnichat runs.
        override fun showError(errorCode: Int, errorMessage: String) {
            view?.hideOmnichat()
        }
    }

    /**
     * Returns the saved city id, or 1 when none can be read.
     */
    override fun getTabIndex() = getSavedCityId()

    /**
     * Each branch stores its item in the matching field that getHomePageDataFlowable and other
     * methods read later; items of any other type are ignored.
     */
    private fun createHomeSubscriber(): RxSubscriber<Any> {

        return object : RxSubscriber<Any>() {
            override fun onSuccess(data: Any?) {
                KLog.d(tag, data)
                when (data) {
                    is BannerList -> {
                        banners = data
                        view?.showBannerList(data)
                    }
                    is HomeCategoryList -> {
                        categoryList = data
                        view?.showCategories(data)
                    }
                    is HomeCategoryList.ActivityADBean -> {
                        activityAd = data
                        showActivityAd(data)
                    }
                    is RecommendChannel -> {
                        recommendChannel = data
                        view?.showRecommendedChannels(data.item.toMutableList())
                    }
                    is CityList.HomeCityBean -> {
                        cityLabel = data.city_label_name
                        cityId = data.city_id
                        cityPair = Pair(cityList, data)
                        view?.showNotice(cityLabel!!)
                        view?.showPairData(cityPair!!)
                        // categoryList is whatever was cached before this item; on the network
                        // path the city bean arrives before that load's categories.
                        view?.showLiveStream(categoryList?.liveStreamingInfo)
                    }
                    is RsStoreList -> {
                        storeList = data
                        // Example: product_cur_page 2 and product_total_pages 2 stops further page
                        // loads. storeList holds only the latest page, which the favorite branch
                        // searches.
                        totalPages = data.product_total_pages
                        currentPage = data.product_cur_page
                        queryKey = data.query_key
                        view?.dismissRefreshing()
                        view?.showStoreList(data)
                    }
                    is FavoriteRx2Bus.FavoriteParam -> {
                        storeList?.apply {
                            product?.forEachIndexed { i, it ->
                                if (data.getProductID() > 0 && data.getProductID() == it.product_id) {
                                    it.is_favorite = if (data.isAdd()) 1 else 0
                                    view?.showStoreAt(i, it)
                                }
                            }
                        }
                    }
                    is ConfigWrapSpecialPosition -> {
                        KLog.i(tag, "ConfigWrapSpecialPosition.")
                        // Handles the wrap once: if reloading is already cleared, the item is
                        // dropped; otherwise it is cleared before any UI work.
                        if (!reloading)
                            return

                        reloading = false

                        val popupAd = data.config.popup_ad
                        // Logged-in users get the registered popup; others get the unregistered
                        // one.
                        val popAd = if (User.getInstance().isLoggedIn())
                            popupAd.register_user
                        else popupAd.unregister_user
                        val rewardAlert = data.config.reward_alert
                        val position = data.specialPosition
                        view?.activity?.apply {
                            specialPosition = position

                            specialShown = systemInteractor.shouldShowSpecialPosition(this, position)

                            // If the popup qualifies, it is marked with its show_count and shown,
                            // carrying the reward alert only when that alert is also due, which is
                            // then saved. Otherwise a due reward alert is shown alone and the
                            // special position is created.
                            if (systemInteractor.isNotificationShown(this,
                                            popAd.popup_event_id, popAd.enable)) {

                                systemInteractor.markNotified(this,
                                        popAd.popup_event_id, popAd.show_count)

                                if (systemInteractor.shouldShowRewardAlert(this, rewardAlert)) {
                                    view?.showPopupAd(popAd, rewardAlert, specialShown)
                                    systemInteractor.saveRewardAlert(this, rewardAlert)
                                } else view?.showPopupAd(popAd, null, specialShown)

                            } else {
                                if (systemInteractor.shouldShowRewardAlert(this, rewardAlert)) {
                                    view?.showRewardAlert(rewardAlert)
                                    systemInteractor.saveRewardAlert(this, rewardAlert)
                                }

                                if (!specialShown) loadHomeCategories()

                                view?.createHomeSpecialPosition(specialShown)

                                // Runs after createHomeSpecialPosition has read specialShown, then
                                // resets it to false.
                                handleForeground()
                            }
                        }
                    }
                    is HomeSpecialPosition -> {
                        KLog.i(tag, "HomeSpecialPosition.")
                        view?.activity?.apply {
                            // A new position resets the special-position defaults. An unchanged
                            // one only calls showHomeSpecialPosition and handles the pending action
                            // when nothing special is shown.
                            if (specialPosition != data) {
                                specialPosition = data
                                view?.createHomeSpecialPosition(false)
                                // The return value is ignored; the call is made for its side
                                // effect of hiding the position when open_id is -1.
                                getSpecialPosition()
                            } else {
                                if (getSpecialPosition() != null)
                                    view?.showHomeSpecialPosition(specialShown)
                                if (!specialShown && this is MainActivity)
                                    playFireworksFrom()
                            }

                            // specialShown is reset to false on both paths once the position has
                            // been handled.
                            handleForeground()
                        }
                    }
                }
            }

            override fun showError(errorCode: Int, errorMessage: String?) {
                KLog.e(tag, "_onError:$errorCode, $errorMessage")
                // Every error only stops the refresh indicator; cached fields keep their earlier
                // values.
                view?.dismissRefreshing()
            }
        }
    }

    inner class ConnectivityChangedReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The broadcast's own context is ignored; the activity's application context is
            // checked instead.
            val context = view?.activity?.applicationContext
            if (NetworkUtil.isNetworkAvailable(context)) {
                KLog.d(tag, "isNetworkAvailable.")
                try {
                    // Unregistering before subscribe() keeps repeated connectivity broadcasts from
                    // starting the load again; if subscribe() finds the device offline, it
                    // registers the receiver again.
                    view?.activity?.unregisterReceiver(this)
                } catch (e: Exception) {
                }
                view?.dismissNoNetworkDialog()
                subscribe()
            }
        }
    }

    /**
     * Carries both zip results so the subscriber can tell a reload's result from a plain position
     * update.
     */
    class ConfigWrapSpecialPosition(val config: Config, val specialPosition: HomeSpecialPosition)

    companion object {
        /**
         * Delay in milliseconds before onRefresh shows a stored reward alert.
         */
        private const val EVENT_REWARD_DELAY = 800L
        private const val FIRST_LAUNCH = "first_launch"
        private const val HOME_CHANNEL_ID = 99980
        /**
         * Lowercase so it matches the lowercased channel action in openChannel.
         */
        private const val deepLinkPrefix = "galrilix://"
    }
}
