/*
 * Adds emptiness checks to ArpuInfoBean: a sub-part counts as present only when its arpu_period
 * has text, and the whole bean is empty when neither part is present.
 */
package com.galrilix.model

fun ArpuInfoBean.ArpuUnregistered.isNotEmpty(): Boolean {
    if (this != ArpuInfoBean.ArpuUnregistered() && arpu_period.isNotEmpty()) {
        return true
    }
    return false
}

fun ArpuInfoBean.ArpuRegisterBean.isNotEmpty(): Boolean {
    if (this != ArpuInfoBean.ArpuRegisterBean() && arpu_period.isNotEmpty()) {
        return true
    }
    return false
}

fun ArpuInfoBean.isEmpty(): Boolean {
    if (arpu_register.isNotEmpty() || arpu_unregistered.isNotEmpty()) {
        return false
    }

    return true
}
