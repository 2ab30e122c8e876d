/*
 * Runs a paged store search and keeps its view in step with it. Sort tabs and the city set the
 * search parameters, and refreshSearch restarts at page one through searchStores. searchStores
 * cancels any pending request, then chains an optional city-name lookup ahead of the product
 * query, and createSubscriber's callbacks store the paging counters and update the view. The
 * loading flag stops loadNextPage from starting a request while one is running, or while load-more
 * is turned off. A favorites bus subscription, created on the first subscribe and disposed in
 * release, copies favorite changes into the stores the view already shows.
 */
package com.galrilix.search.list

import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.galrilix.Henson
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.ActionInteractor
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.ProductInteractor
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.RsStore
import com.galrilix.model.SearchResultList
import com.galrilix.model.SimpleCityList
import com.galrilix.search.SearchPopupFragment
import com.galrilix.storedetail.StoreDetailFragment
import com.galrilix.storedetail.StoreDetailFragmentPresenter
import com.galrilix.tracking.Tracking
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.rxutils.FavoriteRx2Bus
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.atomic.AtomicBoolean

class SearchResultPresenter(keyword: String, simpleCityList: SimpleCityList, searchType: Int, latitude: Double, longitude: Double) : BasePresenter<SearchResultContract.View>(), SearchResultContract.Presenter {

    private val tag: String = SearchResultPresenter::class.java.simpleName
    private val systemInteractor: SystemInteractor = InteractorImpl()
    private val productInteractor: ProductInteractor = InteractorImpl()
    private val actionInteractor: ActionInteractor = ActionInteractorImpl()
    private val searchType: Int
    private val cityId: Int
    private var currentCityId: Int
    private var initialCity: SimpleCityList
    private var currentCity: SimpleCityList
    private var cityName: String
    /**
     * Starts at -1 so that the relevance tab click simulated by the first subscribe differs from
     * it and triggers a search.
     */
    private var sortType: Int = -1

    private var totalItems: Int = 0
    private var totalPages: Int = 0
    private var currentPage: Int = 0
    /**
     * True while a page request is running or while load-more is turned off. It is cleared by a
     * successful response or an error.
     */
    private val loading: AtomicBoolean = AtomicBoolean()
    private val latitude: Double
    private val longitude: Double

    /**
     * Stays null until a response succeeds. subscribe uses it to choose between starting a new
     * search and only restoring the sort tabs.
     */
    private var searchResultList: SearchResultList? = null
    private var listMode: Boolean = false

    private var favoriteEnabled: Boolean = false
    private var searchSubscription: Disposable? = null

    override var keyword: String
        private set

    init {
        this.searchType = searchType
        this.keyword = keyword
        cityId = simpleCityList.cityID
        currentCityId = simpleCityList.cityID
        initialCity = simpleCityList
        currentCity = simpleCityList
        cityName = ""
        this.latitude = latitude
        this.longitude = longitude
        // List mode starts on only for search types other than 4 and 2, with a positive city id
        // other than 100001. For example, a city id of 0 starts it off.
        listMode = searchType != 4 && searchType != 2
                && simpleCityList.cityID != 100001 && simpleCityList.cityID > 0
    }

    /**
     * Changes is_favorite in place on each shown store whose product id matches. A product id of 0
     * or below never matches anything.
     */
    private val favoriteConsumer: Consumer<FavoriteRx2Bus.FavoriteParam> = Consumer { favoriteParam ->
        view?.let {
            it.getStoreList().forEach {rsStore ->
                if (favoriteParam.productID > 0 && favoriteParam.productID == rsStore.product_id) {
                    rsStore.is_favorite = if (favoriteParam.isAdd) 1 else 0
                }
            }
        }
    }

    /**
     * Checks the city id from construction, not currentCityId, and also rules out type 21. It
     * decides whether the city-name lookup runs at all.
     */
    private val isSearchEnabled: Boolean
        get() = searchType != 4 && searchType != 2
                && cityId != 100001 && searchType != 21

    override var isCrossRegionHeader: Boolean
        get() = listMode
        set(crossRegionEnabled) {
            listMode = crossRegionEnabled
            view?.setCrossRegionHeader(crossRegionEnabled)
        }

    override fun getCategoryId(): Int = searchType

    override fun setLoadMoreEnabled(enabled: Boolean) {
        // The flag is inverted: turning load-more off marks the presenter as loading, so
        // loadNextPage returns early.
        loading.set(!enabled)
    }

    override val simpleCityList: SimpleCityList
        get() = currentCity

    override fun subscribe() {
        KLog.d(tag, "subscribe")
        view?.let {
            it.activity?.let { context ->
                it.setTitle(keyword)
                if (searchResultList == null) {
                    favoriteEnabled = systemInteractor.hasSeenTutorial(context, this.searchType)
                    // Search type 0 turns favorites off whatever the tutorial state is.
                    if (searchType == 0) {
                        favoriteEnabled = false
                    }
                    if (searchSubscription == null) {
                        searchSubscription = FavoriteRx2Bus.getInstance().observeFavorites()
                                .subscribe(favoriteConsumer) { KLog.e(tag, it.message) }
                    }
                    // A throwaway View carrying the relevance tab id starts the first search. It
                    // works because sortType is still -1.
                    onTabClick(View(context).also {
                        it.id =  R.id.tv_tab_releation
                    })
                } else {
                    // The earlier results are kept, so only the tab state is restored and no
                    // request is sent.
                    view?.updateSortTabs(sortType, currentCityId)
                }
            }
        }
    }

    private fun refreshSearch() {
        view?.let {
            if (listMode) {
                // Can only turn list mode off, never back on. For example, once currentCityId
                // becomes 0 it stays false for later refreshes.
                listMode = !(currentCityId == 0 || currentCityId == 100001 || searchType == 2 || searchType == 21)
            }
            isCrossRegionHeader = listMode
            it.updateSortTabs(sortType, currentCityId)

            // A refresh always restarts at page 1 with the current keyword and city.
            searchStores(1, keyword, currentCity, searchType, sortType)
        }
    }

    override fun release() {
        searchSubscription?.dispose()
    }

    override fun getSortType(): Int = sortType

    fun openStoreDetail(store: RsStore, builder: Tracking.Builder?) {
        view?.activity?.let {
            val fragment =  StoreDetailFragment.newInstance()
            val extras = Henson.with(it)
                    .gotoStoreDetailFragment().group_id(store.group_id)
                    .product_id(store.product_id)
                    .tracking(builder).build().extras
            fragment.apply {
                setPresenter(StoreDetailFragmentPresenter(extras))
            }

            view?.fragmentNavigation?.replaceFragment(fragment)
        }
    }

    fun createSubscriber(): RxSubscriber<Any> {
        return object : RxSubscriber<Any>() {
            override fun onSuccess(data: Any) {
                if (view?.activity != null) {
                    // The combined stream emits a SearchResultList for products and a String for
                    // the city name, so each is handled by its type.
                    if (data is SearchResultList) {
                        searchResultList = data
                        loading.set(false)
                        totalItems = data.product_total_items
                        totalPages = data.product_total_pages
                        currentPage = data.product_cur_page
                        view?.setLoadingVisibility(View.GONE)
                        val rsStoreList = data.product

                        // no data
                        if (rsStoreList != null && rsStoreList.isEmpty()) {
                            view?.let {
                                val hint = it.activity!!.getString(R.string.search_keyword_no_result, keyword)
                                it.showNoDataHint(hint)
                            }
                        } else {
                            view?.hideNoDataHint()
                            // More pages remain while currentPage < totalPages, for example page 2
                            // of 3.
                            view?.showSearchResult(data, currentPage < totalPages, favoriteEnabled)
                        }

                    } else if (data is String) {
                        // cityName was already set by doOnNext in searchStores, so this only
                        // pushes it to the view.
                        view?.setCityName(cityName)
                    }
                }

            }

            override fun showError(code: Int, error: String) {
                KLog.e(tag, error)
                view?.activity?.let {
                    // Clearing the flag on error allows a later loadNextPage or refresh to try
                    // again.
                    loading.set(false)
                    view?.setLoadingVisibility(View.GONE)
                    AlertDialogFactory.createConfirmDialog(it, "",
                            it.getString(R.string.error_server)).show()
                }

            }
        }
    }

    override fun searchStores(page: Int, keyword: String, simpleCityList: SimpleCityList, searchType: Int, sortType: Int) {
        KLog.d(tag, "search")
        view?.activity?.let { activity ->
            currentCity = simpleCityList
            // Cancels any request still running, so a late reply for an older sort or page cannot
            // overwrite the new results.
            disposables.clear()
            this.keyword = keyword

            // A city id of 0 keeps the previous currentCityId.
            if (currentCity.cityID != 0) {
                currentCityId = currentCity.cityID
            }

            // Resetting totalPages blocks loadNextPage until the new reply arrives. For example,
            // nextPage 2 > 0 returns early.
            if (page == 1) {
                totalPages = 0
                view?.setLoadingVisibility(View.VISIBLE)
            }

            loading.set(true)

            val subscriber = createSubscriber()
            // Emits only while cityName is empty and search is enabled. It fetches the city list
            // and maps the entry matching the original cityId to its name. After one success,
            // cityName is no longer empty, so later searches skip the lookup.
            val city = Flowable
                    .just(cityName)
                    .filter { TextUtils.isEmpty(it) }
                    .filter { isSearchEnabled }
                    .flatMap { systemInteractor.fetchCityList(activity) }
                    .flatMap { Flowable.fromIterable(it.city_list)
                            .filter { city -> city.city_id == cityId }
                            .map { city -> city.city_name } }
                    .doOnNext { cityName = it }

            // concat subscribes to the product search only after the city stream completes, so the
            // city name always arrives first.
            val flowable = Flowable.concat(city, productInteractor.searchProducts(keyword, simpleCityList, searchType,
                    page, sortType, latitude, longitude))
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(subscriber)
            flowable.addTo(disposables)
        }
    }

    override fun onSearchClick() {
        view?.fragmentNavigation?.let {
            // Passes the city given at construction, not the city currently selected.
            val searchFragment = SearchPopupFragment.newInstance(searchType, initialCity)
            it.popBackStack()
            it.replaceFragment(searchFragment)
        }
    }

    override fun onTabClick(view: View) {
        when(view.id) {
            R.id.tv_tab_releation -> {
                KLog.d(tag, "tv_tab_releation click")
                if (sortType != 0) {
                    sortType = 0;

                    refreshSearch()
                }
            }
            R.id.rl_tab_rating -> {
                KLog.d(tag, "rl_tab_price click")
                if (sortType != 1) {
                    sortType = 1;

                    refreshSearch()
                }
            }
            // Unlike the other tabs, the price tab always refreshes and flips between sort 2 and 3
            // on each click.
            R.id.rl_tab_price -> {
                KLog.d(tag, "rl_tab_rating click")
                // price tab toggles between its two sort orders
                sortType = if (sortType == 2) {
                    3
                } else {
                    2
                }
                refreshSearch()
            }
        }
    }

    override fun onStoreClick(rsStore: RsStore, builder: Tracking.Builder?) {
        view?.activity?.let { activity ->
            try {

                builder?.let {
                    // Sets the channel id on the builder before the click is tracked.
                    it.setChannelId(99993)
                    it.build().trackClick(view!!.activity)
                }

                val productKind = rsStore.product_kind;
                // Product kinds 9, 11 and 12 are sent through the action URL relay instead of the
                // detail page. An empty URL does nothing.
                if (productKind == 9 || productKind == 11 || productKind == 12) {
                    val url = rsStore.action;
                    if (!TextUtils.isEmpty(url)) {
                        actionInteractor.handleRelay(activity, Uri.parse(url), view?.fragmentNavigation)
                    }

                } else {
                    openStoreDetail(rsStore, builder)
                }
            } catch (e: Exception) {
                KLog.e(tag, e)
            }
        }
    }


    override fun trackImpression(builder: Tracking.Builder?) {
        // Tracks only when a builder is given and a view is attached.
        builder?.takeIf { view != null }?.let {
            it.setChannelId(99993)
            it.build().trackProductView(view!!.activity)
        }
    }

    override fun loadNextPage() {
        val nextPage = currentPage + 1
        // For example, with currentPage 2 and totalPages 2, nextPage 3 > 2, so no request is sent.
        if (loading.get() || nextPage > totalPages) {
            return;
        }
        searchStores(nextPage, keyword, currentCity, searchType, sortType)
    }

    companion object

}
