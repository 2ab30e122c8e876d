/*
 * Loads the spec for a product, looked up by product id, branch id and sp id; the position
 * argument is not used.
 */
package com.galrilix.orderquerydetail.takeaway.spec.viewmodel

import com.galrilix.base.fragment.mvvm.viewstate.postLoading
import com.galrilix.base.fragment.mvvm.viewstate.postSuccess
import com.galrilix.booking.param.TogoParam
import com.galrilix.interactor.BookingInteractorImpl
import com.galrilix.util.rxutils.SwitchSchedulers
import io.reactivex.rxkotlin.addTo

class TogoSpecSelectorViewModel : TogoSpecViewModel() {
    override fun fetchSpec(togoParam: TogoParam, position: Int) {
        // The API state goes to loading when the request is subscribed and to success on each
        // emitted spec. The shared subscriber stores the result, and the subscription is disposed
        // with the view model.
        BookingInteractorImpl()
            .getTogoSpecs(togoParam.productId, togoParam.branchId, togoParam.spId)
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe { apiStateLiveData.postLoading() }
            .doOnNext { apiStateLiveData.postSuccess() }
            .subscribeWith(createSpecSubscriber())
            .addTo(getDisposables())
    }
}
