/*
 * Builds the request for the next page of the verification list and links it to the paging state
 * and the loading view state. It posts Loading only for the first page, updates paging info from
 * each response, and calls alignTotalPage when the request fails.
 */
package com.galrilix.my.arpu.list

import androidx.lifecycle.MutableLiveData
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.base.fragment.mvvm.viewstate.Event
import com.galrilix.base.fragment.mvvm.viewstate.postLoading
import com.galrilix.home.view.PagingParam
import com.galrilix.interactor.ArpuInteractor
import com.galrilix.model.VerifyListBean
import com.galrilix.util.rxutils.SwitchSchedulers
import io.reactivex.Flowable

class VerifyListUseCase(private val mArpuInteractor: ArpuInteractor, private var mPagingParam: PagingParam) {

    fun loadVerifyList(verifyType: Int, apiViewState: MutableLiveData<Event<ApiViewState>>): Flowable<VerifyListBean> {
        // nextPage() runs when this method is called, before anyone subscribes to the returned
        // Flowable.
        return mArpuInteractor.getVerifyList(verifyType, mPagingParam.nextPage())
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe {
                if (mPagingParam.isFirstPage()) {
                    apiViewState.postLoading()
                }
            }
            .doOnNext {
                // Stores the total page count and current page from the response, which later
                // calls to nextPage and isFirstPage read.
                mPagingParam.updatePagingInfo(it.total_pages, it.cur_page)
            }
            .doOnError { mPagingParam.alignTotalPage() }

    }

    val pagingParam get() = mPagingParam
}
