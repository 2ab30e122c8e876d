package com.galrilix.storeMap.map.adapter.snapHelper

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the vertical card list by spacing dp: half of it between cards, the full spacing above the
 * first card and below the last.
 */
class StoreMapVerticalDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pxSpacing = (spacing * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        outRect.top = if (position == 0) pxSpacing else pxSpacing / 2
        outRect.bottom = if (position == itemCount - 1) pxSpacing else pxSpacing / 2
    }
}
