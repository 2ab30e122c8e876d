/*
 * Describes a text marker: title and map location plus the shared visibility, tag and position
 * fields.
 */
package com.galrilix.storeMap.map.marker

import com.google.android.gms.maps.model.LatLng

data class StoreMapTextMarkerViewInfo(
        val title: String,
        override val isVisible: Boolean,
        val location: LatLng,
        override val tag: Pair<Int, Int>?,
        override val position: Int
) : BaseMarkerViewInfo
