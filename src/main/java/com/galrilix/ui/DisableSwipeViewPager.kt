/*
 * Pages horizontally like a ViewPager, but drops all touch input unless isSwipeEnabled is set.
 * While the flag is false, pages change only from code.
 */
package com.galrilix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class DisableSwipeViewPager(context: Context?,
                            attrs: AttributeSet?): ViewPager(context!!,
                                                             attrs) {
    /**
     * Starts false, so a new pager ignores swipes until a caller sets this to true.
     */
    var isSwipeEnabled = false
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeEnabled) {
            super.onInterceptTouchEvent(event)
        }
        else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeEnabled) {
            super.onTouchEvent(event)
        }
        else {
            false
        }
    }
}
