/*
 * Draws one dot per real page in a LinearLayout and keeps the selected dot in step with a looping
 * ViewPager. setItemCount must receive the real page count before buildIndicators runs.
 * buildIndicators registers this object as a page listener and creates the dots. onPageSelected
 * then maps each raw pager position to a dot index and updates the selected state, and refresh
 * rebuilds the row and restores the last selection.
 */
package com.galrilix.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

class InfiniteIndicator(context: Context,
                        containerView: LinearLayout,
                        private val viewPager: ViewPager,
                        private var indicatorDrawable: Int) : ViewPager.OnPageChangeListener {
    private val defaultSizeDp = 7//dp
    private val defaultMarginDp = 5//dp
    private val context: Context? = context
    private val mContainer: LinearLayout? = containerView

    private var spacingRes: Int = 0
    private var sizeRes: Int = 0
    private var itemCount: Int = 0
    private var currentPosition: Int = 0

    fun buildIndicators() {
        // With no container or a count of zero, nothing is built and no page listener is
        // registered.
        if (mContainer == null || itemCount <= 0) {
            return
        }

        viewPager.addOnPageChangeListener(this)

        if (context == null) {
            return
        }

        val res = context.resources ?: return

        mContainer.removeAllViews()

        for (i in 0 until itemCount) {
            val indicator = View(context)
            val size: Int
            if (sizeRes != 0) {
                size = res.getDimensionPixelSize(sizeRes)
            } else {
                // Density is applied before rounding: at 2.625 a dot is about 18px.
                size = (res.displayMetrics.density * defaultSizeDp).toInt()
            }

            var margin: Int

            if (spacingRes != 0) {
                margin = res.getDimensionPixelSize(spacingRes)
            } else {
                margin = (res.displayMetrics.density * defaultMarginDp).toInt()
            }

            val params = LinearLayout.LayoutParams(size, size)

            //reset first margin
            if (i == 0) {
                // The first dot gets no left margin, so the row starts flush and spacing sits only
                // between dots. At density 2.625 the default gap is 13px.
                margin = 0
            }

            params.setMargins(margin, 0, 0, 0)
            indicator.layoutParams = params
            indicator.setBackgroundResource(indicatorDrawable)
            // The row starts with the first dot selected.
            indicator.isSelected = i == 0
            mContainer.addView(indicator)
        }
    }

    /**
     * Selects exactly the child at currentPosition; a position outside the row leaves every dot
     * unselected.
     */
    fun selectIndicator(currentPosition: Int) {
        if (mContainer != null) {
            val count = mContainer.childCount
            var v: View?
            for (i in 0 until count) {
                v = mContainer.getChildAt(i)
                v.isSelected = i == currentPosition
            }
        }
    }

    fun setItemCount(count: Int) {
        itemCount = count
    }

    /**
     * buildIndicators resets the selection to the first dot, so the stored position is applied
     * again afterwards.
     */
    fun refresh() {
        buildIndicators()
        selectIndicator(currentPosition)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Maps looping positions to dots: 1→0, itemCount+1 (the first-page copy)→0, and position
        // 0 (the last-page copy)→itemCount-1. itemCount must be nonzero here.
        currentPosition = ((position-1) % itemCount + itemCount) % itemCount
        selectIndicator(currentPosition)
    }
}
