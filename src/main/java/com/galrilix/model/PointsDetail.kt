/*
 * Wraps a list of points entries, which defaults to empty.
 */
package com.galrilix.model

data class PointsDetail(
        val points_detail: List<PointsDetailBean> = emptyList()
) {

    /**
     * Timestamps and points counts are kept as plain strings, not parsed numbers or dates.
     */
    data class PointsDetailBean(
            val create_ts: String = "",
            val expiry_ts: String = "",
            val title: String = "",
            val used_points: String = ""
    )
}
