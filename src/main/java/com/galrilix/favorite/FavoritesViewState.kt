package com.galrilix.favorite

/**
 * One-shot view events of the favourites screen (written from FavoriteViewModel and FavoriteFragment,
 * which set and read them); the fragment puts Idle back once an event is handled.
 */
sealed class FavoritesViewState {
    object Idle : FavoritesViewState()

    data class OpenStoreDetailPage(val productId: Int, val groupId: Int) : FavoritesViewState()

    data class OpenAction(val action: String) : FavoritesViewState()

    data class ShowMsgAlert(val messageResId: Int) : FavoritesViewState()
}
