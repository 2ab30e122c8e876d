/*
 * Exposes the screen's state as mutable state flows that the view model writes and the UI
 * collects: list contents, expired items, selection keyed by favorite id, navigation events and
 * request status.
 */
package com.galrilix.favorite

import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.model.FavoriteList
import kotlinx.coroutines.flow.MutableStateFlow

interface Output {
    val dataState: MutableStateFlow<FavoritesDataState>

    val expireFavorites: MutableStateFlow<List<FavoriteList.FavoritesBean>>

    val viewState: MutableStateFlow<FavoritesViewState>

    val checkedFavorites: MutableStateFlow<Map<Int, FavoriteList.FavoritesBean>>

    val apiViewState: MutableStateFlow<ApiViewState>

    val favorites: MutableStateFlow<List<FavoriteList.FavoritesBean>>
}
