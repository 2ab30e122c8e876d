/*
 * Adds vertical offsets to non-header RecyclerView items: the first item after the headerCount
 * headers gets topSpace above it, the last item gets bottomSpace below it, and all other gaps use
 * itemSpace.
 */
package com.galrilix.coffee.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.home.adapter.VerticalSpacesItemDecoration

class CoffeeItemDecoration(top: Int, bottom: Int, side: Int, private val headerCount: Int) :
    VerticalSpacesItemDecoration(top, bottom, side) {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Header items get no extra spacing
        if (parent.getChildAdapterPosition(view) < headerCount) return

        when (parent.getChildAdapterPosition(view)) {
            // Matched before headerCount, so a single item after the headers gets the bottom
            // spacing.
            state.itemCount - 1 -> {
                outRect.bottom = bottomSpace
                outRect.top = itemSpace
            }
            headerCount -> {
                outRect.top = topSpace
                outRect.bottom = itemSpace
            }
            else -> {
                outRect.top = itemSpace
                outRect.bottom = itemSpace
            }
        }
    }
}
