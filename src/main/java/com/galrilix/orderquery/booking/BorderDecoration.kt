/*
 * Puts the theme's listDivider drawable under each row of a vertical RecyclerView. It can leave
 * out the divider under the last attached row. The drawable is read once in init. When the theme
 * has none, rows get no offset and nothing is drawn.
 */
package com.galrilix.orderquery.booking

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * 基於官方分隔線（Java版本）添加的最後一個元素的分隔線設置
 */
class BorderDecoration(context: Context, showLastDivider: Boolean) : RecyclerView.ItemDecoration() {
    private val tag = BorderDecoration::class.java.simpleName
    private var showLastDivider = false
    private val bounds: Rect
    private val attrs = intArrayOf(android.R.attr.listDivider)
    private var divider: Drawable? = null

    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // Reserves the divider's height below each item and nothing on the other sides. This space
        // is reserved even for the row whose divider is skipped.
        outRect.set(0, 0, 0, divider!!.intrinsicHeight)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        if (parent.layoutManager == null || divider == null) {
            return
        }
        drawVertical(canvas, parent)
    }

    private fun drawVertical(canvas: Canvas, recyclerView: RecyclerView) {
        // The save and restore pair keeps the padding clip below from leaking into later drawing
        // on the same canvas.
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding, the dividers span the area inside the horizontal padding and are
        // clipped to the padded box. Otherwise they span the full width.
        if (recyclerView.clipToPadding) {
            left = recyclerView.paddingLeft
            right = recyclerView.width - recyclerView.paddingRight
            canvas.clipRect(left, recyclerView.paddingTop, right, recyclerView.height - recyclerView.paddingBottom)
        } else {
            left = 0
            right = recyclerView.width
        }
        var childCount = recyclerView.childCount
        // This skips the last attached child, which is the last row on screen, not always the last
        // adapter item. With no children the count becomes -1, and the loop does not run.
        if (!showLastDivider) {
            childCount -= 1
        }
        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i)
            recyclerView.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY makes the divider follow rows that are moving in animations. For
            // example, bounds.bottom 300, translation 0 and height 2 draw the divider from 298 to
            // 300.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - divider!!.intrinsicHeight
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(canvas)
        }
        canvas.restore()
    }

    init {
        //boolean showLastDivider 可以從外部傳入
        this.showLastDivider = showLastDivider
        bounds = Rect()
        // The typed array is recycled once the drawable has been read.
        val a = context.obtainStyledAttributes(attrs)
        divider = a.getDrawable(0)
        if (divider == null) {
            Log.w(tag, "@android:attr/listDivider was not set in the theme used for this "
                    + "DividerItemDecoration. Please set that attribute all call setDrawable()")
        }
        a.recycle()
    }
}
