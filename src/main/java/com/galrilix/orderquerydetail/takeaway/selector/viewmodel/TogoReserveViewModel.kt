/*
 * Abstract view model behind the takeaway reservation selector, holding one Event-wrapped LiveData
 * per user choice (reserve state, order type, time, hold flag, order count, meals per index), plus
 * the available dates, API state and one-off view states. The selection methods post a new value
 * only when it differs from the current one. Meal edits arrive through the subject returned by
 * getMealObserver and are merged into the meal map by index. prepareBooking reuses cached
 * available dates or asks the subclass to fetch them, and createAvailableDateSubscriber supplies a
 * subscriber that routes a fetch result into the date and API-state LiveData. onError resets the
 * selection for two specific codes.
 */
package com.galrilix.orderquerydetail.takeaway.selector.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galrilix.base.fragment.mvvm.BaseViewModel
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.base.fragment.mvvm.viewstate.Event
import com.galrilix.base.fragment.mvvm.viewstate.postError
import com.galrilix.base.fragment.mvvm.viewstate.postErrorWarning
import com.galrilix.base.fragment.mvvm.viewstate.postSuccess
import com.galrilix.booking.param.ReserveState
import com.galrilix.booking.param.TogoParam
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.model.takeaway.TogoAvailableDate
import com.galrilix.model.takeaway.TogoOrderMeal
import com.galrilix.orderquerydetail.takeaway.selector.TogoReserveFragment
import com.galrilix.orderquerydetail.takeaway.selector.TogoReserveViewState
import com.galrilix.util.extensions.getValueOrNull
import com.galrilix.util.extensions.postSafely
import com.galrilix.util.extensions.refreshValue
import com.galrilix.util.rxutils.RxSubscriber
import com.socks.library.KLog

import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

abstract class TogoReserveViewModel :
    BaseViewModel(),
    TogoReserveFragment.Output,
    TogoReserveFragment.Input {

    private val TAG = TogoReserveViewModel::class.java.simpleName
    override val storeInfoLiveData: MutableLiveData<Event<SimpleStoreInfo>>? = null
    override val purchaseInfoLiveData: MutableLiveData<Event<ProductPurchaseInfo>>? = null
    /**
     * Starts as Event(null), so the first setTakeawayAvailableTime call finds no dates and calls
     * fetchAvailableDates.
     */
    override val availableDateLiveData = MutableLiveData<Event<TogoAvailableDate>>(Event(null))
    override val ticketsLiveData: LiveData<Event<List<ProductPurchaseInfo.TicketBean>>>? = null
    override val branchLiveData: LiveData<Event<ProductPurchaseInfo.BranchBean>>? = null
    override val apiStateLiveData = MutableLiveData<Event<ApiViewState>>(Event(ApiViewState.Success()))
    override val viewStateLiveData = MutableLiveData<Event<TogoReserveViewState>>(Event(null))

    override val reserveStateLiveData = MutableLiveData<Event<ReserveState>>(Event(ReserveState.NOT_SELECTED))
    override val orderNumLiveData = MutableLiveData<Event<Int>>(Event(0))
    override val selectTimeLiveData = MutableLiveData<Event<Long>>(Event(null))
    /**
     * -1 is the same order type that onError writes into a reset TogoParam.
     */
    override val orderTypeLiveData = MutableLiveData<Event<Int>>(Event(-1))
    override val holdOrderLiveData = MutableLiveData<Event<Boolean>>(Event(false))
    /**
     * Maps a meal index to its chosen meals; getMealObserver changes this map in place rather than
     * replacing it.
     */
    override val mealsLiveData = MutableLiveData<Event<MutableMap<Int, List<TogoOrderMeal>>>>(Event(mutableMapOf()))
    open val indexLiveData = MutableLiveData<Event<Int>>(Event(0))

    abstract fun fetchAvailableDates()

    /**
     * onError emits a reset parameter only when this is set; otherwise codes 9011 and 9012 skip
     * that part.
     */
    var togoParam: TogoParam? = null

    /**
     * Each call makes a new subject with its own subscription added to getDisposables(), so a
     * caller must keep the returned instance to feed it.
     */
    fun getMealObserver(): PublishSubject<Pair<Int, List<TogoOrderMeal>>> =
        PublishSubject.create<Pair<Int, List<TogoOrderMeal>>>()
            .apply {

                // Value changed of meal
                this.subscribe {
                    KLog.i(TAG, "onNext: ${it.first}, ${it.second}")
                    // Emitting (2, meals) overwrites only entry 2 and then reposts the same map
                    // instance; if the LiveData holds no map, the emission is dropped.
                    mealsLiveData.getValueOrNull()?.let { item ->
                        item[it.first] = it.second
                        mealsLiveData.postSafely(item)
                    }
                }.addTo(getDisposables())
            }

    fun createAvailableDateSubscriber() =
        object : RxSubscriber<TogoAvailableDate>() {

            override fun showError(code: Int, message: String) {
                KLog.e(TAG, message)
                // The error is posted with the flag set to true; onSuccess below posts success
                // before posting the dates.
                apiStateLiveData.postError(message, true)
            }

            override fun onSuccess(date: TogoAvailableDate) {
                KLog.d(TAG, date)
                apiStateLiveData.postSuccess()
                availableDateLiveData.postSafely(date)
            }
        }

    override fun selectOrderType(orderType: Int) {
        KLog.i(TAG, "onSelectOrderType: $orderType")
        // Posts only when the current value is non-null and different, e.g. current -1 and
        // selecting 1 posts 1, then selecting 1 again posts nothing.
        orderTypeLiveData
            .getValueOrNull()?.let {
                if (it != orderType) {
                    orderTypeLiveData.postSafely(orderType)
                }
            }
    }

    override fun selectTime(time: Long) {
        KLog.i(TAG, "selectTime: $time")
        // Plain let rather than ?.let, so a null current time still lets the first selection
        // through.
        selectTimeLiveData.getValueOrNull().let {
            if (it == null || it != time)
                selectTimeLiveData.postSafely(time)
        }
    }

    override fun selectBranch(branchIndex: Int) {}

    override fun selectReserveState(state: ReserveState) {
        KLog.i(TAG, "onTakeawayStateClick: $state")
        // With no current state held, the new state is not posted.
        reserveStateLiveData.getValueOrNull()?.let {
            if (it != state) reserveStateLiveData.postSafely(state)
        }
    }

    override fun setHoldOrder(holdOrder: Boolean) {
        KLog.i(TAG, "onIsHoldOrderChange: $holdOrder")
        holdOrderLiveData.getValueOrNull()?.let {
            if (it != holdOrder) {
                holdOrderLiveData.postSafely(holdOrder)
            }
        }
    }

    override fun prepareBooking() {
        setTakeawayAvailableTime()
    }

    public fun setTakeawayAvailableTime() {
        KLog.i(TAG, "setTakeawayAvailableTime")
        // Cached dates are re-emitted through refreshValue instead of fetched again.
        if (availableDateLiveData.getValueOrNull() == null) {
            fetchAvailableDates()
        } else {
            availableDateLiveData.refreshValue()
        }
    }

    /**
     * Pushes every stored input back into its LiveData; neither the togoParam property nor the
     * available dates are touched.
     */
    fun restoreParam(togoParam: TogoParam) {
        // Restore all inputs
        reserveStateLiveData.postSafely(togoParam.togoState)
        mealsLiveData.postSafely(togoParam.togoOrderMeals)
        orderTypeLiveData.postSafely(togoParam.orderType)
        selectTimeLiveData.postSafely(togoParam.orderTs)
        holdOrderLiveData.postSafely(togoParam.togoIsHoldOrder)
        orderNumLiveData.postSafely(togoParam.orderNum)
    }

    fun onError(code: Int, message: String) {
        KLog.e(TAG, "onError: $code, $message")
        when (code) {
            // Clears the meals and emits a reset parameter (NOT_SELECTED, no time, order type -1,
            // no meals) with false, then warns; the warning is posted only when togoParam is set.
            9011 -> {
                togoParam?.let {
                    mealsLiveData.postSafely(mutableMapOf())
                    val newParam = it.copy(togoState = ReserveState.NOT_SELECTED, togoMessage = "", orderTs = null, orderType = -1, togoOrderMeals = mutableMapOf())
                    viewStateLiveData.postSafely(TogoReserveViewState.OnNextTogoParam(newParam, false))
                    apiStateLiveData.postErrorWarning(message)
                }
            }
            // Drops the chosen time and the cached dates before refetching, so the next
            // setTakeawayAvailableTime will not reuse them; unlike 9011, the meal map is left as
            // it is.
            9012 -> {
                selectTimeLiveData.postSafely(null)
                availableDateLiveData.postSafely(null)

                apiStateLiveData.postErrorWarning(message)
                fetchAvailableDates()

                togoParam?.let {
                    val newParam = it.copy(togoState = ReserveState.NOT_SELECTED, togoMessage = "", orderTs = null, orderType = -1, togoOrderMeals = mutableMapOf())
                    viewStateLiveData.postSafely(TogoReserveViewState.OnNextTogoParam(newParam, false))
                }
            }
            else -> {
                // Any other code only posts a warning and keeps every selection.
                apiStateLiveData.postErrorWarning(message)
            }
        }
    }
}
