/*
 * An immutable product-cell snapshot holding the display text and a resolved color int.
 */
package com.galrilix.view.epoxy.countdown

data class ProductCellCountdownViewInfo(
    val text: String,
    val textColor: Int
) : CountdownViewInfo
