/*
 * Drives the takeaway selector before an order is confirmed. loadParams copies the incoming
 * TogoParam once with orderTs cleared, restores state from it, sets the branch index from it and
 * posts store info on every call. refreshView enables submit when the number of meal entries
 * matches the order count and the type and time rules pass. onSendClick checks the order with the
 * interactor and forwards a new TogoParam through OnNextTogoParam. onBackPressed either pops or,
 * in the just-buy state, resets and forwards the held param.
 */
package com.galrilix.orderquerydetail.takeaway.selector.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.base.fragment.mvvm.viewstate.Event
import com.galrilix.base.fragment.mvvm.viewstate.postLoading
import com.galrilix.booking.param.ReserveState
import com.galrilix.booking.param.TogoParam
import com.galrilix.interactor.BookingInteractor
import com.galrilix.interactor.BookingInteractorImpl
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.model.takeaway.TogoCheckOrderResponse
import com.galrilix.model.takeaway.TogoOrderMeal
import com.galrilix.orderquerydetail.takeaway.selector.TogoReserveViewState
import com.galrilix.util.TogoUtils
import com.galrilix.util.extensions.eventValue
import com.galrilix.util.extensions.postEvent
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import io.reactivex.rxkotlin.addTo
import org.reactivestreams.Subscription

class TogoReserveSelectorViewModel(val mBookingInterctor: BookingInteractor) : TogoReserveViewModel() {

    companion object {
        /**
         * Hooked into doOnSubscribe, so the loading state appears as soon as the date request is
         * subscribed.
         */
        fun showAvailableTimeLoading(viewModel: TogoReserveSelectorViewModel,
                                     subscription: Subscription) {

            viewModel.apiStateLiveData.postLoading()
        }
    }


    override var storeInfoLiveData: MutableLiveData<Event<SimpleStoreInfo>> = MutableLiveData(Event(null))
    /**
     * Starts as Success, so no loading or error state shows before the first request.
     */
    override val apiStateLiveData: MutableLiveData<Event<ApiViewState>> = MutableLiveData(Event(ApiViewState.Success()))

    override fun loadParams(togoParam: TogoParam, storeInfo: SimpleStoreInfo?, purchaseInfo: ProductPurchaseInfo?) {
        KLog.i(tag, "onInitData.storeInfo: $storeInfo")
        KLog.i(tag, "onInitData.togoParam: $togoParam")

        if (this.togoParam == null) {
            // orderTs is cleared so a previously chosen time is not carried into this screen, and
            // the meal map is copied so edits stay local.
            this.togoParam = togoParam.copy(orderTs = null,
                    togoOrderMeals = togoParam.togoOrderMeals.toMutableMap())
            restoreParam(this.togoParam!!)

            // A param without a branchId gives index 0.
            indexLiveData.postEvent(this@TogoReserveSelectorViewModel.togoParam?.branchId ?: 0)
        }

        storeInfoLiveData.postEvent(storeInfo)

        refreshView()
    }


    /**
     * Returns silently if state, meals, order type, hold flag or togoParam is missing.
     */
    override fun onBackPressed() {
        val currTogoState: ReserveState = reserveStateLiveData.eventValue() ?: return
        val currMeals = mealsLiveData.eventValue() ?: return
        val currOrderType = orderTypeLiveData.eventValue() ?: return
        val currTs = selectTimeLiveData.eventValue()
        val currIsHoldOrder = holdOrderLiveData.eventValue() ?: return
        val togoParam = togoParam ?: return

        if (!currTogoState.isJustBuy()) {
            viewStateLiveData.postEvent(TogoReserveViewState.OnPopFragment)
            return
        }

        // Mutates this view model's own togoParam in place, so the param it keeps and the one
        // forwarded below are the same object.
        with (togoParam) {
            togoState = ReserveState.JUST_BUY
            reset()
        }

        viewStateLiveData.postEvent(TogoReserveViewState.OnNextTogoParam(togoParam, true))
    }

    /**
     * Missing time is sent as 0L and missing meals as an empty map, while a missing param, state,
     * type or hold flag stops the request.
     */
    override fun onSendClick() {
        val tParam = togoParam ?: return
        val currTogoState: ReserveState = reserveStateLiveData.eventValue() ?: return
        val type: Int = orderTypeLiveData.eventValue() ?: return
        val time: Long = selectTimeLiveData.eventValue() ?: 0L
        val mealMap = mealsLiveData.eventValue() ?: mutableMapOf()
        val currIsHoldOrder = holdOrderLiveData.eventValue() ?: return

        val disposable = mBookingInterctor.checkTogoOrder(tParam.productId,
                tParam.branchId,
                tParam.spId,
                type,
                time,
                TogoUtils.toOrderJson(mealMap))
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(object : RxSubscriber<TogoCheckOrderResponse>() {
                    override fun onSuccess(response: TogoCheckOrderResponse) {
                        KLog.i(tag, "onSuccess: $response")
                        val message: String = response.togo_message

                        // Built with copy, so the view model's own togoParam keeps its old values.
                        // Only the forwarded param carries the checked message and the current
                        // choices.
                        val newTogoPara = tParam.copy(
                                togoState = currTogoState,
                                togoMessage = message,
                                orderType = type,
                                orderTs = time,
                                togoOrderMeals = mealMap,
                                togoIsHoldOrder = currIsHoldOrder)

                        viewStateLiveData.postEvent(TogoReserveViewState.OnNextTogoParam(newTogoPara, true))
                    }

                    override fun showError(code: Int, msg: String) {
                        onError(code, msg)
                    }
                })

        disposable.addTo(getDisposables())
    }

    override fun selectMealTicketNum(position: Int) {
        KLog.i(tag, "onMealSpecModifyClick: $position")
        // Passes the held togoParam itself, not a copy, to the spec fragment.
        val paraClone: TogoParam = togoParam ?: return
        val mealSubject = getMealObserver()

        with(viewStateLiveData) {
            postEvent(TogoReserveViewState.OpenTogoSpecFragment(mealSubject, paraClone, position))
        }
    }

    override fun fetchAvailableDates() {
        KLog.i(tag, "getTakeawayAvailableTime")
        val togoParam: TogoParam = togoParam ?: return
        // Without a branch index no request is made. The index is sent as an Int, not converted to
        // a string.
        val id: Int = indexLiveData.eventValue() ?: return

        // Uses a new BookingInteractorImpl rather than mBookingInterctor.
        val disposable = BookingInteractorImpl().getTogoAvailableDates(togoParam.productId, id)
                .compose(SwitchSchedulers.flowableTransformer())
                .doOnSubscribe { showAvailableTimeLoading(this, it) }
                .subscribeWith(createAvailableDateSubscriber())
        disposable.addTo(getDisposables())
    }

    override fun refreshView() {
        val currNum: Int = orderNumLiveData.eventValue() ?: return
        val currSelectedMeals: Map<Int, List<TogoOrderMeal>> = mealsLiveData.eventValue() ?: return
        val orderType: Int = orderTypeLiveData.eventValue() ?: return
        val selectedTime: Long? = selectTimeLiveData.eventValue()

        val canSubmit = canSubmitOrder(currNum, currSelectedMeals, orderType, selectedTime)
        KLog.i(tag, "onCheckSendBtnEnable: $canSubmit")
        viewStateLiveData.postEvent(TogoReserveViewState.SetCompleteBtnEnable(canSubmit))
    }

    /**
     * Counts map keys, not the meals inside each list. Example: currNum 2 with keys {3, 7} and
     * orderType 0 gives true. One key gives false, and orderType 1 with a null time gives false.
     */
    fun canSubmitOrder(currNum: Int, orderMeals: Map<Int, List<TogoOrderMeal>>, orderType: Int, selectedTime: Long?): Boolean {
        KLog.i(tag, "size: ${orderMeals.size},num: ${currNum},type: $orderType,ts: $selectedTime")
        if (orderMeals.size != currNum) {
            return false
        }
        if (orderType == -1) {
            return false
        }
        if (orderType == 1 && selectedTime == null) {
            return false
        }
        return true
    }
}
