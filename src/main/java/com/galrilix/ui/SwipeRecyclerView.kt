/*
 * Handles a swipe in two steps. onInterceptTouchEvent records where a press lands and which row
 * container is under it, and takes the gesture once sideways travel passes both the touch slop and
 * the vertical travel. onTouchEvent then moves that container with the finger, clamped to the menu
 * width, and on release settles it open or closed. A single Scroller animates one container at a
 * time through smoothScroll and computeScroll, and openContainer remembers the row left open.
 */
package com.galrilix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * RecyclerView whose rows can be swiped left to show a menu: the last child of the row's
 * container. A row opened past half the menu width snaps open, otherwise it closes; only one row
 * stays open. A tap on the open menu reports the row position to the OnRightClickListener.
 * Swiping is off while editing.
 */
open class SwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /** Row holders that can be swiped; rootContainer is the view that scrolls. */
    interface SwipeItemView {
        /**
         * Defaults to null, so a holder that doesn't override it can never be swiped.
         */
        val rootContainer: LinearLayout?
            get() = null
    }

    fun interface OnRightClickListener {
        fun onRightClick(position: Int)
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val scroller = Scroller(context)
    private var scrollingContainer: ViewGroup? = null
    private var touchedContainer: ViewGroup? = null
    private var openContainer: ViewGroup? = null
    private var touchedPosition = RecyclerView.NO_POSITION
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false
    private var editing = false
    private var rightClickListener: OnRightClickListener? = null

    fun setEditing(editing: Boolean) {
        this.editing = editing
        if (editing) closeMenu()
    }

    fun setOnRightClickListener(listener: OnRightClickListener?) {
        rightClickListener = listener
    }

    /**
     * Also counts a row that is still animating open as opened.
     */
    fun isMenuOpened(): Boolean = (openContainer?.scrollX ?: 0) != 0

    fun closeMenu() {
        openContainer?.let { smoothScroll(it, 0) }
        openContainer = null
    }

    /** The view that scrolls sideways for this row, or null when the row can't be swiped. */
    protected open fun swipeContainerOf(holder: RecyclerView.ViewHolder): ViewGroup? = (holder as? SwipeItemView)?.rootContainer

    /**
     * Takes the container's last child as the menu. For an empty container this is null, menuWidth
     * reports 0, and the row can neither be dragged nor opened.
     */
    private fun menuOf(container: ViewGroup) = container.getChildAt(container.childCount - 1)

    private fun menuWidth(container: ViewGroup) = menuOf(container)?.width ?: 0

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (editing) return super.onInterceptTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                lastX = e.x
                dragging = false
                val holder = findChildViewUnder(e.x, e.y)?.let { getChildViewHolder(it) }
                touchedContainer = holder?.let { swipeContainerOf(it) }
                touchedPosition = holder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
                // Pressing any other row, or empty space, closes the open row first, which keeps
                // at most one row open.
                if (openContainer != null && openContainer != touchedContainer) {
                    closeMenu()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                // Example with a slop of 8: dx 20 and dy 5 takes the gesture, while dx 20 and dy
                // 25 leaves the list free to scroll.
                if (touchedContainer != null && abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    dragging = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val container = touchedContainer
        if (!editing && dragging && container != null) {
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    // Moving the finger left raises scrollX. With scrollX 40, lastX 100 and e.x 70
                    // the target is 70, then clamped to between 0 and the menu width.
                    val target = (container.scrollX + (lastX - e.x).toInt()).coerceIn(0, menuWidth(container))
                    container.scrollTo(target, 0)
                    lastX = e.x
                    return true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    dragging = false
                    val width = menuWidth(container)
                    // With a 120 px menu, releasing at a scrollX of 61 opens the row and releasing
                    // at 60 closes it.
                    if (width > 0 && container.scrollX > width / 2) {
                        smoothScroll(container, width)
                        openContainer = container
                        val position = touchedPosition
                        // The click reports the position captured at the press.
                        menuOf(container)?.setOnClickListener { rightClickListener?.onRightClick(position) }
                    } else {
                        smoothScroll(container, 0)
                        if (openContainer == container) openContainer = null
                    }
                    return true
                }
            }
        }
        return super.onTouchEvent(e)
    }

    private fun smoothScroll(container: ViewGroup, targetX: Int) {
        if (!scroller.isFinished) scroller.abortAnimation()
        // If a different container was animating, it jumps to the end of its interrupted run
        // before the shared scroller is reused, so it isn't left partly open.
        scrollingContainer?.let { if (it != container) it.scrollTo(scroller.finalX, 0) }
        scrollingContainer = container
        scroller.startScroll(container.scrollX, 0, targetX - container.scrollX, 0, 200)
        invalidate()
    }

    override fun computeScroll() {
        super.computeScroll()
        // On each frame, only scrollingContainer moves and the view redraws, until the 200 ms run
        // ends.
        if (scroller.computeScrollOffset()) {
            scrollingContainer?.scrollTo(scroller.currX, 0)
            invalidate()
        }
    }
}
