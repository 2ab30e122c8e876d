/*
 * Tracks the map markers it adds in a table keyed by each description's position, so showing a
 * description replaces the marker that position held. Subclasses supply the normal and alternate
 * marker styles. The helper can then hide, show or remove every tracked marker together.
 */
package com.galrilix.storeMap.map.marker

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

abstract class StoreMapMarkerHelper<T: BaseMarkerViewInfo> {
    /**
     * Holds at most one marker per position, and a newer marker overwrites the entry.
     */
    val markers: MutableMap<Int, Marker> = mutableMapOf()

    abstract fun buildMarkerOptions(markerViewInfo: T): MarkerOptions

    abstract fun buildAltMarkerOptions(markerViewInfo: T): MarkerOptions

    fun removeAllMarkers() {
        markers.forEach { (_, marker) ->
            marker.remove()
        }
        markers.clear()
    }

    fun showMarker(googleMap: GoogleMap, markerViewInfo: T) {
        val position = markerViewInfo.position
        val marker = markers[position]
        marker?.remove()
        googleMap.addMarker(buildMarkerOptions(markerViewInfo))?.apply {
            isVisible = markerViewInfo.isVisible
            tag = markerViewInfo.tag
            markers[position] = this
        }
    }

    fun showAltMarker(googleMap: GoogleMap, markerViewInfo: T) {
        val position = markerViewInfo.position
        val marker = markers[position]
        // The old marker is removed from the map first, so swapping styles never leaves two
        // markers at one position.
        marker?.remove()
        googleMap.addMarker(buildAltMarkerOptions(markerViewInfo))?.apply {
            isVisible = markerViewInfo.isVisible
            tag = markerViewInfo.tag
            markers[position] = this
        }
    }

    fun setMarkersVisible(visible: Boolean) {
        markers.forEach { (_, marker) ->
            marker.isVisible = visible
        }
    }
}
