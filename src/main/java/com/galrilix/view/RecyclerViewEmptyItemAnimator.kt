package com.galrilix.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Item animator that finishes every item change at once, without animation.
 */
class RecyclerViewEmptyItemAnimator : SimpleItemAnimator() {
    /**
     * No hook keeps a holder in this class, so the empty overrides below have no queued work to
     * run or end.
     */
    override fun w(holder: RecyclerView.ViewHolder?): Boolean {
        A(holder)
        return false
    }

    override fun y(holder: RecyclerView.ViewHolder?, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        A(holder)
        return false
    }

    override fun z(holder: RecyclerView.ViewHolder?): Boolean {
        G(holder)
        return false
    }

    override fun x(oldHolder: RecyclerView.ViewHolder?, newHolder: RecyclerView.ViewHolder?, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        C(oldHolder, true)
        C(newHolder, false)
        return false
    }

    override fun u() {
    }

    override fun j(item: RecyclerView.ViewHolder) {
    }

    override fun k() {}
    override fun p(): Boolean {
        return false
    }
}
