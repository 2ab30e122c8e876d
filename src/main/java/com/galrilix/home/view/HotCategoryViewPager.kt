/*
 * A ViewPager that takes over a gesture from its children once the finger moves more than 30
 * pixels sideways from where it went down, and sizes its own height to its tallest child. Touch
 * interception and measurement are independent of each other.
 */
package com.galrilix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class HotCategoryViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {

    private var touchStartX: Float = 0.toFloat()

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The base pager runs first on every event, so it keeps tracking the gesture even when
        // this method returns true early.
        val baseResult = super.onInterceptTouchEvent(event)

        val x = event.x

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = x
            }

            MotionEvent.ACTION_MOVE -> {
                val xDiff = Math.abs(x - touchStartX)
                // Only horizontal distance counts: a down at x=100 and a move to x=135 gives 35,
                // which intercepts, while a long vertical move leaves the base result in charge.
                if (xDiff > 30) {
                    return true
                }
            }
        }

        return baseResult
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0

        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // UNSPECIFIED lets each child report its natural height; with no children the height
            // stays 0.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) height = h
        }

        // EXACTLY fixes the pager at the tallest page, so pages of 200 and 320 pixels give a
        // 320-pixel pager.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }

    companion object
}
