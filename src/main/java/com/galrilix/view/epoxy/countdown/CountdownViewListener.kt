/*
 * A callback that gets snapshots: onTick while time remains, onFinished after.
 */
package com.galrilix.view.epoxy.countdown

interface CountdownViewListener<T : CountdownViewInfo> {
    fun onTick(info: T)

    fun onFinished(info: T)
}
