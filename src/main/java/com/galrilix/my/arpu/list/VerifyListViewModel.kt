/*
 * Loads a paged verify list for one verifyId through VerifyListUseCase and exposes it, along with
 * an ApiViewState, through two LiveData fields. initialize, refresh, retry and loadMore each lead
 * into loadVerifyList, which subscribes to the use case's stream. On success, mergeBeans folds the
 * page into the held bean, and the view state is posted with the use case's hasNextPage flag. The
 * use case's pagingParam is shared state: refresh and retry reset it before loading, and loadMore
 * checks it first. Every subscription is added to the base class disposables.
 */
package com.galrilix.my.arpu.list

import androidx.lifecycle.MutableLiveData
import com.galrilix.base.fragment.mvvm.BaseViewModel
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.base.fragment.mvvm.viewstate.Event
import com.galrilix.base.fragment.mvvm.viewstate.postSuccess
import com.galrilix.model.VerifyListBean
import com.galrilix.util.extensions.getLiveDataValue
import com.galrilix.util.extensions.repostLiveDataValue
import com.galrilix.util.extensions.setLiveDataValue
import com.galrilix.util.rxutils.RxSubscriber
import com.socks.library.KLog
import io.reactivex.rxkotlin.addTo

class VerifyListViewModel(
    private val verifyId: Int,
    private val mVerifyListUseCase: VerifyListUseCase,
) : BaseViewModel(),
    VerifyListFragment.Input,
    VerifyListFragment.Output {

    private val logTag = "${VerifyListViewModel::class.java.simpleName}_$verifyId"

    /**
     * If pagingParam is not on its first page and a bean is already held, the new page's list is
     * appended in place and the held object is returned, so one bean keeps growing. Otherwise the
     * fetched bean replaces it. For example, holding 20 rows and receiving 20 on a later page
     * returns the held bean with 40 rows.
     */
    private fun VerifyListBean?.mergeBeans(verifyList: VerifyListBean): VerifyListBean {
        val verifyListBean = if (!mVerifyListUseCase.pagingParam.isFirstPage() && this != null) {
            // 下一頁資料
            this.list.addAll(verifyList.list)
            this
        } else {
            // 重新載入，或是初次讀取
            verifyList
        }
        return verifyListBean
    }

    /**
     * Code 911 always becomes an ErrorCodeWarning that carries the code and message. Other
     * failures on the first page become ErrorDefault. On later pages they give Success(false), the
     * same flag onSuccess posts when there is no next page, so the rows already shown stay.
     */
    private fun createViewState(message: String, code: Int): ApiViewState {
        return if (code == 911) {
            ApiViewState.ErrorCodeWarning(code, message)
        } else if (mVerifyListUseCase.pagingParam.isFirstPage()) {
            ApiViewState.ErrorDefault()
        } else {
            ApiViewState.Success(false)
        }
    }

    // <editor-fold desc="LiveData">
    override val viewStateLiveData: MutableLiveData<Event<ApiViewState>> =
        MutableLiveData(Event(ApiViewState.Loading))

    /**
     * initialize treats a null from getLiveDataValue as meaning nothing has been loaded yet.
     */
    override val verifyListLiveData: MutableLiveData<Event<VerifyListBean>> =
        MutableLiveData(Event(null))
    // </editor-fold>

    override fun refresh() {
        KLog.d(logTag, "onRefreshVerifyListData")
        // The held bean's list is cleared in place before the paging reset, so it is empty until
        // the reload result arrives.
        verifyListLiveData.setLiveDataValue(verifyListLiveData.getLiveDataValue()?.apply {
            list?.clear()
        })
        mVerifyListUseCase.pagingParam.reset()
        loadVerifyList()
    }

    override fun retry() {
        // Unlike refresh, this drops the held bean entirely, so the next success is stored as a
        // new bean.
        verifyListLiveData.setLiveDataValue(null)
        mVerifyListUseCase.pagingParam.reset()
        loadVerifyList()
    }

    override fun initialize() {
        KLog.d(logTag, "onFirstGetVerifyListData")
        if (verifyListLiveData.getLiveDataValue() == null) {
            // 還沒拿到列表資料，需要重新取得
            loadVerifyList()
        } else {
            // 記憶體中的列表資料還在，所以要重新 post
            KLog.d(logTag, "onRepostValue: ${verifyListLiveData.getLiveDataValue()}")
            verifyListLiveData.repostLiveDataValue()
            // The view state is rebuilt from the current paging flag without making any request.
            viewStateLiveData.postSuccess(mVerifyListUseCase.pagingParam.hasNextPage())
        }
    }

    override fun loadMore() {
        KLog.d(logTag, "onLoadMoreGetVerifyListData")
        // Without a next page no request is made, so repeated load-more calls at the end do
        // nothing.
        if (!mVerifyListUseCase.pagingParam.hasNextPage()) return
        loadVerifyList()
    }

    // <editor-fold desc="API Access">
    private fun loadVerifyList() {
        // The view-state LiveData is handed to the use case together with verifyId.
        mVerifyListUseCase.loadVerifyList(verifyId, viewStateLiveData)
            .subscribeWith(object : RxSubscriber<VerifyListBean>() {
                override fun onSuccess(verifyList: VerifyListBean) {
                    val merged = verifyListLiveData.getLiveDataValue().mergeBeans(verifyList)
                    verifyListLiveData.setLiveDataValue(merged)
                    val isCanLoad = mVerifyListUseCase.pagingParam.hasNextPage()
                    viewStateLiveData.postSuccess(isCanLoad)
                }

                override fun showError(code: Int, message: String) {
                    KLog.e(logTag, message)
                    val viewState = createViewState(message, code)
                    // Errors set the state directly, while success goes through postSuccess.
                    viewStateLiveData.setLiveDataValue(viewState)
                }
            }).addTo(getDisposables())
    }
    // </editor-fold>
}
