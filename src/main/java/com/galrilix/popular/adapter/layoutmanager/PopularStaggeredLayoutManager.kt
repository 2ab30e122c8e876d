/*
 * Staggered grid layout manager with one change: an IllegalArgumentException thrown while
 * collecting adjacent prefetch positions is logged and dropped, so scrolling continues without
 * those prefetches.
 */
package com.galrilix.popular.adapter.layoutmanager

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.socks.library.KLog

class PopularStaggeredLayoutManager(spanCount: Int, orientation: Int) : StaggeredGridLayoutManager(spanCount, orientation){

    @SuppressLint("RestrictedApi")
    override fun collectAdjacentPrefetchPositions(dx: Int, dy: Int, state: RecyclerView.State, layoutPrefetcher: LayoutPrefetchRegistry) {
        // Prefetch failures are logged and ignored
        try {
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetcher)
        } catch (e: IllegalArgumentException) {
            KLog.e("catch IllegalArgumentException")
        }
    }
}
