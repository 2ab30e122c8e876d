/*
 * Wires a swipeable row and its fixed action view to a SwipeListener: attach installs click
 * handlers and a SwipeTouchListener, detach removes the touch handling, and setTouchLocked
 * forwards to that listener.
 */
package com.galrilix.favorite.swipe

import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

internal class SwipeHelper {

    private var swipeViewRef: WeakReference<View>? = null
    private var touchListener: SwipeTouchListener? = null

    fun attach(swipeView: ViewGroup, fixedActionView: View, swipeListener: SwipeListener) {
        fixedActionView.setOnClickListener { view -> onFixedActionClick(swipeListener, fixedActionView, view) }
        // An existing listener is reused, keeping the swipeListener and action view it was built
        // with, until detach clears it.
        touchListener = touchListener ?: SwipeTouchListener(swipeListener, fixedActionView)
        swipeView.setOnTouchListener(touchListener)
        // Since the touch listener consumes events while unlocked, this click handler only gets
        // taps when touch is locked.
        swipeView.setOnClickListener { view -> onSwipeViewClick(swipeListener, swipeView, view) }
        swipeViewRef = WeakReference(swipeView)
    }

    fun detach() {
        swipeViewRef?.get()?.setOnTouchListener(null)
        touchListener = null
    }

    fun setTouchLocked(locked: Boolean) {
        touchListener?.setLocked(locked)
    }

    companion object {

        private fun onFixedActionClick(swipeListener: SwipeListener,fixedActionView: View, view: View?) {
            swipeListener.onFixedActionClick(fixedActionView)
        }

        private fun onSwipeViewClick(swipeListener: SwipeListener,swipeView: ViewGroup, view: View?) {
            swipeListener.onSwipeClick(swipeView)
        }
    }
}
