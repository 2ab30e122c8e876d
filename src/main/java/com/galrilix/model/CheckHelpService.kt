/*
 * Nested config for a help service: an enable flag, a URL, and a validity window split into day
 * and hour ranges.
 */
package com.galrilix.model

data class CheckHelpService(
    val enable: Int = 0,
    val url: String = "",
    val valid: ValidBean = ValidBean()
) {
    data class ValidBean(
        val day: DayBean = DayBean(),
        val hour: HourBean = HourBean()
    ) {
        data class DayBean(
            val start: Int = 0,
            val end: Int = 0
        )
        /**
         * Hour bounds stay strings, unlike the integer day bounds.
         */
        data class HourBean(val start: String = "", val end: String = "")
    }
}
