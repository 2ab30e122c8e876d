/*
 * Holds banner ad data whose actionUri builds a link from action, appending subject and
 * event_detail_url as query pairs only when they have text.
 */
package com.galrilix.model

import android.net.Uri
import android.text.TextUtils

data class Banner(
        val bi_id: Int = 0,
        val ad_position: Int = 0,
        val city_id: Int = 0,
        val open_type: Int = 0,
        val subject: String = "",
        val link_event: String = "",
        val img_event_ext: String = "",
        val img: String = "",
        val event_banner_img: String = "",
        val event_detail_url: String = "",
        val action: String = ""

) {
    val actionUri: Uri
        get() {
            // For example, action "a?x=1" with subject "s" and an empty event_detail_url gives
            // "a?x=1&subject=s"; the values are appended without encoding.
            var url = action
            if (!TextUtils.isEmpty(subject)) url += "&subject=$subject"
            if (!TextUtils.isEmpty(event_detail_url)) url += "&event_detail_url=$event_detail_url"
            return Uri.parse(url)
        }
}
