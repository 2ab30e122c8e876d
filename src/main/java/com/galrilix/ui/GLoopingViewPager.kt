/*
 * Extends ViewPager into a carousel that can loop, advance on its own and size itself. In loop
 * mode the adapter count is treated as the real pages plus one copy at each end. The scroll-state
 * listener jumps from a copy to its real page once scrolling settles, and toRealPosition maps raw
 * positions back to real pages for pageScrollListener. Auto-scroll is a chain on one Handler:
 * startAutoScroll posts the runnable, the runnable moves the page, and onPageSelected reposts it
 * while autoScrolling is set. onMeasure either fixes the height from aspectRatio with side padding
 * or sizes the pager to its tallest child.
 */
package com.galrilix.ui

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.socks.library.KLog
import kotlin.math.roundToInt

open class GLoopingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Receives the mapped real position and the fraction, from 0 up to 1, scrolled toward the next
     * page.
     */
    var pageScrollListener: ((pos: Int, offsetPercent: Float) -> Unit)? = null
    private var previousScrollState = 0
    private var scrollState = ViewPager.SCROLL_STATE_IDLE
    /**
     * Holds the selected raw position, which onPageSelected writes and the auto-scroll runnable
     * advances; in loop mode it is an adapter position, not a real page index.
     */
    var currentPage = 0
    var loopEnabled = true
    var autoScrollEnabled = true
    private var autoScrolling = false
    private var measureChildHeight = true
    var aspectRatio = 2.17f // width / height
    /**
     * Side padding is 10% of the screen width, for example 108px on a 1080px screen, and is
     * computed once on first use.
     */
    private val padding:Int by lazy {
        (context.resources.displayMetrics.widthPixels * 0.1).toInt()
    }
    var maxRatio = 1.59f

    private var autoScrollDelay = 3000 // ms
    private val handler = Handler()

    /**
     * The runnable does not repost itself, because onPageSelected schedules the next run. When it
     * returns without changing the page, nothing is rescheduled.
     */
    private val autoScrollRunnable = Runnable {
        if (adapter != null && autoScrollEnabled) {
            val count = adapter?.count ?: 0
            if (count >= 2) {
                // Without looping, the page wraps from the last one to 0, so with 4 pages
                // currentPage 3 becomes 0. With looping it only increments, because the idle
                // handler moves a landing on the end copy back to page 1.
                if (!loopEnabled)
                    currentPage = if (adapter?.count ?: -1 == currentPage + 1)
                        0
                    else
                        currentPage + 1
                else
                    currentPage++
                setCurrentItem(currentPage, true)
            }
        }
    }

    init {
        setupPageListener()
    }

    /**
     * With N real pages the adapter count is N+2. Raw 0, the last-page copy, maps to N-1; raw N+1,
     * the first-page copy, maps to 0; every other position maps to position-1. For example, count
     * 5 maps 0→2, 4→0 and 2→1.
     */
    fun toRealPosition(position: Int): Int {
        if (!loopEnabled || adapter == null)
            return position
        return if (position == 0)
            adapter!!.count - 1 - 2
        else if (position > adapter!!.count - 2)
            0
        else
            position - 1
    }

    private fun setupPageListener() {
        addOnPageChangeListener(object : OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
                previousScrollState = scrollState
                scrollState = state
                // The swap waits until scrolling is idle so that it happens after the animation
                // has landed, and setCurrentItem without smooth scroll hides the jump. With count
                // 5, landing on 0 jumps to 3 and landing on 4 jumps to 1.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE && loopEnabled) {
                    if (adapter == null) return
                    val count = adapter?.count ?: 0
                    if (count < 2) return
                    val curItem = currentItem
                    if (curItem == 0) {
                        setCurrentItem(count - 2, false)
                    } else if (curItem == count - 1) {
                        setCurrentItem(1, false)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                pageScrollListener?.invoke(toRealPosition(position), positionOffset)
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                // The delay restarts on every selection, including user swipes, so the next
                // auto-advance comes autoScrollDelay ms after the latest page change.
                if (autoScrolling) {
                    handler.removeCallbacks(autoScrollRunnable)
                    handler.postDelayed(autoScrollRunnable, autoScrollDelay.toLong())
                }
            }
        })
        // Raw position 1 is the first real page in loop mode; setAdapter repeats this step for
        // each new adapter.
        if (loopEnabled) {
            setCurrentItem(1, false)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        if (aspectRatio > 0) {
            // 依寬高比固定高度
            val heightSize = (widthSize / aspectRatio).roundToInt()
            val newWiddWodeSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
            val newHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)

            setPadding(padding, 0, padding, 0)
            // When maxRatio is set and differs from aspectRatio, children taller than heightSize
            // are narrowed. This first pass measures each child at the padded width with unbounded
            // height.
            if (maxRatio > 0 && maxRatio != aspectRatio) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                val childWidthSize = widthSize - paddingLeft - paddingRight
                KLog.i("GLoopingViewPager", "mPadding:$padding")
                KLog.i("GLoopingViewPager", "paddingLeft:" + paddingLeft)
                KLog.i("GLoopingViewPager", "paddingRight:" + paddingRight)
                KLog.i("GLoopingViewPager", "childWidthSize:$childWidthSize")
                var widthSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY)
                var i = 0
                while (i < childCount) {
                    val child = getChildAt(i)
                    child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                    val h = child.measuredHeight
                    val w = child.measuredWidth
                    // The padded width is shrunk so the child keeps its w/h ratio at heightSize,
                    // and the child is centred. An 864x600 child with heightSize 498 gives floorW
                    // 717 and absW 182 on each side of 1080px. Each oversized child overwrites the
                    // padding, so the last one measured wins.
                    if (h > 0 && h > heightSize) {
                        // math floor W
                        val floorW = Math.floor(heightSize * (w.toFloat() / h.toFloat()).toDouble())
                        val absW = ((widthSize - floorW) / 2).roundToInt()
                        setPadding(absW, paddingTop, absW, paddingBottom)
                        widthSpec = MeasureSpec.makeMeasureSpec(widthSize - paddingLeft - paddingRight, MeasureSpec.EXACTLY)
                        child.measure(widthSpec, heightMeasureSpec)
                        // 縮小寬度後重新量測同一個子頁
                        i++
                        continue
                    }
                    i++
                }
            }
            // Whatever the children were measured at, the pager itself is measured at exactly
            // widthSize by heightSize.
            super.onMeasure(newWiddWodeSpec, newHeightSpec)
        } else {
            var heightSpec = heightMeasureSpec
            if (measureChildHeight) {
                val mode = MeasureSpec.getMode(heightMeasureSpec)
                // An EXACTLY height spec is kept as it is. Only a free or bounded height is
                // replaced by the tallest child plus vertical padding.
                if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
                    // 以子頁最大高度決定高度
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                    var height = 0
                    val childWidthSize = widthSize - paddingLeft - paddingRight
                    val widthSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY)
                    for (i in 0 until childCount) {
                        val child = getChildAt(i)
                        child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                        val h = child.measuredHeight
                        if (h > height)
                            height = h
                    }
                    heightSpec = MeasureSpec.makeMeasureSpec(height + paddingTop + paddingBottom, MeasureSpec.EXACTLY)
                }
            }
            super.onMeasure(widthMeasureSpec, heightSpec)
        }
    }

    // 循環模式從第一個實際頁面開始
    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        if (loopEnabled) {
            setCurrentItem(1, false)
        }
    }

    /**
     * The first advance comes autoScrollDelay ms later. After that, onPageSelected keeps
     * rescheduling until stopAutoScroll clears the flag and removes the pending post.
     */
    fun startAutoScroll() {
        autoScrolling = true
        handler.postDelayed(autoScrollRunnable, autoScrollDelay.toLong())
    }

    fun stopAutoScroll() {
        autoScrolling = false
        handler.removeCallbacks(autoScrollRunnable)
    }


}
