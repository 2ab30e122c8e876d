/*
 * Converts map distances into map zoom levels on a base-2 log scale.
 */
package com.galrilix.util

import kotlin.math.min

object LocationUtils {

    fun minZoomLevel(distance1: Float, distance2: Float): Float {
        // The smaller zoom wins, so the view fits the larger of the two distances.
        return min(calculateZoomLevel(distance1), calculateZoomLevel(distance2))
    }

    /**
     * 依距離計算縮放等級：距離為500時等級為16，距離每加倍等級減1
     */
    fun calculateZoomLevel(distance: Float): Float {
        val widthInPixels = 500

        // For example, 1000 gives 16 - 1 = 15 and 250 gives 17.
        return (16 - Math.log((distance / widthInPixels).toDouble()) / Math.log(2.0)).toFloat()
    }

}
