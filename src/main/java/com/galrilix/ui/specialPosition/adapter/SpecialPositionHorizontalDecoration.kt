package com.galrilix.ui.specialPosition.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal card spacing in px: half of it on each side of a card, the full spacing before the
 * first card and after the last.
 */
class SpecialPositionHorizontalDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) spacing else spacing / 2
        outRect.right = if (position == itemCount - 1) spacing else spacing / 2
    }
}
