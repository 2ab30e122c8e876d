/*
 * Fetches store details once through the interactor, reporting progress on apiViewState and the
 * result on dataState. viewState carries one-shot navigation to the branch picker, along with a
 * callback that writes the chosen position back into dataState. The view must call
 * onNavigationHandled after acting on a navigation state, or the StateFlow keeps replaying it.
 */
package com.galrilix.store

import com.galrilix.base.fragment.mvvm.BaseViewModel
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.base.fragment.mvvm.viewstate.setErrorWarning
import com.galrilix.base.fragment.mvvm.viewstate.setIdle
import com.galrilix.base.fragment.mvvm.viewstate.setLoading
import com.galrilix.base.fragment.mvvm.viewstate.setSuccess
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.NewStoreInfoBean
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableStateFlow

class StoreViewModel : BaseViewModel(), StoreFragment.Output, StoreFragment.Input {
    private val TAG = StoreViewModel::class.java.simpleName
    private val mInteractor by lazy { InteractorImpl() }

    /**
     * Copies the position into the current data so the loaded store info is kept; the branch
     * picker calls this through the navigation state.
     */
    private val onBranchSelected = Consumer<Int> { position ->
        dataState.value = dataState.value.copy(selectedBranchPosition = position)
    }

    override val viewState = MutableStateFlow<StoreViewState>(StoreViewState.Idle)
    override val dataState = MutableStateFlow(StoreDataViewState())
    override val apiViewState = MutableStateFlow<ApiViewState>(ApiViewState.Idle)
    override fun openSelectBranch() {
        // With no store loaded yet, the picker receives an empty list.
        val allBranch = (dataState.value.storeInfoBean?.branch ?: emptyList())
        viewState.value = StoreViewState.OpenSelectOtherBranchPage(allBranch, onBranchSelected)
    }

    private fun getStoreInfo(storeId: Int, branchId: Int) {
        mInteractor.getNewStoreInfo(storeId, branchId)
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe { apiViewState.setLoading() }
            .doFinally { apiViewState.setIdle() }
            .subscribeWith(object : RxSubscriber<NewStoreInfoBean>() {
                override fun showError(code: Int, msg: String) {
                    KLog.e(TAG, msg)
                    apiViewState.setErrorWarning(msg, true)
                }

                override fun onSuccess(newStoreInfoBean: NewStoreInfoBean) {
                    apiViewState.setSuccess()
                    // Builds a fresh state, so selectedBranchPosition goes back to 0 on every
                    // load.
                    dataState.value = StoreDataViewState(newStoreInfoBean)
                }
            })
            .addTo(getDisposables())
    }

    override fun loadStore(storeId: Int, branchId: Int) {
        val storeInfoBean = dataState.value.storeInfoBean
        // Fetches only while nothing is loaded, so a later call with another storeId or branchId
        // keeps the old data.
        if (storeInfoBean == null) {
            getStoreInfo(storeId, branchId)
        }
    }

    override fun onNavigationHandled() {
        viewState.value = StoreViewState.Idle
    }

}
