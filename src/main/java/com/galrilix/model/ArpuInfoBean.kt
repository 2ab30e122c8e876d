/*
 * Models ARPU info as two nested data classes, one per registration state, with every field
 * defaulted so that an absent part becomes an all-default instance, which the extension checks
 * treat as empty.
 */
package com.galrilix.model

data class ArpuInfoBean(
    val arpu_unregistered: ArpuUnregistered = ArpuUnregistered(),
    val arpu_register: ArpuRegisterBean = ArpuRegisterBean()
) {
    data class ArpuUnregistered(
        val arpu_period: String = "",
        val message: String = "",
        val label: String = "",
        val action: String = ""
    )

    data class ArpuRegisterBean(
        val arpu_period: String = "",
        val arpu_register_time: String = "",
        val upgrade_text: String = "",
        val upgrade_text_color: String = "",
        val cumulative_verification_amount: Int = 0,
        val cumulative_verification_count: Int = 0,
        val action:String = ""
    )
}
