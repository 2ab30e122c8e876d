/*
 * Loads the signed-in member's coupons for the coupon screen and refreshes the notification badge.
 * subscribe starts two streams, and both are added to the base disposables. The coupon fetch is
 * switched by SwitchSchedulers; its subscriber passes a non-null list to showCouponList and a
 * non-null error message to showAlert with an empty title. The badge fetch runs on the io
 * scheduler, and its errors are only logged.
 */
package com.galrilix.my.coupon

import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.MemberInteractor
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.UserPcode
import com.galrilix.util.User
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

internal class CouponPresenter : BasePresenter<CouponContract.View>(),
    CouponContract.Presenter {

    private val logTag = CouponPresenter::class.java.simpleName
    private val memberInteractor: MemberInteractor = InteractorImpl()
    private val systemInteractor: SystemInteractor = InteractorImpl()

    override fun subscribe() {
        KLog.d(logTag, "subscribe")
        val subscriber = createSubscriber()
        // A null email or phone is sent as an empty string.
        memberInteractor.fetchMemberPcodes(
            User.getInstance().gmUid.toString(),
            User.getInstance().email ?: "",
            User.getInstance().phone ?: ""
        )
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribeWith(subscriber)
            .addTo(disposables)
        // The badge fetch runs only when the view has an activity, and only its errors are
        // handled.
        view?.activity?.let { activity ->
            systemInteractor.fetchNotifyBadge(activity, true)
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = { KLog.d(logTag, "fetchNotifyBadge error:${it.message}") })
                .addTo(disposables)
        }
    }

    private fun createSubscriber() =
        object : RxSubscriber<ArrayList<UserPcode>>() {
            override fun onSuccess(userPcodes: ArrayList<UserPcode>?) {
                // A null list shows nothing, so whatever list is already displayed stays.
                userPcodes?.let {
                    view?.showCouponList(it)
                }
            }

            override fun showError(code: Int, message: String?) {
                KLog.d(logTag, "_onError:$message")
                message?.let { content ->
                    view?.showAlert("", content)
                }
            }
        }
}
