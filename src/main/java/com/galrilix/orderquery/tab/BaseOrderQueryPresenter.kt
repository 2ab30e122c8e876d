/*
 * Drives a tabbed order-history screen by turning tab positions into purchase-type strings and
 * loading paged purchase lists for each type, and it turns every outcome into one VIEW_STATE. The
 * first page for each type is cached in purchaseListCache, and later pages are appended into that
 * cached object's history. The shared fields segmentPosition, curPage, totalPages and isLoading
 * tie the flows together: subscribe, selectTab, loadOrders, refresh and removeCheckedItems all
 * read them, and only responses whose type matches the current tab are drawn. Subclasses supply
 * logTag and businessType. Two remote-config values, the hint text and the out-of-date ticket
 * flag, are fetched once and then reused.
 */
package com.galrilix.orderquery.tab

import android.view.View
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.FirebaseInteractor
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.PurchaseHistoryInteractor
import com.galrilix.model.PurchaseList
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.Utils
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.firebase.FirebaseApp
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable
import io.reactivex.rxkotlin.addTo

abstract class BaseOrderQueryPresenter : BasePresenter<RsShQueryContract.View>(), RsShQueryContract.Presenter {
    /**
     * updateViewState maps each state to the single view element that becomes visible.
     */
    enum class VIEW_STATE {
        LOADING,
        GET_DATA_SUCCESS,
        GET_DATA_FAIL,
        DATA_EMPTY,
        DATA_EMPTY_FOR_GIFT
    }

    /**
     * Copied from the latest response drawn for the current tab, so refresh can tell whether
     * another page exists.
     */
    private var totalPages = 0
    private var curPage = 0
    /**
     * Set only by onPageChanged, and passed into every fetch as the date filter.
     */
    private var dateFilter = 0
    /**
     * Nothing in this class changes it, so every fetch sends 0.
     */
    private var sortOrder = 0
    /**
     * Set when a fetch subscribes and cleared on its first event; while true it blocks refresh and
     * selectTab.
     */
    private var isLoading = false
    private var callCount = 0
    private var purchaseInteractor : PurchaseHistoryInteractor = InteractorImpl()
    /**
     * Keyed by purchase-type string. clearHistory and appendHistory change the cached history
     * lists in place.
     */
    private var purchaseListCache  : HashMap<String, PurchaseList> = hashMapOf()
    /**
     * Starts on the unused tab, position 1.
     */
    private var segmentPosition    : Int = ORDER_UNUSED_POSITION
    private val firebaseInteractor : FirebaseInteractor = InteractorImpl()
    private var hintCache          : HashMap<String, String> = hashMapOf()
    private var showOutDateTicket : Long = -1

    abstract val logTag: String

    abstract val businessType: String

    /**
     * Returns the tab position, not a page number.
     */
    override fun getCurrentPage() = segmentPosition

    /**
     * Updates the status of the given items, then reloads page 1 for the tab that was current at
     * call time and replaces that type's cached history, but only if an entry for that type is
     * already cached.
     */
    override fun removeCheckedItems(mapHistory : HashMap<String, Long>) {
        KLog.i(logTag,"removeCheckedItemByApi : $mapHistory")
        val activity = view?.activity ?: return
        val purchaseType = getSegmentType(segmentPosition)
        // Load-more stays hidden during the request, and both the success and error paths show it
        // again.
        view?.hideLoadingMore()
        purchaseInteractor
            .updatePurchaseStatus(mapHistory)
            .flatMap { purchaseInteractor.fetchPurchaseList(
                    activity, purchaseType, businessType, dateFilter, sortOrder, CUR_PAGE_FIRST) }
            .onBackpressureBuffer()
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnNext {
                // Uses the purchaseType captured when the call started, so the right cache entry
                // is updated even if the user has switched tabs.
                clearHistory(purchaseType)
                appendHistory(purchaseType, CUR_PAGE_FIRST, it.history)
            }
            .subscribe ({
                if (getSegmentType(segmentPosition) == it.type) {
                    view?.showEmptyView()
                    this.totalPages = it.totalPages
                    this.curPage = it.curPage
                    // The second argument says whether more pages exist, e.g. curPage 1 of
                    // totalPages 3 gives true.
                    view?.showPurchaseList(it, curPage < totalPages)
                    view?.scrollToTop()
                    view?.hideEditBar()
                    view?.showLoadingMore()
                }
            }, {
                KLog.e(logTag, it.message)
                view?.showLoadingMore()
                AlertDialogFactory.createConfirmDialog(activity, "", activity.getString(R.string.error_server)).show()
            })
            .addTo(disposables)
    }

    override fun setSearching(state : Boolean) {
        view?.showEmptyView()
        // true drops every cached type, so each tab fetches again; false drops only the current
        // tab's entry.
        if (state) purchaseListCache.clear() else purchaseListCache.remove(getSegmentType(segmentPosition))
    }

    /**
     * SH gets four tab titles and RS five, with the gift tab at position 4; any other businessType
     * gets an empty array.
     */
    fun setupTabs() {
        val activity = view?.activity ?: return

        val tabs = when (businessType) {
            BUSINESS_TYPE_SH -> {
                view?.showRetryButton()
                arrayOf(
                        activity.getString(R.string.sh_history_tabs_unpaid),
                        activity.getString(R.string.sh_history_tabs_unused),
                        activity.getString(R.string.sh_history_tabs_history),
                        activity.getString(R.string.sh_history_tabs_refund)
                )
            }
            BUSINESS_TYPE_RS -> {
                arrayOf(
                        activity.getString(R.string.rs_history_tabs_unpaid),
                        activity.getString(R.string.rs_history_tabs_unused),
                        activity.getString(R.string.rs_history_tabs_history),
                        activity.getString(R.string.rs_history_tabs_refund),
                        activity.getString(R.string.rs_history_tabs_gift)
                )
            }
            else -> emptyArray<String>()
        }
        view?.showErrorMessage(segmentPosition, businessType)
        view?.setTabTitles(tabs)
    }

    /**
     * On a cache hit the list is redrawn with no network call. On a miss, page 1 is fetched and
     * stored in the cache before onSuccess reads it back. With no cache entry and no activity,
     * nothing happens.
     */
    override fun loadOrders() {
        KLog.i(logTag,"getQueryDataByApi")
        val purchaseType = getSegmentType(segmentPosition)
        view?.showEmptyView()
        when {
            purchaseListCache.containsKey(purchaseType) -> {
                KLog.i(logTag, "getPurchaseListCache")
                handlePurchaseList(purchaseListCache[purchaseType])
                view?.showArpuUnregistered(purchaseListCache[purchaseType]?.arpuUnregisteredBean)
            }
            view?.activity != null -> {
                KLog.i(logTag,"getPurchaseListNet")
                updateViewState(VIEW_STATE.LOADING)
                val activity = view!!.activity
                purchaseInteractor
                    .fetchPurchaseList(activity, purchaseType, businessType, dateFilter, sortOrder, CUR_PAGE_FIRST)
                    .doOnSubscribe { isLoading = true }
                    .doOnNext {
                        KLog.i(logTag,"save key: $it")
                        // Counts responses for logging only.
                        callCount += 1
                        purchaseListCache[purchaseType] = it
                    }
                    .doOnEach { isLoading = false }
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(object : RxSubscriber<PurchaseList>() {
                        override fun onSuccess(t: PurchaseList) {
                            KLog.i(logTag, "callTimes: $callCount")
                            KLog.i(logTag, "getPurchaseType: $purchaseType")
                            handlePurchaseList(purchaseListCache[purchaseType])
                            view?.showArpuUnregistered(purchaseListCache[purchaseType]?.arpuUnregisteredBean)
                        }

                        override fun showError(errorCode: Int, errorMessage: String?) {
                            KLog.e(logTag, errorMessage)
                            updateViewState(VIEW_STATE.GET_DATA_FAIL)
                            Utils.handleForceLogout(activity, errorCode, errorMessage)
                        }
                    })
                    .addTo(disposables)
            }
        }
    }

    /* segment button click listener */
    override fun selectTab(position: Int) {
        KLog.d(logTag, "segmentBtnClick CHANGE")

        // This check comes before the same-position check, so while a load is running even the
        // error message is not updated.
        if (isLoading) return //avoid force refresh before data return
        view?.showErrorMessage(position, businessType)

        // segmentPosition starts at 1, so the selectTab(segmentPosition) call in subscribe stops
        // here after only updating the error message.
        if (segmentPosition == position) return //用戶重複點選 pass
        segmentPosition = position

        view?.hideEditBar()
        view?.resetList()
        view?.showEmptyView()
        view?.setLoading(false)

        loadOrders()
        loadHintText()
    }

    /**
     * page is stored as the date filter. curPage is reset to 0 so refresh asks for page 1, e.g.
     * curPage 0 gives nextPage 1, which is fetched if 1 <= totalPages.
     */
    override fun onPageChanged(page : Int) {
        curPage = 0
        dateFilter = page
        clearHistory(getSegmentType(segmentPosition))
        updateViewState(VIEW_STATE.LOADING)
        refresh()
    }

    /**
     * The calls run in order: sync the tab, set titles, load orders, check the out-of-date ticket
     * flag, then load the hint.
     */
    override fun subscribe() {
        KLog.d(logTag,"onSubscribe")
        selectTab(segmentPosition)
        setupTabs()
        loadOrders()
        checkShowOutDateTicket()
        loadHintText()
    }

    override fun loadFirstPage() {
        // Emptying every cache entry forces loadOrders onto the network path.
        setSearching(true)
        loadOrders()
    }

    fun clearHistory(purchaseType: String) {
        // Does nothing when the type has no cache entry.
        purchaseListCache[purchaseType]?.history?.clear()
    }

    /**
     * Records the page number and adds the items only when the type is already cached.
     */
    private fun appendHistory(purchaseType: String, page: Int,
                              history: List<PurchaseList.HistoryBean>){
        purchaseListCache[purchaseType]?.let {
            it.curPage = page
            it.history.addAll(history)
        }
    }

    override fun refresh() {
        KLog.i(logTag,"mCurrentPage: $curPage")
        val activity = view?.activity ?: return
        val purchaseType = getSegmentType(segmentPosition)
        val nextPage = curPage + 1
        // Goes ahead only if some pages are known, the next page exists and no load is running,
        // e.g. curPage 2 of 3 fetches page 3, while curPage 3 of 3 returns.
        if (!(totalPages != 0 && nextPage <= totalPages) || isLoading) {
            return
        }
        KLog.i(logTag,"loadMoreDate")
        val rxSubscriber = createPageSubscriber(nextPage)
        purchaseInteractor
            .fetchPurchaseList(activity, purchaseType, businessType, dateFilter, sortOrder, nextPage)
            .doOnSubscribe { isLoading = true }
            .doOnEach { isLoading = false }
            .onBackpressureBuffer()
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribeWith(rxSubscriber)
        // subscribeWith returns the subscriber itself, so adding it lets the disposables cancel
        // the request.
        disposables.add(rxSubscriber)
    }

    /**
     * page is the requested page number, and it is written into the cached list's curPage.
     */
    fun createPageSubscriber(page: Int): RxSubscriber<PurchaseList> {
        return object : RxSubscriber<PurchaseList>() {
            override fun onSuccess(purchaseList: PurchaseList) {
                if (view == null) return
                //切換頁面時，目前儲存對象已不是此type，pass
                if (getSegmentType(segmentPosition) == purchaseList.type) {
                    totalPages = purchaseList.totalPages
                    curPage = purchaseList.curPage

                    //set cache page to actual current page
                    appendHistory(purchaseList.type, page, purchaseList.history)
                    view?.appendPurchaseList(purchaseList, curPage < totalPages)
                    if (curPage == CUR_PAGE_FIRST) { //第一頁資料拿到主動顯示畫面
                        updateViewState(VIEW_STATE.GET_DATA_SUCCESS)
                    }
                }
            }

            override fun showError(errorCode: Int, errorMessage: String) {
                KLog.e(logTag, errorMessage)
                // curPage still holds the value from before this request, e.g. a failed page-2
                // fetch after page 1 leaves curPage 1 and shows GET_DATA_FAIL.
                if (curPage == CUR_PAGE_FIRST) {
                    updateViewState(VIEW_STATE.GET_DATA_FAIL)
                }
                Utils.handleForceLogout(view?.activity, errorCode, errorMessage)
                // Also clears the loading flag here on failure.
                isLoading = false
            }
        }
    }

    /**
     * Tab positions 0 to 4 map to type strings; any other position gives "", which matches no type
     * constant.
     */
    private fun getSegmentType(position: Int): String = when (position) {
        ORDER_UNPAID_POSITION -> ORDER_UNPAID
        ORDER_UNUSED_POSITION -> ORDER_UNUSED
        ORDER_HISTORY_POSITION -> ORDER_HISTORY
        ORDER_REFUND_POSITION -> ORDER_REFUND
        ORDER_SEND_TO_FRIEND_POSITION -> ORDER_SEND_TO_FRIEND
        else -> ""
    }

    /**
     * Only the unused and unpaid tabs have a hint. Each remote-config key is fetched once and its
     * result is kept in hintCache for later tab switches.
     */
    fun loadHintText() {
        val activity = view?.activity ?: return
        val page = when (getSegmentType(segmentPosition)) {
            ORDER_UNUSED -> HISTORY_HINT
            ORDER_UNPAID -> HISTORY_HINT_UNPAID
            else -> return
        }
        if (hintCache.containsKey(page)) {
            // A cached hint is shown straight away, with no fetch.
            view?.showToast(hintCache[page]!!)
            return
        }
        firebaseInteractor
            .getRemoteConfig(page,
                activity.getString(R.string.history_hint),
                FirebaseApp.getInstance())
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribeWith(object : RxSubscriber<String>() {
                override fun onSuccess(t: String) {
                    hintCache[page] = t
                    view?.showToast(hintCache[page]!!)
                }

                override fun showError(errorCode: Int, errorMessage: String) {
                    KLog.e(logTag, errorMessage)
                }
            })
    }

    /**
     * The empty checks run before the type check, so an empty list changes the view state even if
     * it belongs to another tab. A non-empty list is drawn only when its type matches the current
     * tab and an activity exists.
     */
    private fun handlePurchaseList(purchaseList: PurchaseList?) {
        if (purchaseList == null) {
            KLog.d(logTag, "purchaseList: null")
            return
        }

        if (purchaseList.history.isEmpty() && getSegmentType(segmentPosition) == ORDER_SEND_TO_FRIEND) {
            updateViewState(VIEW_STATE.DATA_EMPTY_FOR_GIFT)
            return
        }

        if (purchaseList.history.isEmpty()) {
            updateViewState(VIEW_STATE.DATA_EMPTY)
            return
        }

        if (purchaseList.type != getSegmentType(segmentPosition)) {
            KLog.d(logTag, "segmentPosition is change")
            return
        }

        view?.activity ?: return

        KLog.i(logTag, "purchaseList size: " + purchaseList.history.size)
        view?.resetScrollState()
        this.totalPages = purchaseList.totalPages
        this.curPage = purchaseList.curPage
        view?.showPurchaseList(purchaseList, curPage < totalPages)
        updateViewState(VIEW_STATE.GET_DATA_SUCCESS)
    }

    /**
     * All five visibility setters are reset to GONE and then exactly one is turned back on. Every
     * state except LOADING also sets the loading flag and disables refresh.
     */
    fun updateViewState(state : VIEW_STATE) {
        view?.let {
            it.setEmptyVisibility(View.GONE)
            it.setProgressVisibility(View.GONE)
            it.setRefreshVisibility(View.GONE)
            it.setTabCount(View.GONE)
            it.setTabSelection(View.GONE)
            when (state) {
                VIEW_STATE.LOADING -> {
                    it.setProgressVisibility(View.VISIBLE)
                }
                VIEW_STATE.GET_DATA_SUCCESS -> {
                    it.setEmptyVisibility(View.VISIBLE)
                    it.setLoading(true)
                    it.setRefreshEnabled(false)
                }
                VIEW_STATE.GET_DATA_FAIL -> {
                    it.setRefreshVisibility(View.VISIBLE)
                    it.setLoading(false)
                    it.setRefreshEnabled(false)
                }
                VIEW_STATE.DATA_EMPTY -> {
                    it.setTabCount(View.VISIBLE)
                    it.setLoading(true)
                    it.setRefreshEnabled(false)
                }
                VIEW_STATE.DATA_EMPTY_FOR_GIFT -> {
                    it.setTabSelection(View.VISIBLE)
                    it.setLoading(true)
                    it.setRefreshEnabled(false)
                }
            }
        }
    }

    /**
     * Runs only for the RS unused tab. The flag is fetched once with 0L as its second argument,
     * stored in showOutDateTicket, and passed to setListVisibility as an Int.
     */
    fun checkShowOutDateTicket() {
        if (getSegmentType(segmentPosition) != ORDER_UNUSED || businessType != BUSINESS_TYPE_RS) return
        val activity = view?.activity ?: return

        val rxSubscriber = object : RxSubscriber<Long>() {
            override fun showError(errorCode: Int, errorMessage: String?) {
                KLog.e(logTag, errorMessage)
                updateViewState(VIEW_STATE.GET_DATA_FAIL)
                Utils.handleForceLogout(activity, errorCode, errorMessage)
            }

            override fun onSuccess(t: Long) {
                KLog.i(logTag,"isShowOutDateTicket: $t")
                view?.setListVisibility(t.toInt())
            }
        }

        // -1 means the remote config value has not been fetched yet
        Flowable.just(showOutDateTicket)
            .flatMap {
                if (it == -1L) firebaseInteractor.getRemoteConfig(IS_SHOW_OUT_DATE_TICKET_OPTION, 0L, FirebaseApp.getInstance())
                else Flowable.just(showOutDateTicket) }
            .doOnNext { showOutDateTicket = it }
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribeWith(rxSubscriber)
        disposables.add(rxSubscriber)

    }

    /**
     * The positions follow the tab title order in setupTabs. The type strings are both cache keys
     * and the values compared with PurchaseList.type.
     */
    companion object {
        const val CUR_PAGE_FIRST = 1
        const val BUSINESS_TYPE_SH = "sh"
        const val BUSINESS_TYPE_RS = "rs"
        const val ORDER_UNPAID_POSITION = 0
        const val ORDER_UNUSED_POSITION = 1
        const val ORDER_HISTORY_POSITION = 2
        const val ORDER_REFUND_POSITION = 3
        const val ORDER_SEND_TO_FRIEND_POSITION = 4
        const val ORDER_UNPAID = "unpaid"
        const val ORDER_UNUSED = "unused"
        const val ORDER_HISTORY = "history"
        const val ORDER_REFUND = "refund"
        const val ORDER_SEND_TO_FRIEND = "sending"
        const val HISTORY_HINT = "history_hint"
        const val HISTORY_HINT_UNPAID = "history_hint_unpaid"
        const val IS_SHOW_OUT_DATE_TICKET_OPTION = "is_show_outdate_ticket_option"
    }
}
