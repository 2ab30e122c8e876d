/*
 * Drags a row leftward with the finger to reveal a fixed action view, then on release picks a
 * click, a full open, a snap to the action width or a return to 0. The offset from ACTION_DOWN and
 * a per-gesture started flag carry the state; every release or cancel ends with onSwipeFinished.
 */
package com.galrilix.favorite.swipe

import android.view.MotionEvent
import android.view.View

internal class SwipeTouchListener(private val swipeListener: SwipeListener, private val fixeActionView: View) :
    View.OnTouchListener {

    /**
     * Releasing past this fraction of the row width opens the row fully.
     */
    private val openThresholdRatio = 0.4
    private val slideStartThreshold = -5
    private val clickSlop = 2
    private val animationDuration = 100L


    private var touchOffsetX: Float = 0f
    private var swipeStarted = false
    private var locked = false
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // While locked the event is left unconsumed, so the view handles it itself.
        if (locked) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //點擊開始士, 紀錄當下x值與原始x值
                touchOffsetX = view.x - event.rawX
                return true
            }

            MotionEvent.ACTION_UP -> {
                swipeStarted = false
                //固定刪除按鈕寬度
                val fixedActionWidth = fixeActionView.width + (fixeActionView.paddingEnd * 2).toFloat()

                // A click when the finger ends less than 2 px from its start: down at rawX 300 on
                // view.x 0 gives offset -300, and up at 301 gives 1.
                if (event.rawX + touchOffsetX > -clickSlop && event.rawX + touchOffsetX < clickSlop) {
                    swipeListener.onSwipeClick(view)
                } else if (view.x < -view.width * openThresholdRatio) {
                    swipeListener.onSwipeOpened(view)
                } else if (view.x < -fixedActionWidth) {
                    // With a 150 px action view and paddingEnd 10, fixedActionWidth is 170: a 1000
                    // px row released at -500 opens, at -300 snaps to -170, and at -100 returns to
                    // 0.
                    view.animate()
                        .x(-fixedActionWidth)
                        .setDuration(animationDuration)
                        .start()
                    swipeListener.onSwipeSnapOpened(view)
                } else {
                    view.animate()
                        .x(0f)
                        .setDuration(animationDuration)
                        .start()
                }
                swipeListener.onSwipeFinished(view)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val newX: Float
                val touchX = event.rawX + touchOffsetX
                // Clamped to 0 so the row never slides right.
                if (touchX < 0) {
                    newX = touchX
                } else {
                    newX = 0f
                }
                if (newX < -view.width * openThresholdRatio) {
                    // Past the open fraction the action view rides the row's right edge; otherwise
                    // it stays pinned at the row's end.
                    fixeActionView.x = view.width + newX
                } else {
                    fixeActionView.x = (view.width - fixeActionView.width - fixeActionView.paddingEnd)
                        .toFloat()
                }
                if (newX < slideStartThreshold) {
                    // Fires once per gesture; up and cancel reset the flag.
                    if (!swipeStarted) {
                        swipeStarted = true
                        swipeListener.onSwipeStarted(view)
                    }
                    view.animate()
                        .x(newX)
                        .setDuration(0)
                        .start()
                } else {
                    view.animate()
                        .x(0f)
                        .setDuration(0)
                        .start()
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                swipeStarted = false
                view.animate()
                    .x(0f)
                    .setDuration(animationDuration)
                    .start()
                swipeListener.onSwipeFinished(view)
                return true
            }
        }
        return true
    }

    fun setLocked(isLocked: Boolean) {
        locked = isLocked
    }
}
