/*
 * Drives a paged, filterable favorites screen: it loads pages through the member interactor,
 * appends them to favorites, and publishes channel, total, edit mode, selection, expired items and
 * request status as state flows. initView and onClickFilterMenu clear everything through
 * resetFavoritesList before requesting the first page, and loadMore fetches further pages while
 * the last page had items. Single, checked and expired removals all go through removeFavorites,
 * whose success path prunes the list, lowers the total and leaves edit mode. A store-item click
 * remembers the item so removeFavoriteIfNeed can drop it once the bus reports it was un-favorited.
 */
package com.galrilix.favorite

import android.app.Activity
import com.galrilix.base.fragment.mvvm.BaseViewModel
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.base.fragment.mvvm.viewstate.setErrorDefault
import com.galrilix.base.fragment.mvvm.viewstate.setErrorWarning
import com.galrilix.base.fragment.mvvm.viewstate.setIdle
import com.galrilix.base.fragment.mvvm.viewstate.setLoading
import com.galrilix.base.fragment.mvvm.viewstate.setSuccess
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.MemberInteractor
import com.galrilix.model.ApiResponse
import com.galrilix.model.FavoriteList
import com.galrilix.model.expireFavorites
import com.galrilix.model.lastFid
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.rxutils.FavoriteRx2Bus
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableStateFlow

class FavoriteViewModel : BaseViewModel(),
    Input,
    Output {

    /**
     * Each call to removeFavoriteIfNeed replaces the bus subscription in disposables; the flag it
     * sets is read just below. An event that arrives after that check only takes effect on a later
     * call.
     */
    override val tag = FavoriteViewModel::class.java.simpleName
    private val memberInteractorLazy = lazy { InteractorImpl() }
    override val dataState = MutableStateFlow(FavoritesDataState())
    override val viewState = MutableStateFlow<FavoritesViewState>(FavoritesViewState.Idle)
    /**
     * Holds every page loaded so far in order; each update assigns a new list so the StateFlow,
     * which skips equal values, emits.
     */
    override val favorites = MutableStateFlow<List<FavoriteList.FavoritesBean>>(mutableListOf())
    /**
     * Keyed by favorite_id, so checking the same item twice keeps one entry.
     */
    override val checkedFavorites = MutableStateFlow<Map<Int, FavoriteList.FavoritesBean>>(mutableMapOf())
    override val expireFavorites = MutableStateFlow(listOf<FavoriteList.FavoritesBean>())
    override val apiViewState = MutableStateFlow<ApiViewState>(ApiViewState.Idle)

    /**
     * True only when the most recent page returned items; an error or a reset sets it false, which
     * makes loadMore do nothing.
     */
    private var hasMore = false
    private var needRemoveFavorite = false
    /**
     * Makes the next initView reload from scratch even when favorites is not empty.
     */
    private var needRefresh = false
    private var favoriteBusDisposable: Disposable? = null
    /**
     * Kept so resetFavoritesList can dispose an in-flight page request before a response for the
     * old channel is appended to the cleared list.
     */
    private var favoritesListDisposable: Disposable? = null
    /**
     * Set only for store-detail clicks; removeFavoriteIfNeed removes it from favorites and then
     * clears it.
     */
    private var clickedFavorite: FavoriteList.FavoritesBean? = null

    override fun setNeedToRefreshData() {
        KLog.i(tag, "setNeedToRefreshData")
        needRefresh = true
    }

    override fun setEditMode(editMode: Boolean) {
        // Leaving edit mode drops the selection; entering it keeps whatever is checked.
        if (!editMode) checkedFavorites.value = mutableMapOf()
        dataState.value = dataState.value.copy(isEditMode = editMode)
    }

    override fun removeExpireFavoriteItems(activity: Activity) {
        KLog.i(tag, "onRemoveExpireFavoriteItems")
        removeFavorites(activity, expireFavorites.value)
    }

    override fun removeFavoriteIfNeed() {
        KLog.i(tag, "removeFavoriteIfNeed")
        // Removing from the composite also disposes the previous bus subscription, so repeated
        // calls keep a single listener.
        favoriteBusDisposable?.let { getDisposables().remove(it) }
        favoriteBusDisposable = FavoriteRx2Bus.getInstance().observeFavorites()
            .subscribe(
                { favoriteParam ->
                    needRemoveFavorite = !favoriteParam.isAdd
                },
                { throwable -> KLog.e(throwable.message) })
            .addTo(getDisposables())
        // This branch lowers the total by exactly one, e.g. 12 becomes 11, and removes the
        // remembered item before resetting both fields.
        if (needRemoveFavorite) {
            dataState.value = dataState.value.run {
                copy(totalFavoriteCount = totalFavoriteCount - 1)
            }
            favorites.value = favorites.value.toMutableList().apply { remove(clickedFavorite) }
            clickedFavorite = null
            needRemoveFavorite = false
        }
    }

    override fun removeFavorite(activity: Activity, favoriteItem: FavoriteList.FavoritesBean) {
        removeFavorites(activity, listOf(favoriteItem))
    }

    override fun initView() {
        KLog.i(tag, "initView")
        // A refresh starts over on channel 0 with an empty list, so a chosen filter is dropped;
        // e.g. after setNeedToRefreshData, channel 7 goes back to 0.
        if (favorites.value.isEmpty() || needRefresh) {
            resetFavoritesList(0)
            getFavoritesList()
            needRefresh = false
        }
    }

    override fun loadMore() {
        KLog.i(tag, "loadMore")
        if (hasMore) {
            getFavoritesList()
        }
    }

    override fun onClickFavoriteItem(
        activity: Activity,
        position: Int,
        favoriteItem: FavoriteList.FavoritesBean
    ) {
        KLog.i(tag, "onClickFavoriteItem: $favoriteItem")
        // Kinds 9, 11 and 12 open the item's action string, or an empty string when it is null,
        // and are neither tracked nor remembered; every other kind opens the store detail page.
        when (favoriteItem.product_kind) {
            9, 11, 12 -> viewState.value =
                FavoritesViewState.OpenAction(favoriteItem.action ?: "")
            else -> {
                trackPushStoreDetail(activity, position, favoriteItem)
                clickedFavorite = favoriteItem
                viewState.value =
                    FavoritesViewState.OpenStoreDetailPage(
                        favoriteItem.product_id,
                        favoriteItem.group_id
                    )
            }
        }
    }

    override fun removeCheckedFavoriteItems(activity: Activity) {
        KLog.i(tag, "onRemoveCheckedFavoriteItems")
        val items = checkedFavorites.value.map { it.value }
        removeFavorites(activity, items)
    }

    override fun onClickFilterMenu(filterIndex: Int) {
        KLog.i(tag, "onClickFilterMenu")
        // Maps the menu index to a channel; e.g. index 3 gives channel 2, and any index outside 1
        // to 5 gives channel 0.
        val channel = when (filterIndex) {
            1 -> 7
            2 -> 8
            3 -> 2
            4 -> 17
            5 -> 4
            else -> 0
        }
        // Choosing the current channel again keeps the loaded list instead of reloading it.
        if (channel != dataState.value.channel) {
            resetFavoritesList(channel)
            getFavoritesList()
        }
    }

    override fun trackInflateFavoriteItem(
        activity: Activity,
        position: Int,
        favoriteItem: FavoriteList.FavoritesBean
    ) {
        KLog.i(tag, "onTrackingInflateFavoriteItem: $position, ${favoriteItem.product_name}")
        TrackingWrapperManager.trackView(
            activity,
            99991,
            0,
            favoriteItem.product_id,
            favoriteItem.group_id,
            favoriteItem.mbranch_id,
            -1,
            position,
            ""
        )
    }

    private fun trackPushStoreDetail(
        activity: Activity,
        position: Int,
        favoriteItem: FavoriteList.FavoritesBean
    ) {
        KLog.i(tag, "trackingPushStoreDetail: $position, ${favoriteItem.product_name}")
        TrackingWrapperManager.trackStoreItemSimple(
            activity,
            99991,
            0,
            favoriteItem.product_id,
            favoriteItem.group_id,
            favoriteItem.mbranch_id,
            favoriteItem.org_price,
            favoriteItem.price,
            0f,
            0,
            0,
            false,
            false,
            false,
            -1,
            position,
            favoriteItem.store_name,
            0
        )
    }

    private fun getFavoritesList() {
        KLog.i(tag, "getFavoritesList")
        // The request takes the current channel and the lastFid of the loaded list; right after a
        // reset that value is computed from an empty list.
        favoritesListDisposable = getMemberInteractor().loadFavorites(dataState.value.channel, favorites.value.lastFid())
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe {
                // The loading state is shown only while the list is empty, so later pages load
                // without it.
                if (favorites.value.isEmpty()) {
                    apiViewState.setLoading()
                }
            }
            .doFinally {
                // Runs on completion, error or cancellation alike, so the request does not leave
                // the loading state behind.
                apiViewState.setIdle()
            }
            .subscribeWith(getFavoritesSubscriber())
            .addTo(getDisposables())
    }

    override fun onCheckedFavoriteItem(
        position: Int,
        favoriteItem: FavoriteList.FavoritesBean,
        isChecked: Boolean
    ) {
        KLog.i(tag, "onCheckedFavoriteItem: ${favoriteItem.favorite_id}_$isChecked")
        // A new map is built instead of mutating the current one, because assigning the same
        // instance would equal the old value and the StateFlow would not emit.
        checkedFavorites.value = checkedFavorites.value.toMutableMap().apply {
            if (isChecked) put(favoriteItem.favorite_id, favoriteItem)
            else remove(favoriteItem.favorite_id)
        }
    }

    private fun resetFavoritesList(channel: Int) {
        // Disposes any page request still running so its result cannot mix into the new channel.
        favoritesListDisposable?.let { getDisposables().remove(it) }
        favoritesListDisposable = null
        hasMore = false
        // Every reset ends edit mode, and the total stays 0 until the first page reports
        // total_items.
        dataState.value = dataState.value.copy(
            channel = channel,
            totalFavoriteCount = 0,
            isEditMode = false
        )
        checkedFavorites.value = mutableMapOf()
        favorites.value = mutableListOf()
        expireFavorites.value = mutableListOf()
    }

    private fun removeFavorites(
        activity: Activity,
        list: List<FavoriteList.FavoritesBean>
    ) {
        // Unlike page loads, this request is not kept in a field, so a reset does not cancel it,
        // and loading is shown whatever the list holds.
        getMemberInteractor().submitFavorites(list)
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe {
                apiViewState.setLoading()
            }
            .doFinally {
                apiViewState.setIdle()
            }
            .subscribeWith(removeFavoritesSubscriber(activity, list))
            .addTo(getDisposables())
    }

    private fun getFavoritesSubscriber(): RxSubscriber<FavoriteList> {
        return object : RxSubscriber<FavoriteList>() {
            override fun showError(code: Int, message: String?) {
                KLog.e(tag, message)
                // Clearing hasMore stops loadMore from requesting again after a failed page.
                hasMore = false
                when {
                    // With nothing on screen the server message is shown as a warning; once items
                    // exist, only the default error state is set.
                    favorites.value.isEmpty() -> apiViewState.setErrorWarning(
                        message ?: ""
                    )
                    else -> apiViewState.setErrorDefault()
                }
            }

            override fun onSuccess(favoriteList: FavoriteList) {
                KLog.i(tag, favoriteList)
                // An empty page ends paging; total_items from the server replaces the count rather
                // than adding to it.
                hasMore = favoriteList.favorites.isNotEmpty()
                dataState.value = dataState.value.copy(
                    totalFavoriteCount = favoriteList.total_items
                )
                // Appends the new page after the existing items, e.g. 20 loaded plus a page of 10
                // gives 30.
                favorites.value = mutableListOf<FavoriteList.FavoritesBean>().apply {
                    addAll(favorites.value)
                    addAll(favoriteList.favorites)
                }
                expireFavorites.value = favorites.value.expireFavorites()
                apiViewState.setSuccess(hasMore)
            }
        }
    }

    private fun removeFavoritesSubscriber(
        activity: Activity,
        removed: List<FavoriteList.FavoritesBean>
    ): RxSubscriber<ApiResponse> {
        return object : RxSubscriber<ApiResponse>() {
            override fun showError(code: Int, message: String?) {
                KLog.e(tag, message)
                apiViewState.setErrorWarning(message ?: "")
                // A failed removal still leaves edit mode, which clears the selection.
                setEditMode(false)
            }

            override fun onSuccess(response: ApiResponse) {
                // Tracking runs first; its exceptions are caught inside, so the list update below
                // still runs.
                trackRemoveFavoriteList(activity, removed)
                dataState.value = dataState.value.run {
                    // Subtracts the number of items sent, e.g. removing 3 checked items from a
                    // total of 40 gives 37, whether or not each was in the loaded list.
                    copy(totalFavoriteCount = totalFavoriteCount - removed.size)
                }
                favorites.value = favorites.value.toMutableList().apply { removeAll(removed) }
                expireFavorites.value = favorites.value.expireFavorites()
                apiViewState.setSuccess(hasMore)
                setEditMode(false)
            }
        }
    }

    private fun trackRemoveFavoriteList(
        activity: Activity,
        items: List<FavoriteList.FavoritesBean>
    ) {
        KLog.i(tag, "trackingRemoveFavoriteList")
        // The catch wraps the whole loop, so one exception stops tracking for the remaining items
        // and is only logged.
        try {
            for (i in items) {
                KLog.i(tag, "trackingRemoveFavorite: ${i.product_name}")
                TrackingWrapperManager.trackFavorite(
                    activity,
                    i.product_id,
                    i.group_id,
                    i.mbranch_id,
                    i.hotel_id,
                    false
                )
            }
        } catch (e: Exception) {
            KLog.e(tag, "trackDelData: " + e.message)
        }
    }

    private fun getMemberInteractor(): MemberInteractor {
        return memberInteractorLazy.value
    }
}
