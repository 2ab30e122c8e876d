/*
 * Draws dashed divider lines between the cells of a RecyclerView grid. getItemOffsets reserves
 * dotSize pixels on the left and top of every item. onDraw walks the attached children and uses
 * each child's adapter position and spanCount to decide whether it gets a horizontal dashed line
 * under it, a vertical one at its right edge, or both. Each dash is a segment dotLength pixels
 * long followed by a gap of dotGap pixels, stroked dotSize pixels wide.
 */
package com.galrilix.view.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

class GridDotDividerItemDecoration(
    val dotSize: Int,
    val spanCount: Int,
    @ColorInt val dotColor: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The stroke width equals dotSize, so each dash is as thick as the offset reserved per item.
     */
    private val paint = Paint().apply {
        color = dotColor
        strokeWidth = dotSize.toFloat()
    }
    /**
     * One dash plus one gap covers 20 pixels, which is the step used by both draw methods.
     */
    private val dotLength = 11f
    private val dotGap = 9f

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(outRect) {
            left = dotSize
            top = dotSize
        }
    }

    // Draws dotted lines below each cell and to the right of every cell except the last column.
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val position = parent.getChildAdapterPosition(child)

            // The column comes only from position and spanCount. For example, with spanCount 3,
            // position 5 gives index 2, the last column, so it gets no right divider.
            val currentSpanIndex = position % spanCount

            // Only the very last adapter item skips the bottom line; the other cells in the last
            // row still draw one.
            if (position != state.itemCount - 1) {
                drawBottomDivider(canvas, child)
            }
            if (currentSpanIndex < spanCount - 1) {
                drawRightDivider(canvas, child)
            }
        }
    }

    private fun drawBottomDivider(canvas: Canvas, child: View) {
        val left = child.left.toFloat()
        // The line's centre sits dotSize/2 below the child, so a stroke dotSize wide covers the
        // band from bottom to bottom + dotSize.
        val stopY = child.bottom + dotSize / 2f

        // Width 100 gives 100 / 20 = 5, plus 1, so 6 dashes starting at 0, 20, …, 100. The last
        // dash starts at the right edge and runs past it.
        val dotCount = (child.width / (dotLength + dotGap)).toInt() + 1
        repeat(dotCount) {
            val startX = left + it * (dotLength + dotGap)
            val stopX = startX + dotLength

            canvas.drawLine(startX, stopY, stopX, stopY, paint)
        }
    }

    private fun drawRightDivider(canvas: Canvas, child: View) {
        val stopX = child.right + dotSize / 2f
        val top = child.top.toFloat()

        // Same count as the bottom divider, using height: a height of 45 gives 2 + 1 = 3 dashes
        // starting at 0, 20 and 40.
        val dotCount = (child.height / (dotLength + dotGap)).toInt() + 1
        repeat(dotCount) {
            val startY = top + it * (dotLength + dotGap)
            val stopY = startY + dotLength
            canvas.drawLine(stopX, startY, stopX, stopY, paint)
        }
    }
}
