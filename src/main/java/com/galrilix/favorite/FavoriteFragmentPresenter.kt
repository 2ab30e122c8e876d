/*
 * Shows a paged list of favorites, loading each page through the member interactor by channel and
 * by the favorite_id of the last item received, and keeps a running item count. Every result
 * becomes one of four view states, and each state shows exactly one panel. On a fresh cursor,
 * subscribe shows loading and fetches the first page, first posting locally stored product ids
 * when CCodeUtils says so. Otherwise it reconciles a store page the user opened and re-renders
 * from the cached count. A bus subscription writes pendingResolved, and together with pendingIds
 * that decides whether returning from a store page drops the opened item; all subscriptions go
 * into disposables.
 */
package com.galrilix.favorite

import com.galrilix.Henson
import com.galrilix.base.BasePresenter
import com.galrilix.favorite.sqlite.CCodeUtils
import com.galrilix.constant.API
import com.galrilix.interactor.GalrilixEndpointInterface
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.service.ApiService
import com.galrilix.interactor.MemberInteractor
import com.galrilix.model.ApiResponse
import com.galrilix.model.FavoriteList
import com.galrilix.storedetail.StoreDetailFragment
import com.galrilix.storedetail.StoreDetailFragmentPresenter
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.rxutils.FavoriteRx2Bus
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

/**
 * 我的最愛
 */
class FavoriteFragmentPresenter : BasePresenter<FavoriteContract.View>(),
    FavoriteContract.Presenter {
    private val TAG = FavoriteFragmentPresenter::class.java.simpleName

    // 初始 channelId 使用固定值
    private var channelId = 0

    // 初始 mQueryFID 使用固定值
    private val mInitialFID = "initial"

    // 分頁查詢用的最後一筆 favorite_id
    private var mQueryFID: String = mInitialFID

    // 目今商品個數
    private var mItemCount = 0

    /**
     * Set true after any non-empty page and false after an empty page or a reset; loadFavorites
     * fetches only while it is true, so paging stops after the first empty response.
     */
    private var hasMore = false
    /**
     * True means there is nothing to reconcile; the bus sets it to the event's isAdd, so a false
     * event makes resolvePendingRemoval remove the opened product.
     */
    private var pendingResolved = true

    // 開啟商品頁時暫存的 (product_id, group_id)
    private var pendingIds: Pair<Int, Int>? = null
    /**
     * Each state leaves exactly one of the loading, empty, list or refresh panels visible.
     */
    enum class VIEW_STATE {
        LOADING, DATA_EMPTY, GET_DATA_SUCCESS, GET_DATA_FAIL
    }

    /**
     * Resetting the cursor to the initial value makes the subscribe call below do a full
     * first-page load for the new channel.
     */
    override fun setChannelID(channelID: Int) {
        KLog.i(TAG, "setChannelID: $channelID")
        channelId =  channelID
        mQueryFID = mInitialFID
        hasMore = false
        view?.exitEditMode()
        subscribe()
    }

    /**
     * Does nothing for a null or empty map or when there is no view; loading is shown only in edit
     * mode.
     */
    override fun removeFavorites(map: HashMap<String, String>?, forVisibleItems: Boolean) {
        if (map.isNullOrEmpty()
            || view == null) return

        if (view?.isEditMode() == true) {
            view?.showLoading()
        }
        val subscriber: RxSubscriber<ApiResponse> = createRemoveItemSubscriber(map, forVisibleItems)
        interactor.submitMemberForm(map)
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribe(subscriber)
        disposables.add(subscriber)
    }

    private var interactor: MemberInteractor = InteractorImpl()
    /**
     * A hotelId of -1 is ignored, and the count drops only when the view really removed a row; for
     * example, a count of 1 becomes 0 and the empty state is shown.
     */
    override fun removeFavoriteByHotel(hotelId: Int) {
        if (hotelId == -1) { return }
        if (mItemCount == 0) {
            KLog.e(TAG, "COUNT IS EMPTY DELETE ERROR")
            return
        }

        if (view != null && view?.removeItemByHotel(hotelId) == true) {
            mItemCount--
            updateViewState((if (mItemCount == 0) VIEW_STATE.DATA_EMPTY else VIEW_STATE.GET_DATA_SUCCESS))
        }
    }

    override fun loadFavorites() {
        val view = view ?: return
        // isFirst is false here, so the loading panel is not forced visible for later pages.
        if (hasMore) {
            getFavoriteListByApi(false)
        }
    }

    override fun onFavoriteClicked(bean: FavoriteList.FavoritesBean?, position: Int) {
        if (bean == null) return
        val activity = view?.activity ?: return
        // Items of product_kind 9 open their action instead of the store page.
        if (bean.product_kind == 9) {
            view?.openAction(bean.action)
            return
        }
        // Ended kind-2 orders with a positive mbranch_id show a confirm dialog instead of opening
        // the store page.
        if (bean.order_status == "END" && bean.product_kind == 2 && bean.mbranch_id > 0) {
            AlertDialogFactory.createConfirmDialog(activity, "",
                activity.getString(R.string.can_not_use_pay)).show()
            return
        }
        // Stores the ids so that a later subscribe can remove this row if the bus reports that the
        // favorite was dropped on the store page.
        pendingIds = Pair(bean.product_id, bean.group_id)
        pendingResolved = true
        // Only the extras of the built intent are used; they seed the store detail presenter, and
        // the fragment is handed to the view instead of starting an activity.
        val intentBuilder = Henson.with(activity).gotoStoreDetailFragment().group_id(bean.group_id).product_id(bean.product_id)
        val intent = intentBuilder.build()
        val extras = intent.extras
        val fragment = StoreDetailFragment()
        fragment.setPresenter(StoreDetailFragmentPresenter(extras))
        view?.openStoreDetail(fragment)
        TrackingWrapperManager.trackStoreItemSimple(
            activity, 99991, 0, bean.product_id,
            bean.group_id, bean.mbranch_id, bean.org_price,
            bean.price, 0f, 0, 0,
            false, false, false,
            -1, position, bean.store_name, 0
        )
    }


    override fun onFavoriteRemoved(bean: FavoriteList.FavoritesBean?, position: Int) {
        if (bean == null) return
        val act = view?.activity ?: return
        // Kind 3 is tracked by hotel_id with branch 0, and every other kind by product_id and
        // mbranch_id.
        if (bean.product_kind == 3) {
            TrackingWrapperManager.trackView(
                act, 99991, 0,
                bean.hotel_id, bean.group_id, 0, -1, position, ""
            )
        } else {
            TrackingWrapperManager.trackView(
                act, 99991, 0,
                bean.product_id, bean.group_id,
                bean.mbranch_id, -1, position, ""
            )
        }
    }

    /**
     * Only resets the channel and cursor and does not fetch; the next subscribe call does the
     * first-page load.
     */
    override fun refreshFavorites() {
        channelId =  0
        mQueryFID = mInitialFID
        hasMore = false
    }

    /**
     * This runs once per opened product. It decrements only if the view's removeItemByProduct
     * removed the product, then clears the pending state.
     */
    private fun resolvePendingRemoval() {
        // If pendingIds is null, pendingResolved stays false and the check runs again on the next
        // subscribe.
        if (pendingResolved || view == null) return
        val ids = pendingIds ?: return
        if (view?.removeItemByProduct(ids.first, ids.second) == true) {
            mItemCount--
        }
        pendingResolved = true
        pendingIds = null
    }

    protected fun createFavoriteListSubscriber(): RxSubscriber<FavoriteList> {
        return object : RxSubscriber<FavoriteList>() {
            override fun showError(code: Int, message: String?) {
                KLog.e(TAG, "getFavoriteListApi.ERROR: $message")
                updateViewState(VIEW_STATE.GET_DATA_FAIL)
            }

            override fun onSuccess(response: FavoriteList) {
                val act = view ?: return
                // An empty page on the initial cursor means there are no favorites at all, while
                // on a later cursor it only marks the end of the list, so the footer is hidden and
                // the count is kept.
                if (response.favorites.isEmpty()) {
                    hasMore = false
                    if (mQueryFID == mInitialFID) {
                        mItemCount = 0
                        updateViewState(VIEW_STATE.DATA_EMPTY)
                    } else {
                        updateViewState(VIEW_STATE.GET_DATA_SUCCESS)
                        act.hideFooter()
                    }
                    return
                }

                hasMore = true
                // The count comes from total_items on the server, not from the size of this page.
                mItemCount = response.total_items
                updateViewState(VIEW_STATE.GET_DATA_SUCCESS)
                act.showFavorites(response, true)
                showEmptyStateIfNeeded()
                // The cursor moves to the last favorite_id of the page; if that id is 57, the next
                // request sends "57".
                mQueryFID = response.favorites[response.favorites.size - 1].favorite_id.toString()
            }
        }
    }

    protected fun createRemoveItemSubscriber(
        map: java.util.HashMap<String, String>, forVisibleItems: Boolean): RxSubscriber<ApiResponse> {
        return object : RxSubscriber<ApiResponse>() {
            override fun showError(errorCode: Int, errorMsg: String?) {
                KLog.e(TAG, "removeFavoriteItemApi.Error: $errorMsg")
                view?.hideLoading()
            }

            override fun onSuccess(apiResponse: ApiResponse) {
                val act = view ?: return
                KLog.i(TAG, "createRemoveItemSubscriber.onNext")
                if (act.isEditMode()) {
                    act.removeItems(forVisibleItems)
                    act.exitEditMode()
                    act.hideLoading()
                }
                // The count drops by the number of map entries whether or not edit mode was on;
                // for example, 5 items with 2 entries leaves 3 and GET_DATA_SUCCESS.
                mItemCount -= map.size
                updateViewState((if (mItemCount == 0) VIEW_STATE.DATA_EMPTY else VIEW_STATE.GET_DATA_SUCCESS))
                trackDelData(map)
            }
        }
    }

    override fun subscribe() {
        KLog.i(TAG, "onSubscribe.mQueryFID: $mQueryFID")
        val act = view ?: return
        // A new bus subscription is added to disposables every time subscribe runs.
        FavoriteRx2Bus.getInstance().observeFavorites().subscribe(Consumer { param ->
            pendingResolved = param.isAdd
        }, Consumer { throwable ->
            KLog.e(throwable.message)
        }).apply {
            disposables.add(this)
        }
        // The initial cursor means nothing has loaded yet; any other value means the list is
        // already shown, for example after returning from a store page.
        if (mQueryFID == mInitialFID) {
            updateViewState(VIEW_STATE.LOADING)
            if (CCodeUtils.shouldCheckFavorite(act.activity)) {
                fetchFavoriteList()
            } else {
                getFavoriteListByApi(true)
            }
        } else {
            // Reconciling first makes the count shown below include a product removed on the store
            // page.
            resolvePendingRemoval()
            updateViewState((if (mItemCount == 0) VIEW_STATE.DATA_EMPTY else VIEW_STATE.GET_DATA_SUCCESS))
        }
    }

    protected fun getFavoriteListByApi(isFirst: Boolean) {
        KLog.i(TAG, "getFavoriteListByApi.isFirst: $isFirst")
        val act = view ?: return
        if (isFirst) {
            act.setLoadingVisibility(android.view.View.VISIBLE)
        }
        val subscriber: RxSubscriber<FavoriteList> = createFavoriteListSubscriber()
        // The page is buffered on backpressure, switched by SwitchSchedulers, and tracked in
        // disposables so it can be disposed with the presenter.
        interactor.loadFavorites(channelId, mQueryFID).onBackpressureBuffer()
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribe(subscriber)
        disposables.add(subscriber)
    }

    private fun showEmptyStateIfNeeded() {
        val act = view ?: return
        // Acts only in edit mode with nothing selected.
        if (act.isEditMode() && act.getSelectedCount() == 0) {
            act.updateExpireDeleteCount()
        }
    }

    /**
     * All four panels are hidden first so only the chosen one is visible; without a view or
     * activity nothing changes. The success message uses the current mItemCount.
     */
    private fun updateViewState(viewState: VIEW_STATE) {
        val act = view ?: return
        val activity = act.activity ?: return
        act.apply {
            setLoadingVisibility(android.view.View.GONE)
            setListVisibility(android.view.View.GONE)
            setRefreshVisibility(android.view.View.GONE)
            setEmptyVisibility(android.view.View.GONE)
        }
        when (viewState) {
            VIEW_STATE.LOADING -> act.apply {
                showMessage("")
                setLoadingVisibility(android.view.View.VISIBLE)
            }
            VIEW_STATE.DATA_EMPTY -> act.apply {
                showMessage(activity.getString(R.string.total_favorite_cont, 0))
                setEmptyVisibility(android.view.View.VISIBLE)
            }
            VIEW_STATE.GET_DATA_SUCCESS -> act.apply {
                showMessage(activity.getString(R.string.total_favorite_cont, mItemCount))
                setListVisibility(android.view.View.VISIBLE)
            }
            VIEW_STATE.GET_DATA_FAIL -> act.apply {
                showMessage("")
                setRefreshVisibility(android.view.View.VISIBLE)
            }
        }
    }

    private fun trackDelData(mParamsMap: java.util.HashMap<String, String>) {
        try {
            val act = view ?: return
            val ctx = act.activity ?: return
            for (favoriteInfo in mParamsMap.values) {
                // Each value is read as comma-separated product, branch, kind and store ids; a
                // short or non-numeric entry throws, gets logged, and skips the remaining entries.
                val infoArray = favoriteInfo.split(",").toTypedArray()
                val productID = infoArray[0].toInt()
                val branchID = infoArray[1].toInt()
                val productKind = infoArray[2].toInt()
                val store_id = infoArray[3].toInt()
                TrackingWrapperManager.trackFavorite(
                    ctx,
                    productID,
                    branchID,
                    productKind,
                    store_id,
                    false
                )
            }
        } catch (e: Exception) {
            KLog.e(TAG, "trackDelData: " + e.message)
        }
    }

    /**
     * Posts the locally stored product ids as a form, with values turned into strings, then
     * ignores that response and loads the page for the current channelId and mQueryFID.
     */
    private fun fetchFavoriteList() {
        val subscriber = createFavoriteListSubscriber()
        val act = view!!
        act.activity.let {
            Flowable.just(CCodeUtils.getFavoriteProductIds(it))
                .flatMap { map ->
                    ApiService.instance.createService(GalrilixEndpointInterface::class.java)
                        .postFormRecord(API.API_MAP.get(API.ID_Add_Favorite), HashMap(map.mapValues { it.value.toString() }))
                }
                .flatMap {
                    interactor.loadFavorites(channelId, mQueryFID)
                }
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber)
            disposables.add(subscriber)
        }
    }
}
