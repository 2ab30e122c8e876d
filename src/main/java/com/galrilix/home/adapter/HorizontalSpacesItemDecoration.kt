package com.galrilix.home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal list spacing in px: startSpace before the first item, endSpace after the last, and
 * itemSpace before every other item.
 */
open class HorizontalSpacesItemDecoration(val startSpace: Int, val endSpace: Int, val itemSpace: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = if (position == 0) startSpace else itemSpace
        if (position == state.itemCount - 1) outRect.right = endSpace
    }
}
