/*
 * Runs the order detail screen: it fetches the purchase info once, turns it into a list of tab
 * fragments with a matching list of titles, and hands both to the view's pager. One shared
 * subscriber takes both the purchase-info result and the takeaway order status results that come
 * from a two-minute polling interval. The order tab's presenter is kept so that later actions (buy
 * again, cancel takeaway, refresh) can read its loaded product state or ask it to reload. One-off
 * requests go into the base `disposables`, while the polling subscription is held on its own so it
 * can be stopped and restarted independently.
 */
package com.galrilix.orderquerydetail

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View

import androidx.fragment.app.Fragment

import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.BookingInteractorImpl
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.PurchaseHistoryInteractor
import com.galrilix.model.ApiResponse
import com.galrilix.model.LifeProductState
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.RsStoreList
import com.galrilix.model.takeaway.TogoOrderStatus
import com.galrilix.orderquery.OrderQueryFragment
import com.galrilix.orderquerydetail.tab.OrderFragment
import com.galrilix.orderquerydetail.tab.OrderFragmentPresenter
import com.galrilix.orderquerydetail.tab.StoreLimitFragment
import com.galrilix.rankinglist.RankingDetailListFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.Utils
import com.galrilix.util.extensions.fetchPurchaseInfo
import com.galrilix.util.rxutils.CheckoutCouponRx2Bus
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.galrilix.view.ProductIntroFragment
import com.socks.library.KLog
import com.mirevex.galrilix2.R

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * `purchaseId` and `mType` identify the order, `mTransactionCat` decides which tabs are built
 * ("rs" or "sh"), and `shouldRefresh` is only passed on to the order tab's presenter.
 */
class RsShQueryDetailPresenter(
    private val mType: String,
    private val mTransactionCat: String,
    private val purchaseId: Long,
    private val shouldRefresh: Boolean
) : BasePresenter<RsShQueryDetailContract.View>(), RsShQueryDetailContract.Presenter {

    companion object {
        private const val TAG = "RsShQueryDetailPresenter"
    }

    /**
     * Maps to two visibility settings: loading shows the spinner and hides the pager, success does
     * the reverse.
     */
    enum class ACTIVITY_STATE {
        LOADING, GET_DATA_SUCCESS
    }

    private val bookingInteractor by lazy { BookingInteractorImpl() }
    private val actionInteractor by lazy { ActionInteractorImpl() }
    private val purchaseHistoryInteractor: PurchaseHistoryInteractor = InteractorImpl()

    /**
     * Parallel lists: every tab adds one fragment and one title together, so index i of each
     * refers to the same tab, and the order of the add calls is the order of the tabs.
     */
    private val fragments = mutableListOf<Fragment>()
    private val tabTitles = mutableListOf<String>()

    /**
     * Kept outside `disposables` so the polling alone can be checked for activity, disposed and
     * started again.
     */
    private var intervalDisposable: Disposable? = null

    var purchaseInfo: ProductPurchaseInfo? = null
    var orderPresenter: OrderFragmentPresenter? = null

    /**
     * Returns true only when both the id text and the type match this screen; `mType` is non-null,
     * so a null `type` never matches. For example, with purchaseId 123, the input "123" plus the
     * same type reloads the order tab.
     */
    override fun checkActionParam(purchaseIdString: String, type: String?): Boolean {
        val validId = this.purchaseId.toString() == purchaseIdString && type == mType
        if (validId) {
            KLog.i(TAG, "checkActionParamIfSame update fragment!")
            reloadOrderFragment()
            return true
        }
        return false
    }

    /**
     * If a previous load already filled the tab lists (for example, the view was recreated), the
     * lists are reused without a new request; otherwise the loading state is shown and the fetch
     * starts.
     */
    override fun subscribe() {
        val activity = view?.activity ?: return

        if (purchaseInfo != null && fragments.isNotEmpty() && tabTitles.isNotEmpty()) {
            setActivityState(ACTIVITY_STATE.GET_DATA_SUCCESS)
            showContent()
        } else {
            setActivityState(ACTIVITY_STATE.LOADING)
            fetchPurchaseInfo(activity)
        }
    }

    /**
     * On success the order tab is reloaded, which also stops any takeaway polling; on failure only
     * the server message is shown.
     */
    override fun cancelTakeawayOrder(togoNo: String) {
        KLog.i(TAG, "cancelTakeawayOrder=$togoNo")
        val disposable = bookingInteractor.cancelTogoOrder(purchaseId, togoNo)
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(object : RxSubscriber<ApiResponse>() {
                    override fun showError(code: Int, msg: String) {
                        KLog.e(TAG, "msg=$msg")
                        view?.showConfirmMessage(msg)
                    }

                    override fun onSuccess(apiResponse: ApiResponse) {
                        KLog.i(TAG, "apiResponse=$apiResponse")
                        reloadOrderFragment()
                    }
                })
        disposable.addTo(disposables)
    }

    /**
     * The checks run in a fixed order: a load error message from the order tab wins, then a
     * missing product state, then the kind-9 relay case, and only after those is the state treated
     * as a store list.
     */
    override fun onBuyAgainClick() {
        KLog.i(TAG, "onBuyAgainClick.")
        val activity = view?.activity ?: return
        val productInfo = purchaseInfo ?: return
        val presenter = orderPresenter ?: return

        val cityID = productInfo.cityID
        val data = presenter.productState
        val msg = presenter.loadError

        if (!msg.isNullOrEmpty()) {
            view?.showConfirmMessage(msg)
            return
        }

        if (data == null) {
            KLog.e(TAG, "BuyAgainData is null")
            view?.showConfirmMessage(activity.getString(R.string.error_server))
            return
        }

        // For product kind 9 with a `LifeProductState`, navigation follows the state's action URI
        // instead of opening a store list.
        if (productInfo.productKind == 9 && data is LifeProductState) {
            val relayUri = Uri.parse(data.action)
            actionInteractor.handleRelay(activity, relayUri, view?.fragmentNavigation)
            return
        }

        val storeData = data as RsStoreList
        if (storeData.product_total_items == 0) {
            view?.showConfirmMessage(activity.getString(R.string.no_products))
            return
        }

        // 城市 7：先顯示提醒對話框，確認後再前往
        if (cityID == 7) {
            // The confirm button ends in the same `openStoreList` call as the direct path below;
            // cancel only dismisses the dialog.
            val dialog =
                    AlertDialogFactory.newDialogBuilder(activity)
            dialog.setMessage(R.string.sh_plus_purchase_waring_msg)
            dialog.setPositiveButton(R.string.btn_go_now) { _, _ ->
                openStoreList(productInfo.storeName, storeData)
            }
            dialog.setNegativeButton(R.string.cancel) { dia, _ -> dia?.dismiss() }
            dialog.show()
            return
        }

        openStoreList(productInfo.storeName, storeData)
    }

    /**
     * Builds the tabs in order: order, ticket info, ticket description, product intro (skipped for
     * kind 6) and stores (only for "rs"). Each `add*` returns without adding anything if the view
     * has no activity.
     */
    fun onPurchaseInfoLoaded(purchaseInfo: ProductPurchaseInfo) {
        this.purchaseInfo = purchaseInfo

        addOrderTab(purchaseInfo)
        addTicketInfoTabs(purchaseInfo)
        addTicketDescTab(purchaseInfo)
        if (purchaseInfo.productKind != 6) {
            addProductIntroTab(purchaseInfo)
        }

        if (mTransactionCat == "rs") {
            addStoreListTab(purchaseInfo)
        }
    }

    /**
     * The result reaches `createRxSubscriber`, which calls `onPurchaseInfoLoaded` and then
     * `showContent`.
     */
    private fun fetchPurchaseInfo(context: Context) {
        context.fetchPurchaseInfo(purchaseId, mType)
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(createRxSubscriber())
                .addTo(disposables)
    }

    /**
     * `storeList` is cast back to `RsStoreList` before it is passed to the list fragment.
     */
    private fun openStoreList(title: String, storeList: Any) {
        view?.showFragment(RankingDetailListFragment.newInstanceFromStoreList(title, 9, storeList as RsStoreList
        ))
    }

    /**
     * Status 0 shows the takeaway view and starts polling unless an interval is already active, so
     * repeated calls never stack intervals. Each tick, first after two minutes, requests the
     * status again, and the shared subscriber feeds it back here. A non-zero status stops the
     * polling and refreshes the order tab.
     */
    override fun goToTogoOrder(orderId: Long, togoOrderStatus: TogoOrderStatus) {
        val activity = view?.activity ?: return
        if (togoOrderStatus.togo_order_status == 0) {
            // 狀態為 0 時，每 2 分鐘重新查詢外帶單狀態
            view?.showTakeawayView(togoOrderStatus)
            if (disposeIntervalIfActive(false)) return

            KLog.i(TAG, "interval start")
            intervalDisposable = Flowable.interval(
                    2, TimeUnit.MINUTES, AndroidSchedulers.mainThread())
                    .flatMap { bookingInteractor.getTogoOrderStatus(orderId, togoOrderStatus.togo_no) }
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(createRxSubscriber())
        } else {
            disposeIntervalIfActive(true)
            view?.hideTakeawayView()
            orderPresenter?.fetchPurchaseInfo(activity, orderId)
        }
    }

    /**
     * `purchaseInfo!!` requires the info to be loaded before this is called. Each call also adds a
     * new coupon-bus subscription.
     */
    fun showContent() {
        view?.setPagerData(fragments, tabTitles)
        view?.setTitle(purchaseInfo!!.storeName)
        setActivityState(ACTIVITY_STATE.GET_DATA_SUCCESS)
        subscribeCouponEvents()
    }

    /**
     * When an order is still waiting to resume, the order tab is flagged to refresh later instead
     * of keeping the polling running.
     */
    override fun checkTogoDisposeOnDestroyView(waitingForOrderToResume: Boolean) {
        KLog.i(TAG, "checkTogoDisposeOnDestroyView.")
        disposeIntervalIfActive(true)
        view?.hideTakeawayView()
        if (waitingForOrderToResume) {
            orderPresenter?.setNeedsRefresh(true)
        }
    }

    /**
     * Public, and it stores the new presenter in `orderPresenter`, which buy-again, refresh and
     * polling all rely on.
     */
    fun addOrderTab(purchaseInfo: ProductPurchaseInfo) {
        val activity = view?.activity ?: return
        val fragment = OrderFragment()
        val presenter = OrderFragmentPresenter(purchaseInfo, mTransactionCat, mType, shouldRefresh)
        orderPresenter = presenter
        fragment.setPresenter(presenter)
        fragment.setOrderInfo(mTransactionCat, mType)
        fragments.add(fragment)
        tabTitles.add(activity.getString(R.string.history_tab_my_order))
    }

    /**
     * Only "rs" and "sh" add a tab; both show `finePrintHtml` and differ only in title and icon.
     * Any other category adds no tab.
     */
    private fun addTicketDescTab(purchaseInfo: ProductPurchaseInfo) {
        val activity = view?.activity ?: return
        when (mTransactionCat) {
            "rs" -> {
                val title = activity.getString(R.string.history_order_ticket_desc)
                val desc = purchaseInfo.finePrintHtml
                val fragment = ProductIntroFragment.newInstance(
                        title, desc, purchaseInfo.finePrintLabels, R.drawable.product_ticket_icon, false)
                fragments.add(fragment)
                tabTitles.add(title)
            }
            "sh" -> {
                val title = activity.getString(R.string.history_tab_delivery_info)
                val desc = purchaseInfo.finePrintHtml
                val fragment = ProductIntroFragment.newInstance(
                        title, desc, purchaseInfo.finePrintLabels, R.drawable.product_shopping_icon, false)
                fragments.add(fragment)
                tabTitles.add(title)
            }
        }
    }

    private fun addProductIntroTab(purchaseInfo: ProductPurchaseInfo) {
        val activity = view?.activity ?: return
        val title = activity.getString(R.string.history_order_product_desc)
        val introUrl = purchaseInfo.introUrl
        val fragment = ProductIntroFragment.newInstance(
                title, introUrl, null, R.drawable.product_productinfo_icon, false)

        fragments.add(fragment)
        tabTitles.add(title)
    }

    /**
     * If `branch` is not an `ArrayList` (including null), an empty list is passed instead.
     */
    private fun addStoreListTab(purchaseInfo: ProductPurchaseInfo) {
        val activity = view?.activity ?: return
        val branchList = purchaseInfo.branch
        fragments.add(StoreLimitFragment.newInstance(branchList as? ArrayList<ProductPurchaseInfo.BranchBean> ?: arrayListOf(),
                purchaseInfo.productKind, purchaseInfo.chID))
        tabTitles.add(activity.getString(R.string.history_tab_stores))
    }

    /**
     * The inventory spec tab needs chID 4 and a non-paper ticket. It prefers `spec_url`, falls
     * back to `ticket_use_rule_html`, and adds no tab if both are empty. The rule tab for paper
     * tickets only checks for null, so an empty string still adds a tab.
     */
    private fun addTicketInfoTabs(purchaseInfo: ProductPurchaseInfo) {
        val activity = view?.activity ?: return

        // 庫存規格頁籤
        if (purchaseInfo.chID == 4 && purchaseInfo.is_paper_ticket == 0) {
            val specUrl = purchaseInfo.spec_url
            val ticketRuleUrl = purchaseInfo.ticket_use_rule_html
            val useUrl = when {
                !specUrl.isNullOrEmpty() -> specUrl
                !ticketRuleUrl.isNullOrEmpty() -> ticketRuleUrl
                else -> ""
            }
            if (useUrl.isNotEmpty()) {
                val title = activity.getString(R.string.history_tab_inventory_spec)
                tabTitles.add(title)
                fragments.add(ProductIntroFragment.newInstance(
                        title, useUrl, null, R.drawable.product_ticket_icon, false))
            }
        }

        // 票券使用規則頁籤
        if (purchaseInfo.is_paper_ticket == 1) {
            purchaseInfo.ticket_use_rule_html?.let {
                val title = activity.getString(R.string.history_tab_ticket_rule)
                fragments.add(ProductIntroFragment.newInstance(title, it, null, R.drawable.product_ticket_icon, false))
                tabTitles.add(title)
            }
        }
    }

    /**
     * Does nothing when the view has no activity.
     */
    private fun setActivityState(state: ACTIVITY_STATE) {
        val activity = view?.activity ?: return

        when (state) {
            ACTIVITY_STATE.LOADING -> {
                view?.setLoadingVisibility(View.VISIBLE)
                view?.setPagerVisibility(View.INVISIBLE)
            }
            ACTIVITY_STATE.GET_DATA_SUCCESS -> {
                view?.setLoadingVisibility(View.GONE)
                view?.setPagerVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Stops polling and hides the takeaway view before asking the order tab for a reload, passing
     * true as the extra flag.
     */
    private fun reloadOrderFragment() {
        val activity = view?.activity ?: return
        disposeIntervalIfActive(true)
        view?.hideTakeawayView()
        orderPresenter?.fetchPurchaseInfo(activity, purchaseId, true)
    }

    private fun subscribeCouponEvents() {
        CheckoutCouponRx2Bus.instance
                .observeCoupons()
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe({ couponItem ->
                    KLog.i(TAG, "Get coupon:$couponItem")
                    view?.showGiftCoupon(couponItem)
                }, { throwable -> KLog.e(TAG, "error:$throwable") })
                .addTo(disposables)
    }

    /**
     * Returns whether an interval was active before the call, and disposes it only when `dispose`
     * is true. For example, active with `dispose` false returns true and leaves the interval
     * running.
     */
    private fun disposeIntervalIfActive(dispose: Boolean): Boolean {
        val isIntervalDisposed =
                intervalDisposable != null && !intervalDisposable!!.isDisposed
        if (isIntervalDisposed && dispose) intervalDisposable!!.dispose()
        return isIntervalDisposed
    }

    /**
     * `request(1)` in `onSuccess` and `onComplete` asks upstream for one more item, so the polling
     * stream keeps delivering one status per tick.
     */
    private fun createRxSubscriber() = object : RxSubscriber<Any>() {
        override fun onSuccess(data: Any) {
            request(1)

            val activity = view?.activity ?: return

            // The same subscriber serves both the purchase-info fetch and the polling stream, so
            // the result type picks the branch.
            if (data is ProductPurchaseInfo) {
                onPurchaseInfoLoaded(data)
                showContent()
            } else if (data is TogoOrderStatus) {
                goToTogoOrder(purchaseId, data)
            }
        }

        // Before any info has loaded, the error goes to `showMessage` with the true flag; after
        // that, polling is stopped and a confirm message is shown instead. The forced-logout check
        // and the order reload run only with an activity, but the list refresh flag is always set.
        override fun showError(code: Int, msg: String) {
            KLog.e(TAG, "error:$msg")
            val activity = view?.activity
            if (activity != null) {
                if (purchaseInfo == null) {
                    view?.showMessage(msg, true)
                } else {
                    disposeIntervalIfActive(true)
                    view?.showConfirmMessage(msg)
                }

                Utils.handleForceLogout(activity, code, msg)
                view?.hideTakeawayView()
                // reload my order status;
                orderPresenter?.fetchPurchaseInfo(activity, purchaseId)
            }

            OrderQueryFragment.setRefreshPending(true)
        }

        override fun onComplete() {
            request(1)
        }
    }

}
