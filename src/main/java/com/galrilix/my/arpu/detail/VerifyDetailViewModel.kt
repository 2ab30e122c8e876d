/*
 * Loads one purchase's verification detail from ArpuInteractor and reports the outcome through two
 * LiveData streams that VerifyDetailFragment observes. initData and refresh both run
 * fetchVerifyDetail. That chain posts Loading when it subscribes, Success on every notification,
 * the bean on each item, and ErrorDefault on failure.
 */
package com.galrilix.my.arpu.detail

import androidx.lifecycle.MutableLiveData
import com.galrilix.base.fragment.mvvm.BaseViewModel
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.base.fragment.mvvm.viewstate.Event
import com.galrilix.base.fragment.mvvm.viewstate.postErrorDefault
import com.galrilix.base.fragment.mvvm.viewstate.postLoading
import com.galrilix.base.fragment.mvvm.viewstate.postSuccess
import com.galrilix.interactor.ArpuInteractor
import com.galrilix.model.VerifyDetailBean
import com.galrilix.util.extensions.postEvent
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import io.reactivex.Notification
import io.reactivex.rxkotlin.addTo
import org.reactivestreams.Subscription

class VerifyDetailViewModel(
  private val mArpuInteractor: ArpuInteractor
) : BaseViewModel(),
    VerifyDetailFragment.Input,
    VerifyDetailFragment.Output {

  private val logTag = VerifyDetailViewModel::class.simpleName

  /**
   * Starts with a Loading event, so an observer sees the loading view as soon as it subscribes.
   */
  override val viewStateLiveData: MutableLiveData<Event<ApiViewState>> = MutableLiveData(Event(ApiViewState.Loading))
  /**
   * Starts with an event that wraps null, which the fragment's null-safe let ignores.
   */
  override val verifyDetailLiveData: MutableLiveData<Event<VerifyDetailBean>> = MutableLiveData(Event(null))

  override fun initData(purchaseId: Int, verificationDate: String) {
    KLog.d(logTag, "initVerifyDetailData: $purchaseId, $verificationDate")
    fetchVerifyDetail(purchaseId, verificationDate)
  }

  /**
   * doOnEach runs before the subscriber's callbacks, so on failure Success is posted first and
   * ErrorDefault after it. Each call adds a new subscription to the base view model's disposables
   * and does not dispose earlier ones.
   */
  private fun fetchVerifyDetail(purchaseId: Int, verificationDate: String) {
    mArpuInteractor.getVerifyDetail(purchaseId, verificationDate)
        .compose(SwitchSchedulers.flowableTransformer())
        .doOnSubscribe(this::onFetchStart)
        .doOnEach(this::onFetchTerminate)
        .subscribe(this::onFetchSuccess, this::onFetchError)
        .addTo(getDisposables())
  }

  override fun refresh(purchaseId: Int, verificationDate: String) {
    KLog.d(logTag, "onNetworkErrorRefresh: $purchaseId, $verificationDate")
    fetchVerifyDetail(purchaseId, verificationDate)
  }

  private fun onFetchStart(subscription: Subscription) {
    viewStateLiveData.postLoading()
  }

  /**
   * Ignores the notification's kind, so item, error and completion all post Success.
   */
  private fun onFetchTerminate(notification: Notification<VerifyDetailBean>) {
    viewStateLiveData.postSuccess()
  }

  private fun onFetchSuccess(verifyDetailBean: VerifyDetailBean) {
    verifyDetailLiveData.postEvent(verifyDetailBean)
  }

  private fun onFetchError(err: Throwable) {
    viewStateLiveData.postErrorDefault()
  }
}
