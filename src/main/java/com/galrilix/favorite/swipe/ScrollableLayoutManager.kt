/*
 * A vertical LinearLayoutManager whose scrolling can be switched off; while the flag is false,
 * canScrollVertically refuses every vertical scroll.
 */
package com.galrilix.favorite.swipe

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ScrollableLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var scrollEnabled: Boolean = true

    override fun canScrollVertically(): Boolean {
        return scrollEnabled
    }

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }
}
