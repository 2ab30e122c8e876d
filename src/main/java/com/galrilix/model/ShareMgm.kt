/*
 * Share details: title, secret, integer method and a nested title/content/link payload, all
 * defaulting to empty or zero.
 */
package com.galrilix.model

data class ShareMgm(
    val share_title: String = "",
    val share_secret: String = "",
    val share_method: Int = 0,
    val share_data: ShareDataBean = ShareDataBean()
) {
    data class ShareDataBean(
        val title: String = "",
        val content: String = "",
        val link: String = ""
    )
}
