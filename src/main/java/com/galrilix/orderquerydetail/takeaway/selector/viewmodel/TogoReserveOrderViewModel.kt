/*
 * Drives the takeaway order screen for an existing purchase. loadParams posts the purchase info,
 * copies the incoming TogoParam on the first call only, restores state from it and posts an
 * initial branch id. ticketsLiveData and branchLiveData are derived from the purchase info and the
 * selected branch id through Transformations.map. Choosing a branch fetches that branch's
 * available dates, and refreshView recomputes the submit button from branch, meals, order type and
 * time. onSendClick submits through the booking interactor, and each subscription is added to the
 * base class disposables.
 */
package com.galrilix.orderquerydetail.takeaway.selector.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galrilix.base.fragment.mvvm.viewstate.Event
import com.galrilix.base.fragment.mvvm.viewstate.postErrorDefault
import com.galrilix.base.fragment.mvvm.viewstate.postLoading
import com.galrilix.booking.param.TogoParam
import com.galrilix.interactor.BookingInteractor
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.model.takeaway.TogoAddResponse
import com.galrilix.model.takeaway.TogoOrderMeal
import com.galrilix.orderquerydetail.takeaway.selector.TogoReserveViewState
import com.galrilix.util.TogoUtils
import com.galrilix.util.extensions.eventValue
import com.galrilix.util.extensions.postEvent
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.gson.Gson
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.rxkotlin.addTo
import org.reactivestreams.Subscription

class TogoReserveOrderViewModel(val mBookingInterctor: BookingInteractor) : TogoReserveViewModel() {

    companion object {
        /**
         * Keeps a ticket when it has no togo info, when its ordered status is null, or when that
         * status equals 2. If the purchase info or its ticket list is null, the returned Event
         * holds null rather than an empty list.
         */
        fun filterOrderableTickets(purchaseInfoEvent: Event<ProductPurchaseInfo>): Event<List<ProductPurchaseInfo.TicketBean>> {
            val purchaseInfo: ProductPurchaseInfo? = purchaseInfoEvent.peekContent()
            val tickets: List<ProductPurchaseInfo.TicketBean>? = purchaseInfo?.ticket?.filter { ticketBean ->
                val ticketTogoInfo: ProductPurchaseInfo.TicketBean.TogoInfoBean? = ticketBean.togo_info
                ticketTogoInfo == null || ticketTogoInfo.togo_ordered_status == null || ticketTogoInfo.togo_ordered_status == 2
            }

            return Event(tickets)
        }

        /**
         * Expects the event to hold an Int branch id, which is compared as a string against
         * branchID. Only branches with is_rstogo_store == 1 are searched. For example, 12 becomes
         * "12" and matches a store branch whose branchID is "12". With no purchase info or no
         * match, it returns an empty Event.
         */
        fun findBranchById(viewModel: TogoReserveOrderViewModel, branchIdEvent: Event<*>): Event<ProductPurchaseInfo.BranchBean> {
            val purchaseInfo: ProductPurchaseInfo = viewModel.purchaseInfoLiveData.eventValue() ?: return Event(null)
            val branches: List<ProductPurchaseInfo.BranchBean> = purchaseInfo.branch.filter { branchBean -> branchBean.is_rstogo_store == 1 }
            val branchId: String = (branchIdEvent.peekContent() as Int).toString()
            val selectedBranches = branches.filter { branchBean -> branchBean.branchID == branchId }

            if (selectedBranches.isEmpty()) {
                return Event(null)
            } else {
                return Event(selectedBranches.first())
            }
        }

        /**
         * Hooked into doOnSubscribe, so the loading state is posted as soon as the submit request
         * is subscribed.
         */
        fun showSubmitLoading(viewModel: TogoReserveOrderViewModel,
                              subscription: Subscription)  {

            viewModel.apiStateLiveData.postLoading()
        }

        fun showAvailableTimeLoading(viewModel: TogoReserveOrderViewModel,
                                     subscription: Subscription) {

            viewModel.apiStateLiveData.postLoading()
        }
    }


    /**
     * Starts with an empty Event, so every reader that uses eventValue() falls back or returns
     * early until loadParams posts real data.
     */
    override var purchaseInfoLiveData: MutableLiveData<Event<ProductPurchaseInfo>> = MutableLiveData(Event(null))
    /**
     * Re-filtered on every purchase-info change, unlike branchLiveData.
     */
    override var ticketsLiveData: LiveData<Event<List<ProductPurchaseInfo.TicketBean>>> = Transformations.map(purchaseInfoLiveData) { filterOrderableTickets(it) }
    /**
     * This runs only when indexLiveData changes. It reads whatever purchase info is present at that
     * moment, and a later purchase-info update alone does not re-run it.
     */
    override var branchLiveData: LiveData<Event<ProductPurchaseInfo.BranchBean>> = Transformations.map(indexLiveData) { findBranchById(this, it) }


    /**
     * Purchase info is posted on every call, but togoParam, restored state and the initial branch
     * are set only on the first call.
     */
    override fun loadParams(togoParam: TogoParam, storeInfo: SimpleStoreInfo?, purchaseInfo: ProductPurchaseInfo?) {
        KLog.i(tag, "onInitData.purchaseInfo: $purchaseInfo")
        purchaseInfoLiveData.postEvent(purchaseInfo)

        if (this.togoParam == null) {
            // The meal map is copied into a new mutable map, so later meal edits do not write into
            // the caller's map.
            this.togoParam = togoParam.copy(togoOrderMeals = togoParam.togoOrderMeals.toMutableMap())
            restoreParam(this.togoParam!!)

            // Uses the purchaseInfo argument rather than purchaseInfoLiveData, which has not taken
            // the posted value yet.
            indexLiveData.postEvent(getInitSelectedBranchId(purchaseInfo))
        }

        refreshView()
    }

    /**
     * Returns silently if meals, order type or togoParam is missing. A missing branch id is sent
     * as "0" and a missing time as 0L. The meal keys go as a JSON list and the full meals as order
     * JSON.
     */
    override fun onSendClick() {
        val mealMap = mealsLiveData.eventValue() ?: return
        val type = orderTypeLiveData.eventValue() ?: return
        val id = indexLiveData.eventValue() ?: 0
        val time = selectTimeLiveData.eventValue() ?: 0L
        val tPara = togoParam ?: return

        val disposable = mBookingInterctor.addTogoOrder(tPara.purchaseId,
                Gson().toJson(mealMap.keys.toList()),
                id.toString(), TogoUtils.toOrderJson(mealMap), type, time)
                .compose(SwitchSchedulers.flowableTransformer())
                .doOnSubscribe { showSubmitLoading(this, it) }
                .subscribeWith(object : RxSubscriber<TogoAddResponse>() {
                    override fun onSuccess(addResponse: TogoAddResponse) {
                        apiStateLiveData.postErrorDefault()
                        viewStateLiveData.postEvent(TogoReserveViewState.OnRefreshOrderAndPop(true))
                    }
                    override fun showError(code: Int, msg: String) {
                        // Failures go to the base class onError.
                        onError(code, msg)
                    }
                })
        disposable.addTo(getDisposables())
    }

    /**
     * A general product needs a chosen branch (non-zero) before meal specs can open; otherwise the
     * user gets an alert. The spec fragment receives a copy of togoParam carrying the current
     * branch, plus the meal observer it reports back through.
     */
    override fun selectMealTicketNum(position: Int) {
        val mPurchaseInfo: ProductPurchaseInfo = purchaseInfoLiveData.eventValue() ?: return
        val branchId: Int = indexLiveData.eventValue() ?: 0
        KLog.i(tag, "onMealSpecModifyClick: $position ,branchId: $branchId")

        if (mPurchaseInfo.isGeneralProduct() && branchId == 0) {
            viewStateLiveData.postEvent(TogoReserveViewState.ShowAlertDialog(R.string.plz_choose_branch))
            return
        }

        val paraClone = togoParam?.copy(branchId = branchId) ?: return

        val mealSubject = getMealObserver()

        viewStateLiveData.postEvent(TogoReserveViewState.OpenTogoSpecFragment(mealSubject, paraClone, position))
    }

    /**
     * Uses the same branch guard as selectMealTicketNum, but here it only logs and skips the
     * request.
     */
    override fun fetchAvailableDates() {
        KLog.i(tag, "getTakeawayAvailableTime")
        val mPurchaseInfo: ProductPurchaseInfo = purchaseInfoLiveData.eventValue() ?: return
        val branchId: Int = indexLiveData.eventValue() ?: 0
        val togoParam: TogoParam = togoParam ?: return

        if (mPurchaseInfo.isGeneralProduct() && branchId == 0) {
            KLog.e(tag, "isGeneralProduct, But did have select BranchId")
            return
        }

        val disposable = mBookingInterctor.getTogoAvailableDatesForBranch(togoParam.purchaseId,  branchId.toString())
                .compose(SwitchSchedulers.flowableTransformer())
                .doOnSubscribe { showAvailableTimeLoading(this, it) }
                .subscribeWith(createAvailableDateSubscriber())
        disposable.addTo(getDisposables())
    }

    override fun refreshView() {
        val currSelectedMeals: Map<Int, List<TogoOrderMeal>> = mealsLiveData.eventValue() ?: return
        val orderType: Int = orderTypeLiveData.eventValue() ?: return
        val selectedTime: Long? = selectTimeLiveData.eventValue()
        val branchId: Int = indexLiveData.eventValue() ?: 0
        // Missing meals or order type leave the button state unchanged, because the method returns
        // before posting.
        val canSubmit = canSubmit(branchId, currSelectedMeals, orderType, selectedTime)

        viewStateLiveData.postEvent(TogoReserveViewState.SetCompleteBtnEnable(canSubmit))
    }

    /**
     * Example: branch 5, one meal entry and orderType 1 with a null time gives false. The same
     * values with any time give true. orderType -1 or branch 0 always gives false, and types other
     * than 1 need no time.
     */
    fun canSubmit(branchId: Int, currSelectedMeals: Map<Int, List<TogoOrderMeal>>, orderType: Int, selectedTime: Long?): Boolean {
        if (branchId == 0) return false
        if (currSelectedMeals.isEmpty()) return false
        if (orderType == -1) return false
        if (orderType == 1 && selectedTime == null) return false
        return true
    }

    /**
     * Preselects a branch only for a non-general product with exactly one store branch. Two store
     * branches, or a general product, give 0, meaning no branch is chosen.
     */
    fun getInitSelectedBranchId(purchaseInfo: ProductPurchaseInfo?): Int {
        if (purchaseInfo == null) return 0

        // From the argument: the purchase info posted just before isn't set yet.
        val branches = purchaseInfo.branch.filter { branchBean -> branchBean.is_rstogo_store == 1 }

        val selectedId = if (purchaseInfo.isNotGeneralProduct()
                && branches.size == 1) {
            // toInt() throws on a non-numeric id.
            branches.first().branchID.toInt()
        } else {
            0
        }

        KLog.i(tag, "getInitSelectedBranchId: $selectedId")
        return selectedId
    }

    override fun selectBranch(branchId: Int) {
        KLog.i(tag, "onSelectBranchId: $branchId")
        val currentIndex = indexLiveData.eventValue()
        // Ignored before loadParams has set an index and when the same branch is chosen again, so
        // no duplicate date request is made.
        if (currentIndex == null || currentIndex == branchId) return
        // Set synchronously with value rather than posted, so fetchAvailableDates on the next line
        // reads the new id. setValue must run on the main thread.
        indexLiveData.value = Event(branchId)
        fetchAvailableDates()
    }

    fun getRstogoBranches(): List<ProductPurchaseInfo.BranchBean> {
        // Returns an empty list while no purchase info is loaded.
        val branchs = purchaseInfoLiveData.eventValue()?.branch ?: return listOf()
        return branchs.filter { branchBean -> branchBean.is_rstogo_store == 1 }
    }

    override fun onBackPressed() {
        viewStateLiveData.postEvent(TogoReserveViewState.OnPopFragment)
    }
}
