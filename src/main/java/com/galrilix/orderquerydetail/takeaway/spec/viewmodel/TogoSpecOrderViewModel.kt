/*
 * Loads the spec for an order line that already exists, looked up by purchase id and line position
 * plus sp id and branch id.
 */
package com.galrilix.orderquerydetail.takeaway.spec.viewmodel

import com.galrilix.base.fragment.mvvm.viewstate.postLoading
import com.galrilix.base.fragment.mvvm.viewstate.postSuccess
import com.galrilix.booking.param.TogoParam
import com.galrilix.interactor.BookingInteractorImpl
import com.galrilix.util.rxutils.SwitchSchedulers
import io.reactivex.rxkotlin.addTo

class TogoSpecOrderViewModel : TogoSpecViewModel() {
    override fun fetchSpec(togoParam: TogoParam, position: Int) {
        // The API state goes to loading when the request is subscribed and to success on each
        // emitted spec. The shared subscriber stores the result, and the subscription is disposed
        // together with the view model.
        BookingInteractorImpl()
            .getTogoSpecsByNo(togoParam.purchaseId, position, togoParam.spId, togoParam.branchId)
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe { apiStateLiveData.postLoading() }
            .doOnNext { apiStateLiveData.postSuccess() }
            .subscribeWith(createSpecSubscriber())
            .addTo(getDisposables())

    }
}
