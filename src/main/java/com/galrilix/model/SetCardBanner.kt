/*
 * Wraps a list of banners, each pairing an image with an action.
 */
package com.galrilix.model

data class SetCardBanner(
    val banners: List<BannersBean> = emptyList()
) {
    data class BannersBean(
        val img: String = "",
        val action: String = ""
    )
}
