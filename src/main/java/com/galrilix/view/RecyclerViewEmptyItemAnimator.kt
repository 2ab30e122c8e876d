/*
 * Every animate call reports its finish immediately and returns false, which tells RecyclerView
 * that no runPendingAnimations pass is needed. For the same reason, runPendingAnimations,
 * endAnimation and endAnimations do nothing and isRunning always returns false.
 */
package com.galrilix.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Item animator that finishes every item change at once, without animation.
 */
class RecyclerViewEmptyItemAnimator : SimpleItemAnimator() {
    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        dispatchAddFinished(holder)
        return false
    }

    override fun animateMove(holder: RecyclerView.ViewHolder?, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        dispatchAddFinished(holder)
        return false
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
        dispatchRemoveFinished(holder)
        return false
    }

    /**
     * The second argument marks which holder is the old one: true for oldHolder, false for
     * newHolder.
     */
    override fun animateChange(oldHolder: RecyclerView.ViewHolder?, newHolder: RecyclerView.ViewHolder?, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        dispatchChangeFinished(oldHolder, true)
        dispatchChangeFinished(newHolder, false)
        return false
    }

    override fun runPendingAnimations() {
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
    }

    override fun endAnimations() {}
    override fun isRunning(): Boolean {
        return false
    }
}
