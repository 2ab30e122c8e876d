package com.galrilix.model

/**
 * views_count: 在線人數
 * data_ts: 更新時間
 */
class LiveStreamingViewsBean(
    val is_live: Int = 0,
    val views_count: Int = 0,
    val data_ts: Long = 0
)
