/*
 * Describes one promo entry by name, image and action strings.
 */
package com.galrilix.model

data class PromoListItem(
        val name: String = "",
        val image: String = "",
        val action: String = ""
)
