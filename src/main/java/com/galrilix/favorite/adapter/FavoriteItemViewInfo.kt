/*
 * Holds the ready-to-display values for one favorite row: visibility flags, resource ids, text
 * sizes and strings. FavoritesViewInfoConverter.createViewInfo fills it by position, so its field
 * order must match that call.
 */
package com.galrilix.favorite.adapter

data class FavoriteItemViewInfo(
    val checkImgVisible: Boolean,
    val checkImgRes: Int,
    val finalPriceTextSize: Float,
    val priceUpTextSize: Float,
    val productImgUrl: String,
    val productName: String,
    val orgPriceText: String,
    val finalPriceTextVisible: Boolean,
    val finalPriceText: String,
    val priceUpTextVisible: Boolean,
    val preferentialTextVisible: Boolean,
    val preferentialText: String,
    val spotBackgroundColor: Int,
    val spotNameText: String,
    val slashVisible: Boolean,
    val extraLabelText: String,
    val specialText: String,
    val specialTextVisible: Boolean,
    val isShowCountdown: Boolean
)
