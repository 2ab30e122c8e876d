/*
 * Loads nearby products through the interactor and republishes the Rx result as two shared flows,
 * each replaying its latest value to new collectors. A load emits Loading when it subscribes. It
 * then emits Success followed by the data, or an ErrorWarning that asks the page to close. The
 * subscription is added to the base class disposables.
 */
package com.galrilix.orderquerydetail

import com.galrilix.base.fragment.mvvm.BaseViewModel
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.NearbyProducts
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class RecommendDetailViewModel : BaseViewModel(), RecommendDetailOutput, RecommendDetailInput {

    private val productInteractor: InteractorImpl by lazy { InteractorImpl() }

    private val _data = MutableSharedFlow<NearbyProducts>(replay = 1)
    override fun getData(): SharedFlow<NearbyProducts> = _data

    private val _viewState = MutableSharedFlow<ApiViewState>(replay = 1)
    override fun getViewState(): SharedFlow<ApiViewState> = _viewState

    override fun loadRecommendProducts(productId: Int, groupId: Int) {
        productInteractor.getNearbyProducts(productId, groupId)
            .onBackpressureBuffer()
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe { _viewState.tryEmit(ApiViewState.Loading) }
            .subscribeWith(createSubscriber())
            .addTo(getDisposables())
    }

    private fun createSubscriber(): RxSubscriber<NearbyProducts> {
        return object : RxSubscriber<NearbyProducts>() {
            override fun onSuccess(t: NearbyProducts) {
                // Success is emitted before the data, so the loading overlay hides before the list
                // updates.
                _viewState.tryEmit(ApiViewState.Success())
                _data.tryEmit(t)
            }

            override fun showError(errCode: Int, errorMsg: String?) {
                // A null message becomes the literal text "null" through toString.
                _viewState.tryEmit(ApiViewState.ErrorWarning(errorMsg.toString(), true))
            }
        }
    }
}
