/*
 * Keeps the user's gift choices, loads the gift page and sends the gift through InteractorImpl,
 * and publishes the results on shared flows that each keep one replayed value. loadGiftPage must
 * succeed before getGiftPageInfo is called, and before submitGift can attach coupons, because both
 * read the page info from the flow's replay cache. A send collects coupon ids from the first
 * giftCount tickets and posts them with the card id, the URL-encoded card message and the
 * receiver. Both Rx chains are added to the disposables from BaseViewModel.
 */
package com.galrilix.gift

import android.content.Context
import com.galrilix.base.fragment.mvvm.BaseViewModel
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.GiftPageInfo
import com.galrilix.model.SendGiftBean
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import io.reactivex.rxkotlin.addTo
import java.net.URLEncoder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class GiftSelectViewModel: BaseViewModel(), GiftSelectInput, GiftSelectOutput {
    /**
     * Created on first use.
     */
    val mInteractor by lazy { InteractorImpl() }
    /**
     * Starts at 0, so a send made before setGiftCount attaches no coupons.
     */
    private var giftCount: Int = 0
    private var receiver: String = ""
    private var giftCardMsg: String = ""
    private var cardId = 0
    /**
     * With replay 1, each flow keeps its latest value for new collectors and exposes it through
     * replayCache.
     */
    private var _viewState = MutableSharedFlow<ApiViewState>(1)
    private var _giftPageInfoFlow =  MutableSharedFlow<GiftPageInfo>(1)
    private var _sendGiftFlow = MutableSharedFlow<SendGiftBean>(1)
    private var _loadingFlow = MutableSharedFlow<Boolean>(1)
    /**
     * Public and rebuilt on each send that finds page info.
     */
    val couponIds: MutableList<String> = mutableListOf()
    override fun setReceiver(phone: String) {
        receiver = phone
        KLog.d(tag, "setReceiver = $receiver")
    }

    override fun setGiftCardMsg(msg: String) {
        giftCardMsg = msg
        KLog.d(tag, "setGiftCardMsg = $giftCardMsg")
    }

    override fun setCardId(cardId: Int) {
        this.cardId = cardId
        KLog.d(tag, "setCardId = $cardId")
    }

    override fun setGiftCount(count: Int) {
        giftCount = count
        KLog.d(tag, "setGiftCount = $giftCount")
    }

    override fun getSendGiftFlow(): SharedFlow<SendGiftBean> {
        return _sendGiftFlow
    }

    override fun getGiftPageInfoFlow(): SharedFlow<GiftPageInfo> {
        return _giftPageInfoFlow
    }

    override fun getGiftCount(): Int {
        return giftCount
    }
    /**
     * Takes the coupon ids of tickets 0 to giftCount-1; for example, a count of 2 with coupon ids
     * 11 and 12 gives ["11","12"]. giftCount must not exceed the ticket count, or the index
     * throws. With no page info yet, couponIds keeps its earlier contents.
     */
    private fun sendGift(context: Context, orderId: Long) {
        if (getGiftPageInfoFlow().replayCache.isNotEmpty()) {
            couponIds.clear()
            for (i in 0 until getGiftCount()) {
                val couponId =
                    getGiftPageInfoFlow().replayCache.first().ticket[i].couponId
                couponIds.add(couponId.toString())
            }
        }
        // List.toString sends the ids as "[11, 12]". The loading flow is set to true on subscribe
        // and back to false on completion, error or dispose.
        mInteractor.sendGift(context, orderId,
            couponIds.toString(), cardId, encodeMsg(giftCardMsg), receiver)
            .onBackpressureBuffer()
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe { _loadingFlow.tryEmit(true) }
            .doFinally { _loadingFlow.tryEmit(false) }
            .subscribeWith(createSendGift())
            .addTo(getDisposables())
    }
    /**
     * View state becomes Loading on subscribe. The result then arrives through
     * createGiftPageInfoSubscribe.
     */
    override fun loadGiftPage(context: Context, orderId: Long) {
        mInteractor.fetchGiftInfo(context,orderId)
            .onBackpressureBuffer()
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe { _viewState.tryEmit(ApiViewState.Loading) }
            .subscribeWith(createGiftPageInfoSubscribe())
            .addTo(getDisposables())
    }

    override fun submitGift(context: Context, productId: Long) {
        sendGift(context, productId)
    }

    /**
     * Throws NoSuchElementException until a page load has succeeded.
     */
    override fun getGiftPageInfo(): GiftPageInfo {
        return getGiftPageInfoFlow().replayCache.first()
    }

    /**
     * Replaces the replayed state with Idle, so a new collector does not get the old result or
     * error again.
     */
    override fun reset() {
        _viewState.tryEmit(ApiViewState.Idle)
    }

    override fun getLoadingFlow(): SharedFlow<Boolean> {
        return _loadingFlow
    }

    override fun getViewState(): SharedFlow<ApiViewState> {
        return _viewState
    }

    private fun createGiftPageInfoSubscribe(): RxSubscriber<GiftPageInfo> {
        return object: RxSubscriber<GiftPageInfo>() {
            override fun onSuccess(data: GiftPageInfo) {
                // Page info is emitted before Success, so code that reacts to Success can already
                // read it through getGiftPageInfo.
                _giftPageInfoFlow.tryEmit(data)
                _viewState.tryEmit(ApiViewState.Success())
            }

            override fun showError(code: Int, message: String?) {
                // A null message becomes the text "null" through toString.
                _viewState.tryEmit(ApiViewState.ErrorCodeWarning(code, message.toString(), true))
            }
        }
    }
    private fun createSendGift(): RxSubscriber<SendGiftBean> {
        return object: RxSubscriber<SendGiftBean>() {
            override fun onSuccess(sendGiftData: SendGiftBean) {
                // A successful send goes only to the send flow; view state is left unchanged.
                _sendGiftFlow.tryEmit(sendGiftData)
            }

            override fun showError(code: Int, message: String?) {
                // Send failures reach the view state without their code, unlike page load errors.
                _viewState.tryEmit(ApiViewState.ErrorWarning(message.toString()))
            }
        }
    }
    /**
     * Uses form encoding, so a space becomes "+". For example, "hi there" becomes "hi+there".
     */
    private fun encodeMsg(msg: String): String {
        return URLEncoder.encode(msg, "UTF-8")
    }
}
