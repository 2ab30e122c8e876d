/*
 * Paging snap helper that installs its item decoration and a scroll listener on the list it is
 * attached to. Each time scrolling comes to rest, it reports the snapped item's position to the
 * subclass through onSnapPositionChanged.
 */
package com.galrilix.storeMap.map.adapter.snapHelper

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

abstract class StoreMapPagerSnapHelper(val decoration: RecyclerView.ItemDecoration) : PagerSnapHelper() {
    private var attachedRecyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Attaching the same list again returns early, so the decoration and listener are never
        // added twice.
        if (recyclerView === attachedRecyclerView) return
        super.attachToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
        recyclerView?.addItemDecoration(decoration)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When there is no snap view, this idle state produces no callback.
                    val snapView: View = findSnapView(recyclerView.layoutManager!!)
                            ?: return
                    val position = recyclerView.layoutManager?.getPosition(snapView) ?: 0
                    onSnapPositionChanged(position)
                }
            }
        })
    }

    abstract fun onSnapPositionChanged(position: Int)
}
