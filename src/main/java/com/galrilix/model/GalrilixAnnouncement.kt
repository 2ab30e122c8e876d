/*
 * Holds announcement text with start and end timestamps, each defaulting to zero or empty.
 */
package com.galrilix.model

data class GalrilixAnnouncement (
    val start_ts: Long = 0L,
    val end_ts: Long = 0,
    val announcement: String = "",
)
