/*
 * Turns the current favorites, edit-mode flag, checked map and listener into Epoxy models for a
 * favorites list. Each public property's setter calls requestModelBuild, so assigning several in a
 * row only requests builds and the list is rebuilt from whatever state they hold together.
 * buildModels resets the countdown helper pool, then emits one item model per favorite, each
 * holding a per-index countdown helper and the one shared swipe mediator, followed by an optional
 * load-more footer. onDestroyView releases the view references that mediator keeps.
 */
package com.galrilix.favorite.adapter

import com.airbnb.epoxy.EpoxyController
import com.galrilix.favorite.swipe.SwipeUiMediator
import com.galrilix.model.FavoriteList.FavoritesBean
import com.galrilix.view.epoxy.countdown.ProcessCountdownHelper
import com.socks.library.KLog

class FavoriteController : EpoxyController() {

    private val TAG = FavoriteItemModel::class.java.simpleName

    var favoriteItemListener: FavoriteItemModel.FavoriteItemListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var favorites: List<FavoritesBean> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    var isEditMode = false
        set(value) {
            field = value
            requestModelBuild()
        }

    var loadMore = false
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Keyed by favorite_id; a row is drawn checked exactly when its favorite_id is a key here, so
     * the map's values are not read by this controller.
     */
    var favoriteCheckedList: Map<Int, FavoritesBean> = LinkedHashMap()
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * One instance is passed to every item model, which lets one row's swipe close the others.
     */
    private var swipeUiMediator: SwipeUiMediator = SwipeUiMediator()
    val processCountdownHelper = ProcessCountdownHelper()

    override fun buildModels() {
        // Reset runs before any obtainHelper call in this build, so helpers are handed out afresh
        // by index on every rebuild.
        processCountdownHelper.reset()
        favorites.forEachIndexed { index, favoritesBean ->
            val countdownHelper = processCountdownHelper.obtainHelper(
                index,
                favoritesBean.order_status,
                favoritesBean.tk_type
            )

            // The id joins favorite_id and index, e.g. favorite 42 at index 3 gives
            // "FavoriteItemModel42_3", so the same favorite at a new position gets a new id.
            FavoriteItemModel_()
                .id("${FavoriteItemModel::class.java.simpleName}${favoritesBean.favorite_id}_$index")
                .mSwipeUiMediator(swipeUiMediator)
                .mIndex(index)
                .mFavoriteItem(favoritesBean)
                .mIsChecked(favoriteCheckedList.containsKey(favoritesBean.favorite_id))
                .mIsEditMode(isEditMode)
                .mListener(favoriteItemListener)
                .mCountdownHelper(countdownHelper)
                .addTo(this)
        }

        // The footer is added only when loadMore is true and the list is non-empty; an empty list
        // never shows it.
        FavoriteLoadMoreModel_()
            .id(FavoriteLoadMoreModel::class.java.simpleName)
            .addIf(loadMore && favorites.isNotEmpty(), this)
    }

    /**
     * Call when the hosting view is destroyed so the mediator drops the row views it tracked.
     */
    fun onDestroyView() {
        KLog.i(TAG, "onPause")
        swipeUiMediator.clearReferences()
    }
}
