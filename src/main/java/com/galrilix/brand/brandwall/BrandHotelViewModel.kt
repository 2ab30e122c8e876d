/*
 * Fetches recommended brands through an Rx interactor and republishes the result as two coroutine
 * SharedFlows: one for the brand data and one for the view state. refresh posts Loading when the
 * subscription starts. It then emits the data followed by Success, or ErrorDefault on failure.
 * Each subscription is added to the base disposables. Both flows keep the last value, so a
 * collector that starts late still receives it.
 */
package com.galrilix.brand.brandwall

import com.galrilix.base.fragment.mvvm.BaseViewModel
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.RecommendBrand
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BrandHotelViewModel : BaseViewModel(), HotelInput, HotelOutput {
    private val productInteractor by lazy { InteractorImpl() }
    private val recommendBrandFlow = MutableSharedFlow<RecommendBrand>(1)
    /**
     * DROP_OLDEST lets tryEmit always succeed, and a slow collector sees only the newest state.
     */
    private val viewStateFlow = MutableSharedFlow<ApiViewState>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)


    override val stateFlow: SharedFlow<ApiViewState>
        get() = viewStateFlow
    override val data: SharedFlow<RecommendBrand>
        get() = recommendBrandFlow

    override fun refresh() {
        productInteractor.getRecommendBrand()
            .onBackpressureBuffer()
            .compose(SwitchSchedulers.flowableTransformer<RecommendBrand>())
            .doOnSubscribe { postViewState(ApiViewState.Loading) }
            .subscribeWith(createRecommendBrandSubscribe())
            .addTo(getDisposables())
    }

    private fun createRecommendBrandSubscribe(): RxSubscriber<RecommendBrand> {
        return object : RxSubscriber<RecommendBrand>() {
            override fun onSuccess(recommendBrand: RecommendBrand) {
                // The brand data is emitted before the Success state is posted.
                recommendBrandFlow.tryEmit(recommendBrand)
                postViewState(ApiViewState.Success(false))
            }

            /**
             * The code and the message are not used: every failure maps to ErrorDefault.
             */
            override fun showError(code: Int, message: String?) {
                postViewState(ApiViewState.ErrorDefault(false))
            }
        }
    }

    /**
     * Uses tryEmit so that Rx callbacks can post a state without suspending.
     */
    fun postViewState(state: ApiViewState) {
        viewStateFlow.tryEmit(state)
    }
}
