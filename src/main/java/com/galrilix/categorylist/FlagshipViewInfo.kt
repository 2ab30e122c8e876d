/*
 * Display-ready values for one flagship product card, built by FlagshipViewInfoFactory.
 */
package com.galrilix.categorylist

data class FlagshipViewInfo(
    val img: String? = null,
    val productName: String = "",
    val productPrice: String = "",
    val productOriginPrice: String = "",
    val isShowPriceUp: Boolean = false,
    val soldOutImg: Int? = null
)
