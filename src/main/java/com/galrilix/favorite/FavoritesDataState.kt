/*
 * Immutable snapshot of filter channel, total count and edit mode, changed through copy.
 */
package com.galrilix.favorite

data class FavoritesDataState(
    val channel: Int = 0,
    val totalFavoriteCount: Int = 0,
    val isEditMode: Boolean = false
)
