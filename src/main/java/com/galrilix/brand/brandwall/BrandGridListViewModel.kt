/*
 * Pages through promotion brands for one tag type, tracking the current page and the total page
 * count. Each request runs the interactor's Flowable on switched schedulers and emits Loading when
 * subscribed. It then either pushes the page into dataFlow and emits Success, or maps the failure
 * to an error state. Both flows replay one value, so a collector that starts late still gets the
 * last page and state.
 */
package com.galrilix.brand.brandwall

import com.galrilix.base.fragment.mvvm.BaseViewModel
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.ShRecommendBrand
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BrandGridListViewModel: BaseViewModel(), Input, Output {
    private val mProductInteractor by lazy {
        InteractorImpl()
    }
    /**
     * Holds only the last page received; collectors get pages one at a time, not an accumulated
     * list.
     */
    private val dataFlow = MutableSharedFlow<ShRecommendBrand>(replay = 1)
    /**
     * With DROP_OLDEST, tryEmit never fails for lack of room; a new state replaces an unread one.
     */
    private val stateFlow = MutableSharedFlow<ApiViewState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * 0 means nothing has been requested yet, and totalPages starting at 1 lets the first request
     * through.
     */
    private var currentPage = 0
    private var totalPages = 1

    override fun selectPosition(tagType: Int) {
        // Pre-increments, so from 0 this requests page 1.
        requestPage(tagType, ++currentPage)
    }

    /**
     * Resets both counters and requests page 1, however far paging had gone.
     */
    override fun scrollToPosition(tagType: Int) {
        // reset default data
        currentPage = 0
        totalPages = 1
        currentPage++
        requestPage(tagType, currentPage)
    }

    override fun onItemClick(tagType: Int) {
        // Example: with total_pages 3 and pages 1 and 2 loaded, this requests page 3; the next
        // call sees 3 >= 3 and only emits Success.
        if (currentPage >= totalPages) {
            emitState(ApiViewState.Success())
        } else {
            requestPage(tagType, ++currentPage)
        }
    }

    /**
     * doOnSubscribe emits Loading before the fetch runs, and the subscription is added to the base
     * class's disposables.
     */
    private fun requestPage(tagType: Int, page: Int) {
        mProductInteractor
            .fetchPromotionBrands(tagType, page)
            .onBackpressureBuffer()
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe { emitState(ApiViewState.Loading) }
            .subscribeWith(createSubscriber())
            .addTo(getDisposables())
    }

    fun emitState(state: ApiViewState) {
        stateFlow.tryEmit(state)
    }

    override fun getViewState(): SharedFlow<ApiViewState> {
        return stateFlow
    }

    override fun getData(): SharedFlow<ShRecommendBrand> {
        return dataFlow
    }

    private fun createSubscriber(): RxSubscriber<ShRecommendBrand> {
        return object : RxSubscriber<ShRecommendBrand>() {
            override fun showError(code: Int, msg: String?) {
                // currentPage is incremented before the request starts, so it still holds the
                // failed page's number here, which tells a first-page failure from a later one.
                if (currentPage != 1) {
                    emitState(ApiViewState.ErrorCodeWarning(code, msg.toString()))
                } else {
                    emitState(ApiViewState.ErrorDefault())
                }
            }

            override fun onSuccess(shRecommendBrandData: ShRecommendBrand) {
                dataFlow.tryEmit(shRecommendBrandData)
                // Updated from each response, so the next onItemClick checks against the latest
                // page count returned.
                totalPages = shRecommendBrandData.total_pages
                emitState(ApiViewState.Success())
            }
        }
    }
}
