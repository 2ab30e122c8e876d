/*
 * WebView that acts as a nested scrolling child, so a scrolling parent can take vertical drags
 * before and after the page scrolls. On each move, onTouchEvent first offers the drag to the
 * parent, then works out how much the page can scroll and reports the rest back through
 * dispatchNestedScroll. totalOffsetY adds up how far the view itself has moved in the window
 * during one gesture, and is used to shift event positions so WebView sees steady coordinates.
 * Every NestedScrollingChild method delegates to childHelper, which each constructor creates.
 */
package com.galrilix.view.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.view.MotionEventCompat
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

import com.galrilix.view.GalrilixWebView

import kotlin.math.max

class GalrilixNestedScrollWebView : GalrilixWebView, NestedScrollingChild {


    private var lastMotionY: Int = 0
    private var totalOffsetY: Int = 0

    private var childHelper: NestedScrollingChildHelper? = null

    /**
     * A null context fails here on the !! before the view exists.
     */
    constructor(context: Context?) : super(context!!) {
        initNestedScrolling()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initNestedScrolling()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        initNestedScrolling()
    }

    private fun initNestedScrolling() {
        childHelper = NestedScrollingChildHelper(this)
        // Goes through the overridden setter, which needs childHelper, so the helper must be
        // created on the line above.
        isNestedScrollingEnabled = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The copy is recycled at the end on every path, since no branch returns early.
        val motionEvent = MotionEvent.obtain(event)
        val action = MotionEventCompat.getActionMasked(event)

        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with no accumulated window shift.
            totalOffsetY = 0
        }
        var retValue = false
        val y = event.y.toInt()
        // Shifts the original event by the accumulated shift; the MOVE branch passes the copy
        // taken before this shift instead.
        event.offsetLocation(0f, totalOffsetY.toFloat())
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastMotionY = y
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                retValue = super.onTouchEvent(event)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Nested scrolling with the parent is also started when a second pointer comes down.
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                retValue = super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                stopNestedScroll()
                retValue = super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up, e.g. lastMotionY 500 and y 470 give 30.
                var deltaY = lastMotionY - y
                // scrollOffset receives what the parent consumed; if the parent takes 10 of 30,
                // the page is left with 20.
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                    deltaY -= scrollOffset[1]
                    motionEvent.offsetLocation(0f, scrollConsumed[1].toFloat())
                    totalOffsetY += scrollConsumed[1]
                }
                // The view's own shift in the window is removed so the next move is measured in
                // the same frame.
                lastMotionY = y - scrollConsumed[1]
                val oldY = scrollY
                // The page cannot scroll above 0: with scrollY 5 and deltaY -20, dyConsumed is -5
                // and -15 is offered to the parent as unconsumed.
                val newScrollY = max(0, oldY + deltaY)
                val dyConsumed = newScrollY - oldY
                if (dispatchNestedScroll(0, dyConsumed, 0, deltaY - dyConsumed, scrollConsumed)) {
                    lastMotionY -= scrollConsumed[1]
                    motionEvent.offsetLocation(0f, scrollConsumed[1].toFloat())
                    totalOffsetY += scrollConsumed[1]
                }
                retValue =  super.onTouchEvent(motionEvent)
            }
            else -> {}
        }
        motionEvent.recycle()
        return retValue
    }

    /**
     * dispatchNestedPreScroll fills scrollOffset with the parent's consumed dx/dy, while
     * scrollConsumed is passed as offsetInWindow and receives how far the view moved on screen.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper!!.setNestedScrollingEnabled(enabled)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper!!.isNestedScrollingEnabled()
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper!!.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        childHelper!!.stopNestedScroll()
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper!!.hasNestedScrollingParent()
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int,
                                      dxUnconsumed: Int, dyUnconsumed: Int,
                                      offsetInWindow: IntArray?): Boolean {
        return childHelper!!.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?,
                                         offsetInWindow: IntArray?): Boolean {
        return childHelper!!.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float,
                                     consumed: Boolean): Boolean {
        return childHelper!!.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper!!.dispatchNestedPreFling(velocityX, velocityY)
    }

    companion object {
        val tag = GalrilixNestedScrollWebView::class.java.simpleName
    }
}
