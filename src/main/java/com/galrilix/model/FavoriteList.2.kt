package com.galrilix.model

fun MutableList<FavoriteList.FavoritesBean>.expireFavorites() =
    filter { it.order_status == "END" || it.product_id == 0 || it.mbranch_id > 0 || it.hotel_id > 0 }

fun FavoriteList.FavoritesBean.checkIsPayProduct(): Boolean = product_id == 0 && group_id > 0 && mbranch_id > 0


/**
 * An empty list gives "initial"; otherwise the last entry's favorite_id as a string.
 */
fun MutableList<FavoriteList.FavoritesBean>.lastFid() =
    if (size > 0) this.last().favorite_id.toString() else "initial"
