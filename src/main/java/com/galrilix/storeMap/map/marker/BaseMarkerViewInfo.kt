/*
 * Fields every marker description shares; position keys the helper's marker map.
 */
package com.galrilix.storeMap.map.marker

interface BaseMarkerViewInfo {
    val isVisible: Boolean
    val tag: Pair<Int, Int>?
    val position: Int
}
