/*
 * Tracks rows by weak reference; closeOthers slides every other tracked row to x 0 and untracks
 * it.
 */
package com.galrilix.favorite.swipe

import android.view.View
import java.lang.ref.WeakReference

class SwipeUiMediator {

    val trackedViews = mutableListOf<WeakReference<View>>()

    fun closeOthers(ui: View) {
        // The filter makes a copy, so removal inside the loop works; collected references pass the
        // filter too and get dropped.
        for (viewRef in trackedViews.filter { ui != it.get() }) {
            viewRef.get()
                ?.animate()
                ?.x(0f)
                ?.setDuration(100)
                ?.start()
            trackedViews.remove(viewRef)
        }
    }

    fun clearReferences() {
        trackedViews.forEach { it.clear() }
        trackedViews.clear()
    }

    fun trackView(ui: View) {
        trackedViews.add(WeakReference(ui))
    }
}
