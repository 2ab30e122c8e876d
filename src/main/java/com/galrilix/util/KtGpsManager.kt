/*
 * Wraps a Google Play services fused location client for one-off last-location lookups and
 * continuous location updates. initClient must run first, because until it sets the client,
 * findLastLocation reports null through success and startLocationUpdates does nothing.
 * startLocationUpdates stores the request and callback so that stopLocationUpdates can later
 * remove that same callback. releaseLocationCallback stops updates and drops all three references,
 * so initClient is needed again before any further use.
 */
package com.galrilix.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.galrilix.util.extensions.toLatLng
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.socks.library.KLog

class KtGpsManager {

    private val tag = KtGpsManager::class.java.simpleName

    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null
    /**
     * Stays null until initClient runs; every method here either checks it or calls through it
     * with ?., so calls made before initialization are skipped.
     */
    private var locationClient: FusedLocationProviderClient? = null

    fun releaseLocationCallback() {
        //移除Google會停止FusedLocation的Request
        stopLocationUpdates()

        // Cleared only after stopping, because stopLocationUpdates still needs the stored callback
        // and client to remove the updates.
        locationRequest = null
        locationCallback = null
        locationClient = null
    }

    @SuppressLint("MissingPermission")
    fun findLastLocation(success: (location: Location?) -> Unit, fail: ((error: Exception?) -> Unit)? = null) {
        KLog.i(tag, "findLastLocation")
        if (locationClient == null) {
            KLog.e(tag, "client not init")
            // A missing client is reported as success with null rather than through fail, so
            // callers must treat null as having no location.
            success(null)
            return
        }
        locationClient?.lastLocation?.addOnSuccessListener {
                    KLog.i(tag, "findLastLocation: $it")
                    success(it)
                }
                ?.addOnFailureListener {
                    KLog.e(tag, it.message)
                    fail?.invoke(it)
                }
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates(locationRequest: LocationRequest = createDefaultRequest(),
                             locationCallback: LocationCallback,
                             looper: Looper) {
        KLog.i(tag, "startLocationUpdates")
        this.locationRequest = locationRequest
        this.locationCallback = locationCallback
        // The lint annotation does not grant permission, so location permission must already be
        // granted before this call.
        locationClient?.requestLocationUpdates(locationRequest, locationCallback, looper)
    }

    fun stopLocationUpdates(remove: ((latLng: LatLng?) -> Unit)? = null) {
        KLog.i(tag, "stopLocationUpdates")
        locationCallback?.let { locationClient?.removeLocationUpdates(it) }
        // If remove is given, it receives the location passed to this lambda, converted to LatLng,
        // or null.
        locationClient?.removeLocationUpdates {
            KLog.i(tag, "removeLocationUpdates: ${it}")
            remove?.invoke(it?.toLatLng())
        }
    }

    companion object {

        fun createDefaultRequest(): LocationRequest {
            // Uses high accuracy with a 1000 ms interval, but updates are delivered only after the
            // device moves at least 500 meters, so a stationary device may get few callbacks.
            return LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000L)
                    .setMinUpdateDistanceMeters(500F)
                    .build()
        }
    }

    fun initClient(context: Context): KtGpsManager {
        // The elvis operator keeps an existing client, so repeated calls reuse one instance, and
        // returning this allows chaining into a request call.
        locationClient = locationClient ?: LocationServices.getFusedLocationProviderClient(context)

        return this
    }
}
