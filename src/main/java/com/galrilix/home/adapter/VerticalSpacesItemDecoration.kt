package com.galrilix.home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list spacing in px: topSpace above the first item, bottomSpace below the last, and
 * itemSpace above every other item.
 */
open class VerticalSpacesItemDecoration(val topSpace: Int, val bottomSpace: Int, val itemSpace: Int) :
    RecyclerView.ItemDecoration() {

    fun getSpace(): Int = itemSpace

    fun getHeaderSpace(): Int = topSpace

    fun getFooterSpace(): Int = bottomSpace

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = if (position == 0) topSpace else itemSpace
        if (position == state.itemCount - 1) outRect.bottom = bottomSpace
    }
}
