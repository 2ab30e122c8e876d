/*
 * Shared presenter for brand category screens that fetches paged store lists through a product
 * interactor. It keeps the paging and query state from each response and maps the outcome onto the
 * view's loading, success or failure state. Subclasses supply loadInitialData and
 * loadMorePageData: loadMore advances currentPage before calling loadMorePageData, and onRefresh
 * resets the query before calling loadInitialData. A filter or sort pick is mapped to a string
 * code, which differs when categoryType is 15, and a change triggers refresh(true). Store clicks
 * either open an action or push a store detail fragment with tracking.
 */
package com.galrilix.categorylist.brand.base

import android.view.View
import com.galrilix.Henson
import com.galrilix.base.LocationBasePresenter
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.ProductInteractor
import com.galrilix.model.BannerList
import com.galrilix.model.CoffeeShopList
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
import com.galrilix.storedetail.StoreDetailFragment
import com.galrilix.storedetail.StoreDetailFragmentPresenter
import com.galrilix.tracking.Tracking
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.rxutils.FavoriteRx2Bus
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.rxkotlin.addTo

abstract class BaseBrandCategoryPresenter<V : BaseBrandCategoryContract.View> : LocationBasePresenter<V>(), BaseBrandCategoryContract.Presenter<V> {
    /**
     * Lazy, so tagName from the subclass is read on first use rather than during base class
     * construction, when subclass fields may not yet be set.
     */
    private val tag by lazy {
        tagName
    }

    var brandId = 0
    var categoryType = 0
    /**
     * Key returned by the previous page response and sent back with the next request; resetQuery
     * sets it to empty.
     */
    private var queryKey: String = ""
    var totalPages: Int = 0
        private set
    /**
     * Page numbers start at 1. loadMore raises this before the request and the error path lowers
     * it again, so a failed page can be retried.
     */
    var currentPage = 1
        protected set
    private var queryTag = 0
    private var totalItems = 0
    /**
     * Sort code string sent with each request; it changes only through onFilterSortSelected.
     */
    var filterSort: String = "0"
        private set
    var banner: BannerList? = null
    var isRefreshing = false

    private var trackingBuilder: Tracking.Builder? = null

    var coffeeShopList: CoffeeShopList? = null

    override fun getTrackingBuilder(): Tracking.Builder? = trackingBuilder

    fun setTrackingBuilder(builder: Tracking.Builder?) {
        this.trackingBuilder = builder
    }

    override fun getCoffeeShops(): CoffeeShopList? = coffeeShopList

    // ========== Common RS Store Loading ==========

    protected fun loadRsStoreList(sortType: Int) {
        KLog.d(tag, "getRsStoreList")
        // A new interactor is created on each call. Range, type and bounds arguments are fixed
        // zeros or empty strings, and the coordinates fall back to 0.0 when location is null.
        val productInteractor: ProductInteractor = InteractorImpl()
        val observer = createSubscriber()
        productInteractor
                .fetchStoreListByRangeAndType(
                        categoryType,
                        brandId,
                        0, 0, filterSort, 0, "", 0, 0,
                        location?.latitude ?: 0.0,
                        location?.longitude ?: 0.0,
                        0.0, 0.0,
                        0.0, 0.0,
                        currentPage, queryKey,
                        sortType)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer<RsStoreList>())
                .subscribe(observer)

        // Added to disposables so this request is disposed together with the presenter's other
        // subscriptions.
        observer.addTo(disposables)
    }

    protected fun createSubscriber(): RxSubscriber<RsStoreList> =
            object : RxSubscriber<RsStoreList>() {
                override fun onSuccess(rsStoreList: RsStoreList) {
                    onRsStoreListLoaded(rsStoreList)
                }

                override fun showError(errorCode: Int, errorMessage: String) {
                    KLog.d(tag, errorMessage)
                    // A failure on page 1 shows the error state. On later pages currentPage is
                    // rolled back, e.g. from 3 to 2, so the next loadMore asks for page 3 again
                    // without changing the screen.
                    if (currentPage == 1) {
                        setViewState(VIEW_STATE.GET_DATA_FAIL)
                    } else {
                        currentPage -= 1
                    }
                }
            }

    /**
     * Paging follows the server: product_cur_page 2 of product_total_pages 5 gives hasLoadMore
     * true, and 5 of 5 gives false. Subclasses can override this to add handling.
     */
    protected open fun onRsStoreListLoaded(rsStoreList: RsStoreList) {
        queryKey = rsStoreList.query_key
        currentPage = rsStoreList.product_cur_page
        totalPages = rsStoreList.product_total_pages
        queryTag = rsStoreList.query_tag
        totalItems = rsStoreList.product_total_items
        setViewState(VIEW_STATE.GET_DATA_SUCCESS)
        view?.showStoreList(rsStoreList, currentPage < totalPages)
    }

    // ========== Common Store Opening ==========

    fun openStoreDetail(store: RsStore, builder: Tracking.Builder?) {
        // The tracking fields are set before the click is tracked, and the same builder is then
        // carried into the detail intent extras.
        builder?.setStoreQueryTag(queryTag)
        builder?.setStoreItemLargeMode(false)
        builder?.setChannelId(store.ch_id)
        builder?.build()?.trackClick(view!!.activity)

        val intent = Henson.with(view!!.activity).gotoStoreDetailFragment()
                .group_id(store.group_id)
                .product_id(store.product_id)
                .tracking(builder)
                .build()
                .extras

        val fragment = StoreDetailFragment.newInstance()
        // The detail presenter is built from extras that hold group_id, product_id and the
        // tracking builder.
        fragment.setPresenter(StoreDetailFragmentPresenter(intent))
        view?.pushFragment(fragment)
    }

    // ========== Common View State ==========

    protected fun setViewState(viewState: VIEW_STATE) {
        view?.let {
            KLog.d(tag, "setView: $viewState")
            // Filter and empty views are hidden first so every state starts from the same
            // baseline; only GET_DATA_FAIL shows the empty view again.
            it.setFilterVisibility(View.GONE)
            it.setEmptyVisibility(View.GONE)
            when (viewState) {
                VIEW_STATE.LOADING -> {
                    it.showProgress(true)
                }
                VIEW_STATE.GET_DATA_SUCCESS -> {
                    it.setListVisibility(View.VISIBLE)
                    it.showProgress(true)
                    it.setRefreshing(false)
                }
                VIEW_STATE.GET_DATA_FAIL -> {
                    it.hideRecyclerView()
                    it.setListVisibility(View.GONE)
                    it.setEmptyVisibility(View.VISIBLE)
                    it.showProgress(false)
                    it.setRefreshing(false)

                    it.showLoadError()
                }
            }
        }
    }

    // ========== Common Filter & Sort ==========

    override fun getFilterSortOptions(): Array<String> {
        // Returns an empty array when there is no view or activity.
        val resources = view?.activity?.resources ?: return arrayOf()
        return if (categoryType == 15) {
            resources.getStringArray(R.array.coffeelist_filter_sort)
        } else {
            resources.getStringArray(R.array.storelist_filter_sort)
        }
    }

    override fun onFilterSortSelected(position: Int) {
        KLog.d(tag, "getFilterSortListener: $position")
        if (view == null) return
        // Maps the picked option to the sort code sent with the store list request
        val newFilterSort = when (position) {
            0 -> "0"
            // When categoryType is 15 the codes skip "1", so position 1 sends "2" and position 2
            // sends "3". Otherwise position n sends "n" for 0 to 3, and any other position falls
            // back to "0".
            1 -> if (categoryType == 15) "2" else "1"
            2 -> if (categoryType == 15) "3" else "2"
            3 -> "3"
            else -> "0"
        }
        // Picking the already active option does nothing. A change resets paging through
        // refresh(true), which also records the filter in tracking.
        if (filterSort != newFilterSort) {
            filterSort = newFilterSort
            refresh(true)
        }
    }

    // Option position of the current sort code
    override fun getSortType(): Int = when (filterSort) {
        "0" -> 0
        "1" -> 1
        "2" -> if (categoryType == 15) 1 else 2
        "3" -> if (categoryType == 15) 2 else 3
        else -> 0
    }

    // ========== Common Pagination ==========

    override fun loadMore() {
        KLog.d(tag, "total: $totalPages,current: $currentPage")
        val nextPage = currentPage + 1
        // Stops when the next page would pass totalPages, e.g. at page 5 of 5. currentPage is
        // advanced before the subclass request so that createSubscriber can roll it back on
        // failure.
        if (nextPage > totalPages) return
        KLog.d(tag, "onLoadMore")
        currentPage = nextPage
        loadMorePageData()
    }

    /**
     * Subclasses request currentPage, which loadMore has already advanced.
     */
    protected abstract fun loadMorePageData()

    // ========== Common Refresh ==========

    protected open fun refresh(firstPage: Boolean) {
        // Does nothing without a view. Otherwise it clears the shown list, resets paging, reloads
        // page 1 with sort type 0, and then tracks the filter when firstPage is true.
        view?.let {
            it.clearStoreList()
            resetQuery()
            loadRsStoreList(0)
            trackFilter(firstPage)
        }
    }

    /**
     * Unlike refresh, this does not clear the list, and the reload is left to the subclass's
     * loadInitialData.
     */
    override fun onRefresh() {
        view?.showInitialLoading()
        resetQuery()
        loadInitialData()
    }

    protected abstract fun loadInitialData()

    /**
     * Run before any first-page request so a stale queryKey or stale page counts are not sent.
     */
    protected fun resetQuery() {
        currentPage = 1
        queryTag = 0
        queryKey = ""
        totalPages = 0
        totalItems = 0
    }

    // ========== Common Tracking ==========

    protected fun trackFilter(isStoreList: Boolean) {
        // Tracks only when isStoreList is true, and returns early when there is no activity.
        if (!isStoreList) return
        KLog.d(tag, "trackFilterEvent")
        TrackingWrapperManager.trackSearchFilter(
                view?.activity ?: return,
                categoryType,
                brandId,
                "", "", "", filterSort, "", "", "", "", "", "")
    }

    override fun trackExposure(builder: Tracking.Builder?) {
        val activity = view?.activity ?: return
        // Stamps the queryTag from the last loaded page onto the builder before tracking the
        // product view.
        builder?.setStoreQueryTag(queryTag)
        builder?.setStoreItemLargeMode(false)
        builder?.build()?.trackProductView(activity)
    }

    // ========== Common Store Item Click ==========

    override fun onRsStoreItemClick(rsStore: RsStore, trackingBuilder: Tracking.Builder?) {
        KLog.d(tag, "onRsStoreItemClick: $rsStore")
        when (rsStore.product_kind) {
            // These kinds open their action instead of the store detail page
            11, 12 -> {
                view?.openAction(rsStore.action)
            }

            else -> {
                openStoreDetail(rsStore, trackingBuilder)
            }
        }
    }

    // ========== Utility ==========

    override fun scrollToTop() {
        view?.scrollToPosition(0)
    }

    override fun getTotalItems(): Int = totalItems

    // ========== Favorites Subscription ==========

    protected fun subscribeFavorites() {
        // The view is captured once, when the subscription is made. Null favorite events are
        // dropped, and the subscription is tied to disposables.
        val v = view ?: return
        FavoriteRx2Bus.getInstance().observeFavorites()
                .subscribe { favoriteParam -> favoriteParam?.let { v.onFavoriteChanged(it) } }
                .addTo(disposables)
    }

    /**
     * LOADING only turns progress on, while the other two states also set list visibility and stop
     * refreshing.
     */
    enum class VIEW_STATE {
        LOADING, GET_DATA_SUCCESS, GET_DATA_FAIL
    }
}
