/*
 * Lists reservable times as longs, with optional notices that may be null.
 */
package com.galrilix.model.takeaway

data class TogoAvailableDate(
    val reserve_times: List<Long> = listOf(),
    val togo_notice: List<String>? = null
)
