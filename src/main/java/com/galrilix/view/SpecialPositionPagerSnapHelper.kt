/*
 * Extends PagerSnapHelper so a subclass hears every scroll-state change and, once scrolling stops,
 * the adapter position of the view the helper would snap to. handleScrollState runs before
 * onSnapPositionChanged for the idle state.
 */
package com.galrilix.view

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

abstract class SpecialPositionPagerSnapHelper : PagerSnapHelper() {
    abstract fun onSnapPositionChanged(position: Int)

    abstract fun handleScrollState(newState: Int)

    private var attachedView: RecyclerView? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // The listener must be removed before attachedView is replaced, or the old RecyclerView
        // keeps notifying this helper.
        scrollListener?.let { attachedView?.removeOnScrollListener(it) }
        super.attachToRecyclerView(recyclerView)
        attachedView = recyclerView
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                handleScrollState(newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When no snap view exists at idle, for example in an empty list, the position
                    // callback is skipped.
                    val snapView = findSnapView(recyclerView.layoutManager!!) ?: return
                    val snapPosition = recyclerView.layoutManager?.getPosition(snapView) ?: 0
                    onSnapPositionChanged(snapPosition)
                }
            }
        }.also { recyclerView?.addOnScrollListener(it) }
    }
}
