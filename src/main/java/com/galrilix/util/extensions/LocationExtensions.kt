package com.galrilix.util.extensions

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * Returns true if the given LatLng is within the visible bounds of the map.
 */
fun GoogleMap.isLatLngVisible(latLng: LatLng): Boolean {
    val (northEast, southWest) = getVisibleBounds()
    // Comparisons are strict, so a point exactly on an edge counts as not visible.
    return northEast.latitude > latLng.latitude && latLng.latitude > southWest.latitude &&
            northEast.longitude > latLng.longitude && latLng.longitude > southWest.longitude
}

/**
 * Returns true if the center of the map is within the given region.
 * The region is defined by a pair of LatLng values (northeast, southwest).
 */
fun GoogleMap.isCenterInRegion(region: Pair<LatLng, LatLng>): Boolean {
    val center = getVisibleCenter()
    // region.first must be the northeast corner and region.second the southwest. Swapping them
    // makes every check false.
    return region.first.latitude > center.latitude && center.latitude > region.second.latitude &&
            region.first.longitude > center.longitude && center.longitude > region.second.longitude
}

// animate: 是否有動畫
fun GoogleMap.moveCameraTo(latLng: LatLng, animate: Boolean = false) {
    if (animate) {
        animateCamera(CameraUpdateFactory.newLatLng(latLng))
    } else {
        moveCamera(CameraUpdateFactory.newLatLng(latLng))
    }
}

/**
 * Position and zoom go in one camera update, so an animated call runs a single animation.
 */
fun GoogleMap.moveCameraToWithZoom(latLng: LatLng, zoom: Float, animate: Boolean = false) {
    if (animate) {
        animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
    } else {
        moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
    }
}
/**
 * Returns a Pair of LatLng representing the northeast and southwest bounds of the visible region.
 */
fun GoogleMap.getVisibleBounds(): Pair<LatLng, LatLng> {
    // Reads the projection at call time, so the result reflects the camera as it is at that
    // moment.
    val bounds = projection.visibleRegion.latLngBounds
    return Pair(bounds.northeast, bounds.southwest)
}

/**
 * Converts an Android Location to a LatLng.
 */
fun Location.toLatLng(): LatLng {
    return LatLng(this.latitude, this.longitude)
}

/**
 * Returns the center LatLng of the currently visible map region.
 */
fun GoogleMap.getVisibleCenter(): LatLng {
    // This is the center of the visible region's bounding box.
    return projection.visibleRegion.latLngBounds.center
}

fun GoogleMap.getCenterLatLng(): LatLng = getVisibleCenter()

fun GoogleMap.isInVisibleRegion(region: Pair<LatLng, LatLng>): Boolean = isCenterInRegion(region)

fun GoogleMap.moveCamera(latLng: LatLng, zoom: Float) = moveCameraToWithZoom(latLng, zoom)

fun GoogleMap.moveCameraToLatLng(latLng: LatLng) = moveCameraTo(latLng)
