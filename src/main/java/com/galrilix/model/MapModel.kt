/*
 * Pins an arbitrary object and bubble text to a map coordinate.
 */
package com.galrilix.model

import com.google.android.gms.maps.model.LatLng

data class MapModel(
    val id :Int = 0 ,
    val lat: Double = 0.0 ,
    val lng: Double =0.0 ,
    val bubbleMsg: String = "",
    val mapObject: Any
) {
    /**
     * Builds a new LatLng on each call.
     */
    fun getLatLng(): LatLng {
        return LatLng(lat, lng)
    }
}
