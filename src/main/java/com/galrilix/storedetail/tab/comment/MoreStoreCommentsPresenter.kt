/*
 * Shows a store's ratings as a paged list with a rating filter menu. subscribe loads the filter
 * menu from the config and the first page. filterByRating resets paging and reloads page 1 with
 * the chosen filter value, and loadMore asks for the next page while one remains. loadRatings
 * picks one of two interactor queries by sourceType. Each subscriber keeps the request generation
 * it was created under, so responses from a replaced filter are ignored. showState hides all four
 * areas and then shows one.
 */
package com.galrilix.storedetail.tab.comment

import android.view.View
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.ProductInteractor
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.Config
import com.galrilix.model.rsdetail.RsStoreRatings
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import io.reactivex.rxkotlin.addTo

class MoreStoreCommentsPresenter : BasePresenter<MoreStoreCommentsContract.View>,
    MoreStoreCommentsContract.Presenter {

    /**
     * Both come from the last successful response. totalPages 0 means no page has loaded for the
     * current filter, and subscribe and showError treat it that way.
     */
    private var totalPages: Int = 0
    private var currentPage: Int = 0

    private var ratingFilters: List<Config.GroupBuyBean.RsRatingFilterBean>? = null

    private val systemInteractor: SystemInteractor = InteractorImpl()
    private val productInteractor: ProductInteractor = InteractorImpl()
    /**
     * Sent with every ratings request. It changes only when filterByRating picks a menu entry with
     * a different value.
     */
    private var ratingFilterValue = "0"
    /**
     * Bumped on each filter change. Subscribers compare their captured copy against it and drop
     * late responses from an earlier filter.
     */
    private var ratingsRequestGeneration = 0

    private var groupBuyId: Int = 0

    private var groupName: String

    private var storeId: Int = 0
    private var sourceType: Int = 0
    private var productType: Int = 0

    /**
     * ratingType is stored as sourceType, and productType stays 0 with this constructor.
     */
    constructor(groupBuyId: Int, groupName: String, storeId: Int, ratingType: Int) {
        this.groupBuyId = groupBuyId
        this.groupName = groupName
        this.storeId = storeId
        this.sourceType = ratingType
    }

    constructor(
        groupBuyId: Int,
        groupName: String,
        storeId: Int,
        productType: Int,
        sourceType: Int
    ) {
        this.groupBuyId = groupBuyId
        this.groupName = groupName
        this.storeId = storeId
        this.productType = productType
        this.sourceType = sourceType
    }

    private enum class ACTIVITY_STATE {
        LOADING,
        GET_DATA_SUCCESS,
        GET_DATA_FAIL,
        GET_DATA_EMPTY
    }

    private fun onMenuFilterLoaded(rsRatingFilterBeans: List<Config.GroupBuyBean.RsRatingFilterBean>) {
        ratingFilters = rsRatingFilterBeans
        view?.showFilterMenu(rsRatingFilterBeans.toMutableList())
        view?.setFilterVisibility(View.VISIBLE)
    }

    private fun logConfigError(throwable: Throwable) {
        KLog.e("config empty" + throwable.message)
    }

    private fun loadMenuFilter() {
        // fetchConfig needs an attached activity. Without one nothing is fetched, and the menu
        // stays unloaded until the next subscribe.
        val activity = view?.activity ?: return
        // On error only a log line is written, so the filter menu is neither filled nor made
        // visible.
        systemInteractor
            .fetchConfig(activity)
            .map(Config::group_buy)
            .map(Config.GroupBuyBean::rs_rating_filter)
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribe(
                { onMenuFilterLoaded(it) },
                { logConfigError(it) }
            )
            .addTo(disposables)
    }

    /**
     * Every area is set to GONE first, so only the area for the given state is visible afterwards.
     * Nothing changes when the view or its activity is missing.
     */
    private fun showState(state: ACTIVITY_STATE) {
        if (view != null && view?.activity != null) {
            view?.run {
                setLoadingVisibility(View.GONE)
                setRecyclerVisibility(View.GONE)
                setRefreshVisibility(View.GONE)
                setRatingEmptyVisibility(View.GONE)

                when (state) {
                    ACTIVITY_STATE.LOADING -> {
                        setLoadingVisibility(View.VISIBLE)
                    }
                    ACTIVITY_STATE.GET_DATA_SUCCESS -> {
                        setRecyclerVisibility(View.VISIBLE)
                    }
                    ACTIVITY_STATE.GET_DATA_FAIL -> {
                        setRefreshVisibility(View.VISIBLE)
                    }
                    ACTIVITY_STATE.GET_DATA_EMPTY -> {
                        setRatingEmptyVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    /**
     * After page 2 of 3 has loaded, page 3 is requested. After page 3, page 4 exceeds totalPages
     * and nothing is fetched. While totalPages is 0, nothing loads here.
     */
    override fun loadMore() {
        val page = currentPage + 1
        if (view != null && page <= totalPages) {
            loadRatings(page)
        }
    }

    override fun subscribe() {
        if (view == null || view?.activity == null) {
            return
        }
        // The filter menu is fetched only until a non-empty list has been loaded; a new view gets
        // the loaded list.
        if (ratingFilters.isNullOrEmpty()) {
            loadMenuFilter()
        } else {
            view?.showFilterMenu(ratingFilters!!.toMutableList())
        }
        // A non-zero totalPages means a page already loaded, so a re-subscribed view is switched
        // to the list state without refetching.
        if (totalPages == 0) {
            showState(ACTIVITY_STATE.LOADING)
            loadRatings(1)
        } else {
            showState(ACTIVITY_STATE.GET_DATA_SUCCESS)
        }
        view?.setTitle(groupName)
    }

    override fun filterByRating(index: Int) {
        if (!ratingFilters.isNullOrEmpty()) {
            // index is used directly and must lie within the loaded filter list. Choosing the
            // active value does nothing.
            val value = ratingFilters!![index].rating_filter_value
            if (value != ratingFilterValue) {
                ratingFilterValue = value
                // The generation is bumped before the new request so in-flight responses for the
                // old filter are discarded. Zero totalPages stops loadMore and lets a failure show
                // the refresh state.
                totalPages = 0
                currentPage = 0
                ratingsRequestGeneration++
                showState(ACTIVITY_STATE.LOADING)
                view?.resetPaging()
                loadRatings(1)
            }
        }
    }

    private fun loadRatings(page: Int) {
        // Page 1 starts a fresh list, so the view scrolls up and clears old comments before the
        // request.
        if (page == 1) {
            view?.scrollToTop()
            view?.clearComments()
        }
        // Source type 6 queries ratings by group-buy id only
        val rangeQuery = if (sourceType == 6){
            productInteractor.fetchStoreRatings(groupBuyId, ratingFilterValue, page)
        } else {
            productInteractor
                .fetchStoreRatingsByBranch(
                    productType,
                    groupBuyId,
                    storeId,
                    page,
                    ratingFilterValue
                )
        }

        rangeQuery.compose(SwitchSchedulers.flowableTransformer())
            .subscribeWith(createRatingsSubscriber())
            .addTo(disposables)
    }

    private fun createRatingsSubscriber() = object : RxSubscriber<RsStoreRatings>() {

        // Captured when the subscriber is created, which is when loadRatings sends its request.
        private val requestGeneration = ratingsRequestGeneration

        override fun onSuccess(rsStoreRatings: RsStoreRatings) {
            if (requestGeneration != ratingsRequestGeneration) return
            if (view != null && view?.activity != null) {
                totalPages = rsStoreRatings.total_pages
                currentPage = rsStoreRatings.cur_page

                // An empty first page shows the empty state. An empty later page only hides
                // loading and keeps the existing list.
                if (rsStoreRatings.list.isEmpty()) {
                    if (currentPage == 1) {
                        showState(ACTIVITY_STATE.GET_DATA_EMPTY)
                    } else {
                        view?.hideLoading()
                    }
                } else {
                    // The flag is true while pages remain; for example, cur_page 2 with
                    // total_pages 3 gives true.
                    view?.addComments(rsStoreRatings.list, currentPage < totalPages)
                    showState(ACTIVITY_STATE.GET_DATA_SUCCESS)
                }
            }
        }

        override fun showError(code: Int, msg: String?) {
            KLog.e("ERROR:$msg")
            if (requestGeneration != ratingsRequestGeneration) return
            // Only a failure before any page has loaded switches to the refresh state. Failures on
            // later pages leave the list visible.
            if (totalPages == 0) {
                showState(ACTIVITY_STATE.GET_DATA_FAIL)
            }
        }
    }

}
