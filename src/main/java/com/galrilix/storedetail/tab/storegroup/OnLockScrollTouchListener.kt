/*
 * Turns raw touch events into lock and unlock requests, leaving the lock state itself to
 * subclasses through isLocked and setLocked. onTouch records where a gesture starts. It toggles
 * the lock when a second pointer lands far enough from the first, or when a non-final pointer
 * lifts. On the final lift it decides by swipe direction. It returns false for every event except
 * one pointer-down case, so the view still receives the touches.
 */
package com.galrilix.storedetail.tab.storegroup

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.galrilix.util.WebViewSwipeUtil
import com.socks.library.KLog

abstract class OnLockScrollTouchListener() : View.OnTouchListener {
    private var startX: Float = 0.toFloat()
    private var startY: Float = 0.toFloat()
    private var endX: Float = 0.toFloat()
    private var endY: Float = 0.toFloat()
    /**
     * Starts true. Only a pointer-down clears it, and a pointer-up or the final up sets it again.
     */
    private var swipeReady: Boolean = false

    abstract val isLocked: Boolean

    init {
        this.startX = 0f
        this.endX = 0f
        this.startY = 0f
        this.endY = 0f
        this.swipeReady = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val action = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                KLog.i("detect down")
            }

            MotionEvent.ACTION_MOVE -> {
                KLog.i("detect move")
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // Distance between the first two pointers
                val finalX = event.getX(0) - event.getX(1)
                val finalY = event.getY(0) - event.getY(1)
                // This is the straight-line distance between the two pointers. For example,
                // pointers at (0,0) and (6,8) give 10, which is not above the 10f threshold, so no
                // toggle happens.
                val touchMajor = Math.sqrt((finalX * finalX + finalY * finalY).toDouble()).toFloat()

                if (touchMajor > 10.0f && !swipeReady) {
                    KLog.i("detect Zooming")
                    setLocked(!isLocked)
                    // Zero marks the start as spent, so the coming ACTION_UP returns before any
                    // swipe check.
                    startX = 0.0f
                    return true
                }
                swipeReady = false
            }

            MotionEvent.ACTION_POINTER_UP -> {
                KLog.i("detect leave screen")
                setLocked(!isLocked)
                swipeReady = true
            }

            MotionEvent.ACTION_UP -> {
                // Zero serves as the marker for no recorded start, so a down landing exactly at x
                // = 0 is also treated as none.
                if (startX == 0f) {
                    return false
                }

                endX = event.x
                endY = event.y
                val direction = WebViewSwipeUtil.getDirection(startX, startY, endX, endY)
                if (direction == WebViewSwipeUtil.Direction.left
                        || direction == WebViewSwipeUtil.Direction.right) {
                    KLog.i("detect Left Right swipe")
                    setLocked(!isLocked)
                } else {
                    KLog.i("detect down up swipe")
                    setLocked(true)
                }

                swipeReady = true
            }

            else -> {
            }
        }
        return false
    }

    abstract fun setLocked(locked: Boolean)
}
