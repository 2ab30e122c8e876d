package com.galrilix.categorylist.brand.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.home.adapter.VerticalSpacesItemDecoration

/** Items before headerCount get no spacing. */
class CoffeeItemDecoration(
    space: Int,
    headerSpace: Int,
    footerSpace: Int,
    @JvmField val headerCount: Int
) : VerticalSpacesItemDecoration(space, headerSpace, footerSpace) {
    /**
     * The offsets are chosen by comparing each view against headerCount and against the value from
     * state.itemCount minus one.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Returning early leaves outRect as it was passed in, so these items get no extra spacing.
        if (parent.getChildAdapterPosition(view) < headerCount) return

        // The first matching branch wins. When a view matches both the footer check and
        // headerCount, it gets footer spacing.
        when {
            parent.getChildAdapterPosition(view) == state.itemCount - 1 -> { //footer
                outRect.bottom = getFooterSpace()//bot
                outRect.top = getSpace()
            }
            parent.getChildAdapterPosition(view) == headerCount -> { // title
                outRect.top = getHeaderSpace()//header
                outRect.bottom = getSpace()
            }
            else -> {
                outRect.top = getSpace()
                outRect.bottom = getSpace()
            }
        }
    }
}
