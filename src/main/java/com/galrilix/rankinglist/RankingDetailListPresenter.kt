/*
 * Drives a paged list of stores for one list screen, picking its data source from listType and the
 * values passed to whichever constructor built it. subscribe starts the favorite listener, sets
 * the permission flag and loads page 1 only while totalPages is still 0. loadNextPage fetches
 * later pages through the same listType switch. Every request uses a subscriber from
 * createSubscriber, which copies paging counters from each response into shared fields before
 * updating the view. Those fields gate the next page and decide whether a later subscribe reloads
 * or just shows the success state.
 */
package com.galrilix.rankinglist

import android.app.Activity
import android.text.TextUtils
import android.net.Uri
import android.view.View
import com.galrilix.Henson
import com.galrilix.base.LocationBasePresenter
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.PortalInteractor
import com.galrilix.interactor.ProductInteractor
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
import com.galrilix.storedetail.StoreDetailFragment
import com.galrilix.storedetail.StoreDetailFragmentPresenter
import com.galrilix.tracking.Tracking
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.User
import com.galrilix.util.rxutils.FavoriteRx2Bus
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RankingDetailListPresenter : LocationBasePresenter<RankingDetailListContract.View>,
        RankingDetailListContract.Presenter {

    /**
     * totalPages, currentPage and totalItems come from the latest successful response and drive
     * paging, so they stay 0 until the first page arrives.
     */
    private var totalPages: Int = 0
    private var currentPage: Int = 0
    private var totalItems: Int = 0
    private var favoriteDisposable: Disposable? = null
    private val systemInteractor: SystemInteractor = InteractorImpl()
    private val portalInteractor: PortalInteractor = InteractorImpl()
    private val productInteractor: ProductInteractor = InteractorImpl()
    private var hasPermission: Boolean = false
    private var queryParam: String = ""
    /**
     * Server-supplied key copied from each response and sent back with the next page request of
     * several loaders.
     */
    private var queryKey: String = ""
    private var title: String? = null
    private var listType: Int = 0
    private var groupId: Int = 0
    private var sourceId: Int = 0
    private var regionId: Int = 0
    private var sortType: Int = 0
    private var sortOrder: Int = 0
    private var subCategoryId: Int = 0
    private var tagId: Int = 0
    private var subtitle: String? = ""
    /**
     * Only the RsStoreList constructor sets this; list type 9 shows it directly instead of
     * fetching.
     */
    private var preloadedList: RsStoreList? = null


    override val storeCount: Int
        get() = totalItems

    override fun getSubtitle(): String? = subtitle


    /**
     * Each constructor fills only the fields its list types need, and the rest keep their defaults
     * of 0 or an empty string.
     */
    constructor(sourceId: Int, title: String?, listType: Int, groupId: Int) {
        this.sourceId = sourceId
        this.title = title
        this.listType = listType
        this.groupId = groupId
    }

    constructor(title: String?, listType: Int, groupId: Int, regionId: Int, subCategoryId: Int, paramValue: String, tagId: Int) {
        this.title = title
        this.listType = listType
        this.groupId = groupId
        this.regionId = regionId
        this.subCategoryId = subCategoryId
        this.queryParam = paramValue
        this.tagId = tagId
    }

    constructor(title: String?, listType: Int, rsStoreList: RsStoreList) {
        this.title = title
        this.listType = listType
        preloadedList = rsStoreList
    }

    constructor(title: String?, listType: Int, groupId: Int, regionId: Int, sortOrder: Int, refCode: String?) {
        this.title = title
        this.listType = listType
        this.groupId = groupId
        this.regionId = regionId
        this.sortOrder = sortOrder
        subtitle = refCode
    }

    constructor(title: String?, listType: Int, groupId: Int, paramValue: String, regionId: Int, sortType: Int) {
        this.title = title
        this.listType = listType
        this.groupId = groupId
        this.regionId = regionId
        this.queryParam = paramValue
        this.sortType = sortType
    }

    /**
     * Takes no page number; createSubscriber forces the result to a single page for list type 5.
     */
    private fun loadAllStores() {
        val subscriber = createSubscriber()
        portalInteractor.loadStoresByLocation(regionId, groupId, sortOrder)
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber)
        disposables.add(subscriber)
    }

    private fun dispatchLoad(regionId: Int, pageNo: Int) {
        // Region 7 uses the range-and-type query, and every other region uses the paged store list
        // query.
        if (regionId == 7) {
            loadNearbyProducts(pageNo)
        } else {
            loadNearbyPage(pageNo)
        }
    }

    private fun loadRanking(pageNo: Int) {
        val subscriber = createSubscriber()
        portalInteractor.loadStoresByKeyword(listType, sourceId, groupId, queryKey, pageNo)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber)
        disposables.add(subscriber)
    }

    private fun loadNearbyPage(pageNo: Int) {
        val subscriber = createSubscriber()
        // Sent to the server as 1 or 0; a missing location is sent as 0.0 for both coordinates.
        val isNewUserSorting = if (User.isNewUserSortingValid(view?.activity)) 1 else 0
        productInteractor.fetchStoreList(regionId, groupId, 0, queryParam, sortType, "0", isNewUserSorting,
                location?.latitude ?: 0.0, location?.longitude ?: 0.0, pageNo, queryKey)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber)
        disposables.add(subscriber)
    }

    private fun loadRecommended(pageNo: Int) {
        val subscriber = createSubscriber()
        // Sends the same request as loadFeatured, reached from list type 10 instead of 6.
        productInteractor.fetchStoreListBySort(groupId, tagId, pageNo)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber)
        disposables.add(subscriber)
    }

    private fun loadSpecialPage(pageNo: Int) {
        val subscriber = createSubscriber()
        productInteractor.fetchStoreListByChannel(groupId, subCategoryId, queryParam, pageNo)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber)
        disposables.add(subscriber)
    }

    private fun loadFeatured(pageNo: Int) {
        val subscriber = createSubscriber()
        productInteractor.fetchStoreListBySort(groupId, tagId, pageNo)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber)
        disposables.add(subscriber)
    }

    private fun loadNearbyProducts(pageNo: Int) {
        val subscriber = createSubscriber()
        // Most filter arguments are fixed as zero or empty, so only region, group, sort type,
        // location, page and query key vary.
        productInteractor.fetchStoreListByRangeAndType(
                regionId, groupId, 0, sortType, "0", 0, "", 0,
                0, 0.0, 0.0, location?.latitude ?: 0.0, location?.longitude
                ?: 0.0, 0.0, 0.0, pageNo, queryKey, 0)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber)
        disposables.add(subscriber)
    }

    private fun loadStoreList(pageNo: Int) {
        val subscriber = createSubscriber()
        portalInteractor.loadStoresByTag(sourceId, groupId, queryKey, pageNo)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber)
        disposables.add(subscriber)
    }


    private fun loadPromotions(pageNo: Int) {
        val subscriber = createSubscriber()
        // Only the page number is passed, and createSubscriber treats list type 8 as a single page
        // whatever the response reports.
        productInteractor.fetchStoreListByCity(pageNo)
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber)
        disposables.add(subscriber)
    }

    override fun onStoreClicked(rsStore: RsStore, trackingBuilder: Tracking.Builder?) {
        KLog.d(TAG, "onRankDetailItemClick: $rsStore")
        view?.activity?.let { activity ->
            when (rsStore.product_kind) {
                // Product kinds 9, 11 and 12 hand their action URI to ActionInteractorImpl, and
                // when that action is empty the click does nothing. Every other kind opens the
                // store detail screen.
                9, 11, 12 -> if (!TextUtils.isEmpty(rsStore.action)) ActionInteractorImpl().handleRelay(activity, Uri.parse(rsStore.action), this.view!!.fragmentNavigation)
                else -> openStoreDetail(rsStore, trackingBuilder)
            }
        }
    }

    private fun openStoreDetail(store: RsStore, trackingBuilder: Tracking.Builder?) {
        // Returns quietly when the view has no activity, so nothing is built or tracked.
        val activity: Activity = view?.activity ?: return
        val storeDetailFragment = StoreDetailFragment.newInstance()
        val bundle = Henson.with(activity)
                .gotoStoreDetailFragment()
                .group_id(store.group_id)
                .product_id(store.product_id)
                .tracking(trackingBuilder)
                .build()
                .extras
        // The presenter is attached before the fragment replaces this screen, so the detail
        // fragment starts with its group and product ids in the bundle.
        storeDetailFragment.setPresenter(StoreDetailFragmentPresenter(bundle))
        this.view!!.fragmentNavigation.replaceFragment(storeDetailFragment)
        // The click is tracked after navigation and only when a tracking builder was passed.
        trackingBuilder?.let { TrackingWrapperManager.trackStoreItem(activity, listType, 0, store, -1, it.listPosition, it.tag) }
    }

    private fun updateViewState(state: VIEW_STATE) {
        // All three indicators are hidden first, so exactly one is visible afterwards. LOADING
        // shows the view's showError indicator, success shows the store count and failure shows
        // the empty state.
        view?.apply {
            showError(View.GONE)
            showStoreCount(View.GONE)
            showEmptyState(View.GONE)
            when (state) {
                VIEW_STATE.LOADING -> showError(View.VISIBLE)
                VIEW_STATE.GET_DATA_SUCCESS -> showStoreCount(View.VISIBLE)
                VIEW_STATE.GET_DATA_FAIL -> showEmptyState(View.VISIBLE)
            }
        }
    }

    override fun loadNextPage() {
        // For example, with currentPage 2 and totalPages 3 page 3 loads, while at 3 of 3 page 4
        // exceeds the limit and the call returns. Before any response totalPages is 0, so page 1
        // exceeds it and nothing loads.
        val pageNo = currentPage + 1
        if (pageNo > totalPages) return
        if (view?.activity != null) {
            // List types with no branch here, such as 5 and 9, never request more pages.
            when (listType) {
                1 -> loadRanking(pageNo)
                2 -> loadRanking(pageNo)
                3 -> loadStoreList(pageNo)
                4 -> dispatchLoad(regionId, pageNo)
                6 -> loadFeatured(pageNo)
                7 -> loadSpecialPage(pageNo)
                8 -> loadPromotions(pageNo)
                10 -> loadRecommended(pageNo)
                11 -> loadCategoryPage(pageNo)
            }
        }
    }

    override fun disposeFavoriteListener() {
        // Disposing also clears the field, so the next subscribe recreates the listener.
        favoriteDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        favoriteDisposable = null
    }

    override fun trackImpression(trackingBuilder: Tracking.Builder?) {
        val activity = view?.activity ?: return
        // Requires the builder's rsStore to be non-null, since the !! throws otherwise.
        trackingBuilder?.let { TrackingWrapperManager.trackStoreSource(activity, listType, 0, it.rsStore!!, -1, it.listPosition, it.tag) }
    }

    override fun subscribe() {
        super.subscribe()
        val activity = view?.activity ?: return
        // The favorite listener is created only once and is kept across later subscribe calls
        // until disposeFavoriteListener clears the field.
        if (favoriteDisposable == null) {
            favoriteDisposable = FavoriteRx2Bus.getInstance()
                    .observeFavorites()
                    .subscribe(createFavoriteConsumer(), Consumer { throwable -> KLog.e(TAG, throwable.message) })
        }

        // Types 1, 2, 3 and 9 never have the permission flag set, and the others read it from the
        // tutorial state for the current region. The flag is passed to every showStores call.
        when (listType) {
            1,
            2,
            3,
            9 -> hasPermission = false
            else -> hasPermission = systemInteractor.hasSeenTutorial(activity, regionId)
        }

        // A zero page count means no successful load has happened yet, so page 1 is requested. A
        // response that itself reported zero pages would cause a reload on the next subscribe.
        if (totalPages == 0) {
            updateViewState(VIEW_STATE.LOADING)
            when (listType) {
                1, 2 -> {
                    // Type 1 and type 2 save different string resources as the referral code
                    // before loading.
                    if (listType == 1) {
                        systemInteractor.saveReferralCode(view!!.activity.getString(R.string.specialplan))
                    } else {
                        systemInteractor.saveReferralCode(view!!.activity.getString(R.string.ranklist))
                    }
                    loadRanking(1)
                }
                3 -> loadStoreList(1)
                4 -> dispatchLoad(regionId, 1)
                6 -> loadFeatured(1)
                7 -> loadSpecialPage(1)
                8 -> loadPromotions(1)
                10 -> loadRecommended(1)
                5 -> loadAllStores()
                9 -> preloadedList?.let {
                    // Setting totalPages to 1 keeps a later subscribe from showing the preloaded
                    // list twice, and makes loadNextPage stop because page 2 > 1.
                    totalPages = 1
                    view?.showStores(it.product, false, hasPermission, it.product_total_items > 1)
                    updateViewState(VIEW_STATE.GET_DATA_SUCCESS)
                }
                11 -> loadCategoryPage(1)
            }
        } else {
            // The earlier pages are already known, so only the success state is restored and
            // nothing is fetched.
            updateViewState(VIEW_STATE.GET_DATA_SUCCESS)
        }
        view?.showTitle(title ?: "")
        // Progress visibility follows the subtitle, which only the constructor taking refCode
        // sets; an empty or null subtitle hides it.
        view?.showProgress(if (TextUtils.isEmpty(subtitle)) View.GONE else View.VISIBLE)
    }

    private fun loadCategoryPage(pageNo: Int) {
        val subscriber = createSubscriber()
        productInteractor.fetchStoreListByProduct(pageNo)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber)
        disposables.add(subscriber)
    }


    private fun createFavoriteConsumer(): Consumer<FavoriteRx2Bus.FavoriteParam> {
        return Consumer { favoriteParam ->
            if (listType != 2 && listType != 3) {
                view?.getStores()?.forEach {
                    if (favoriteParam.productID > 0 && favoriteParam.productID == it.product_id) {
                        it.is_favorite = if (favoriteParam.isAdd) 1 else 0
                    }
                }
            }
        }
    }

    private fun createSubscriber(): RxSubscriber<RsStoreList> {
        return object : RxSubscriber<RsStoreList>() {
            override fun onSuccess(t: RsStoreList?) {
                t?.apply {
                    val presenter = this@RankingDetailListPresenter
                    // Paging state is overwritten on every response, so the latest page always
                    // sets what loadNextPage and a later subscribe see.
                    presenter.queryKey = query_key
                    presenter.totalPages = product_total_pages
                    presenter.currentPage = product_cur_page
                    presenter.totalItems = product_total_items

                    val listSize = product?.size ?: 0
                    // These list types deliver everything on a single page.
                    if (presenter.listType == 5 || presenter.listType == 8) {
                        presenter.totalPages = 1
                        presenter.currentPage = 1
                        presenter.totalItems = listSize
                    }

                    // An empty page calls showEmptyMessage but still reports GET_DATA_SUCCESS, not
                    // DATA_EMPTY.
                    if (listSize > 0) {
                        // The second argument says whether more pages exist: page 1 of 3 gives
                        // true and page 3 of 3 gives false. The last argument is true only when
                        // more than one store arrived.
                        presenter.view?.showStores(product,
                                (presenter.currentPage < presenter.totalPages),
                                presenter.hasPermission, listSize > 1)
                    } else {
                        presenter.view?.showEmptyMessage()
                    }
                    presenter.updateViewState(VIEW_STATE.GET_DATA_SUCCESS)
                }
            }

            override fun showError(code: Int, error: String?) {
                KLog.e(TAG, "ERROR:$error")
                // A failure counts only before any page has loaded and shows the failure state.
                // Failures on later pages are only logged, and the stores already shown stay.
                if (this@RankingDetailListPresenter.currentPage == 0) this@RankingDetailListPresenter.updateViewState(VIEW_STATE.GET_DATA_FAIL)
            }
        }
    }

    /**
     * The states that updateViewState maps to the three indicator views.
     */
    enum class VIEW_STATE {
        LOADING,
        GET_DATA_SUCCESS,
        GET_DATA_FAIL
    }

    companion object {
        private const val TAG = "RankingDetailListPresenter"
    }
}
