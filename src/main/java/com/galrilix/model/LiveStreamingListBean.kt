/*
 * Holds a live-stream listing parsed by Gson, with the JSON keys live_now, live_review and
 * live_preview mapped to three lists that share one item type.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class LiveStreamingListBean(
    @SerializedName("live_now")
    val liveNowBean: List<LiveVideoBean> = listOf(),
    @SerializedName("live_review")
    val liveReviewBean: List<LiveVideoBean> = listOf(),
    @SerializedName("live_preview")
    val livePreviewBean: List<LiveVideoBean> = listOf()
) {
    /**
     * Every field has a default, so a key missing from the JSON leaves an empty string or zero.
     */
    data class LiveVideoBean(
        val live_id: String = "",
        val title: String = "",
        val img: String = "",
        val video_id: String = "",
        val data_source: String = "",
        val show_times: String = "",
        val is_live: Int = 0,
        val action: String = "",
    )
}
