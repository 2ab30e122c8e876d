/*
 * Loads the stores for one brand category and hands each loaded RsStoreList to the base presenter.
 * Category type 15 takes the base loadRsStoreList path with a fixed page. Any other type fetches a
 * grouped store list through ProductInteractor, using offset, the current filter sort and
 * currentPage. On each attach, subscribe decides whether held results can be shown or a fresh load
 * is needed, and each grouped request is added to disposables. The companion factories set
 * categoryType, offset and rsStorePage before any load reads them.
 */
package com.galrilix.categorylist.brand.brandcategory

import com.galrilix.categorylist.brand.base.BaseBrandCategoryPresenter
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.ProductInteractor
import com.galrilix.model.RsStoreList
import com.galrilix.tracking.Tracking
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog

import io.reactivex.rxkotlin.addTo

class BrandCategoryPresenter : BaseBrandCategoryPresenter<BrandCategoryContract.View>() {
    // Page passed to loadRsStoreList when the category type is 15
    private var rsStorePage = 0
    /**
     * Offset sent as the first argument of fetchStoreListByGroup; only create sets it, otherwise
     * it stays 0.
     */
    private var offset = 0
    private val TAG: String = BrandCategoryPresenter::class.java.simpleName
    private val mProductInteractor: ProductInteractor by lazy { InteractorImpl() }

    override fun loadInitialData() {
        setViewState(VIEW_STATE.LOADING)
        if (categoryType == 15)
            loadRsStoreList(rsStorePage)
        else
            loadStoreList()
    }

    /**
     * Loading more reruns loadInitialData, so it sets LOADING again and follows the same type-15
     * split; the grouped path uses whatever currentPage holds.
     */
    override fun loadMorePageData() {
        KLog.d(TAG, "onLoadMoreApiData")
        loadInitialData()
    }

    /**
     * The large-icon flag is pushed to the view before the base class handles the list. It uses
     * isRefreshing as last set by checkAvailability in subscribe.
     */
    override fun onRsStoreListLoaded(rsStoreList: RsStoreList) {
        view?.setLargeIcon(isRefreshing)
        super.onRsStoreListLoaded(rsStoreList)
    }

    /**
     * Order matters: the view's list and the query are cleared before the reload, so new results
     * are not added to stale ones. Filter tracking runs last.
     */
    override fun refresh(isReverse: Boolean) {
        view?.clearStoreList()
        resetQuery()
        loadInitialData()
        trackFilter(isReverse)
    }

    companion object {
        fun create(
            offset: Int,
            apiCategoryType: Int,
            trackingBuilder: Tracking.Builder?
        ): BrandCategoryPresenter {
            return BrandCategoryPresenter().apply {
                categoryType = apiCategoryType
                this.offset = offset
                rsStorePage = 0
                brandId = 0
                setTrackingBuilder(trackingBuilder)
            }
        }

        fun createWithPage(
            currentPage: Int,
            trackingBuilder: Tracking.Builder?
        ): BrandCategoryPresenter {
            return BrandCategoryPresenter().apply {
                categoryType = 15
                rsStorePage = currentPage
                setTrackingBuilder(trackingBuilder)
            }
        }
    }

    /**
     * False for type 15; otherwise the result of hasSeenTutorial for this category. It is called
     * only from subscribe, where the view and its activity are already non-null.
     */
    private fun checkAvailability(): Boolean {
        if (categoryType == 15)
            return false
        return InteractorImpl().hasSeenTutorial(
            view!!.activity,
            categoryType
        )
    }

    private fun loadStoreList() {
        val storeListSubscribe = createStoreSubscriber()
        mProductInteractor.fetchStoreListByGroup(
            offset,
            filterSort,
            currentPage
        )
            .onBackpressureBuffer()
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribe(storeListSubscribe)
        // Tying the subscriber to disposables lets the base presenter cancel a pending request
        // when it clears them.
        storeListSubscribe.addTo(disposables)
    }

    override fun subscribe() {
        KLog.d(TAG, "onSubscribe")
        view?.activity?.run {
            subscribeFavorites()
            isRefreshing = checkAvailability()
            // A non-zero totalPages means data from an earlier load is still held, so the view is
            // just switched to success instead of refetching.
            if (totalPages != 0)
                setViewState(VIEW_STATE.GET_DATA_SUCCESS)
            else
                loadInitialData()
            // Inside run, this is the activity, which serves as the context for tracking.
            TrackingWrapperManager.trackViewItemList(this, 15)
        }
    }

    override val tagName: String
        get() = BrandCategoryPresenter::class.java.simpleName

    private fun createStoreSubscriber(): RxSubscriber<RsStoreList> {
        return object : RxSubscriber<RsStoreList>() {
            override fun showError(code: Int, message: String?) {
                KLog.e(TAG, message)
                // A failure on the first page shows the error state. On later pages currentPage is
                // stepped back by one, e.g. from 3 to 2, and the list already shown stays.
                if (currentPage == 1) {
                    setViewState(VIEW_STATE.GET_DATA_FAIL)
                } else {
                    currentPage -= 1
                }
            }

            override fun onSuccess(rsStoreList: RsStoreList) {
                onRsStoreListLoaded(rsStoreList)
            }
        }
    }
}
