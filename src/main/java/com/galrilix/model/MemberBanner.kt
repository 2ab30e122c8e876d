/*
 * Pairs an optional alert, null by default, with a mutable banner list.
 */
package com.galrilix.model

data class MemberBanner(
    val alert: AlertBean? = null,
    val banners: ArrayList<Banner> = arrayListOf()
) {
    data class AlertBean(
        val content: String? = null,
        val action: String? = null
    )
}
