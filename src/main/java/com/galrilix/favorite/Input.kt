/*
 * Declares the actions the favorites screen sends to its view model: refresh and lifecycle hooks,
 * paging, filtering, item clicks, check toggles, removal requests and impression tracking. Methods
 * that remove or track take an Activity, which the implementation passes to its tracking calls.
 */
package com.galrilix.favorite

import android.app.Activity
import com.galrilix.model.FavoriteList

interface Input {

    fun setNeedToRefreshData()

    fun setEditMode(editMode: Boolean)

    fun removeExpireFavoriteItems(activity: Activity)

    fun removeFavoriteIfNeed()

    fun removeFavorite(activity: Activity, favoriteItem: FavoriteList.FavoritesBean)

    fun initView()

    fun loadMore()

    fun onClickFavoriteItem(activity: Activity, position: Int, favoriteItem: FavoriteList.FavoritesBean)

    fun removeCheckedFavoriteItems(activity: Activity)

    fun onClickFilterMenu(filterIndex: Int)

    fun trackInflateFavoriteItem(activity: Activity, position: Int, favoriteItem: FavoriteList.FavoritesBean)

    fun onCheckedFavoriteItem(position: Int, favoriteItem: FavoriteList.FavoritesBean, isChecked: Boolean)
}
