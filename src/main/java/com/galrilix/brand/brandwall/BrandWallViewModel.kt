/*
 * Loads the brand wall pages once through an Rx interactor and republishes the result and request
 * state as coroutine SharedFlows for the fragment. loadPages emits Loading on subscribe. The
 * subscriber then pushes the page into pageFlow followed by Success, or it emits an error warning.
 * Both flows replay their latest value, so a recreated view receives them at once.
 */
package com.galrilix.brand.brandwall

import com.galrilix.base.fragment.mvvm.BaseViewModel
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.ShBrandPages
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.mirevex.galrilix2.R
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BrandWallViewModel : BaseViewModel(), BrandWallInput, BrandWallOutput {

    /**
     * The interactor is only created when loadPages first needs it.
     */
    private val interactorLazy: Lazy<InteractorImpl> = lazy { InteractorImpl() }
    private val mProductInteractor get() = interactorLazy.value

    override fun loadPages() {
        // A replayed page means a fetch has already succeeded, so a repeat call, such as after
        // view recreation, reuses it instead of fetching again.
        if (pageFlow.replayCache.isNotEmpty()) return

        mProductInteractor.fetchLocation()
            .onBackpressureBuffer()
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe {
                emitState(ApiViewState.Loading)
            }
            .subscribeWith(recommendBrandSubscribe())
            .addTo(getDisposables())
    }

    fun recommendBrandSubscribe(): RxSubscriber<ShBrandPages> {
        return object : RxSubscriber<ShBrandPages>() {
            override fun onSuccess(shBrandPageData: ShBrandPages) {
                pageFlow.tryEmit(shBrandPageData)
                emitState(ApiViewState.Success())
            }

            override fun showError(code: Int, message: String?) {
                // The server code and message are discarded. The fragment always shows the fixed
                // connection-error string with isPopPage set to true.
                emitState(ApiViewState.ErrorResWarning(R.string.api_connect_error, true))
            }
        }
    }

    fun emitState(state: ApiViewState) {
        // tryEmit never suspends. A slow collector misses the older state and gets the latest one.
        _stateFlow.tryEmit(state)
    }

    // 為了要將型別給固定,外部可以不改變這個型別
    // 只是讓外部使用的地方不會發現到真正的廣播是要給Mutable
    override val data: SharedFlow<ShBrandPages>
        get() = pageFlow

    override val stateFlow: SharedFlow<ApiViewState>
        get() = _stateFlow

    private var _stateFlow: MutableSharedFlow<ApiViewState> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // 宣告要取得的業者專屬名單資料
    private var pageFlow: MutableSharedFlow<ShBrandPages> =
        MutableSharedFlow(
            replay = 1
        )
}
