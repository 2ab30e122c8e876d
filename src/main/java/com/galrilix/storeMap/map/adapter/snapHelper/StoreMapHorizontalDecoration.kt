/*
 * Sizes and spaces cards in a horizontal RecyclerView. Each card is as wide as the list minus four
 * spacings, and the end cards get double spacing on their outer side. Inner sides get half a
 * spacing, so neighbouring cards sit one spacing apart.
 */
package com.galrilix.storeMap.map.adapter.snapHelper

import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StoreMapHorizontalDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pxSpacing = dpToPx(spacing)
        val itemCount = parent.adapter?.itemCount ?: 0

        // First and last items get a wider outer margin than the gap between items
        outRect.left = when {
            // For example, with spacing 8 at density 2, dpToPx gives 16.5, which toInt turns into
            // 16, so the first card's left is 32 and every other left is 8.
            parent.getChildAdapterPosition(view) == 0 -> pxSpacing.toInt() * 2
            else -> pxSpacing.toInt() / 2
        }

        outRect.right = when {
            parent.getChildAdapterPosition(view) == itemCount - 1 -> pxSpacing.toInt() * 2
            else -> pxSpacing.toInt() / 2
        }

        view.layoutParams.width = parent.width - dpToPx(spacing * 4).toInt()
    }

    fun dpToPx(dp: Int): Float {
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        return (dp * displayMetrics.density) + 0.5f
    }
}
