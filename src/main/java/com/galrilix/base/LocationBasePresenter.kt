/*
 * Gives presenters a device location: on subscribe it picks the most accurate last-known fix among
 * enabled providers, or else falls back to coordinates stored in default shared preferences. When
 * a subject is passed in, it starts a GpsManager instead, and the GpsManager.Callback methods
 * publish the best fix, save it and stop the updates. The isUpdating flag lets only one GpsManager
 * run at a time, so a request made while one is running is dropped and its subject is never
 * stored.
 */
package com.galrilix.base

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.preference.PreferenceManager
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.util.GpsManager
import com.galrilix.util.PermissionUtil
import com.google.android.gms.location.LocationResult
import com.socks.library.KLog
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference

abstract class LocationBasePresenter<V : BaseContract.View> : BasePresenter<V>(), LocationBaseContract.Presenter<V>, GpsManager.Callback {
    protected var location: Location? = null
    protected var gpsManager: GpsManager? = null
    protected var locationSubject: PublishSubject<Location?>? = null
    /**
     * Set by requestLocationUpdate and cleared by both onLocationUpdated overloads; while it is
     * true, new requests return early.
     */
    private var isUpdating = false
    override fun subscribe() {
        KLog.i("LocationBasePresenter", "subscribe.Try to find location.")
        // Only a null location starts a lookup, so once a fix is cached, later subscribes reuse
        // it.
        if (location == null) {
            tryToFindLocation()
        }
    }

    override fun unsubscribe() {
        KLog.i("LocationBasePresenter", "unsubscribe.")
        super.unsubscribe()
    }

    @SuppressLint("MissingPermission")
    protected fun tryToFindLocation(locationSubject: WeakReference<PublishSubject<Location?>?>? = null) {
        // Without a view, an activity or any location permission, nothing happens and location
        // keeps its old value.
        if (view != null && view!!.getActivity() != null && PermissionUtil.hasAnyLocationPermission(view!!.getActivity())) {
            val locationManager = view!!.getActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = locationManager.getProviders(true)
            var bestLocation: Location? = null
            // A null reference means a synchronous pick from cached fixes; a non-null one starts
            // live updates whose result goes to that subject.
            if (locationSubject == null) {
                // Accuracy is a radius in meters, so the lower value wins: fixes of 20 m and then
                // 5 m leave the 5 m one.
                for (provider in providers) {
                    val lastKnownLocation = locationManager.getLastKnownLocation(provider)
                    if (lastKnownLocation == null) {
                        continue
                    }
                    // If this is the first location We're to always use it. If this location is more accurate use it.
                    if (bestLocation == null || lastKnownLocation.accuracy < bestLocation.accuracy) {
                        bestLocation = lastKnownLocation
                    }
                }

                // Try to load from mPreferences if needs.
                location = bestLocation ?: loadLocationFromPreferences(view!!.getActivity())
            } else {
                KLog.i("LocationBasePresenter", "Try to request a single update.")
                requestLocationUpdate(view!!.getActivity(), locationSubject)
            }
        }
    }

    fun loadLocationFromPreferences(activity: Context?): Location? {
        KLog.i("LocationBasePresenter", "getLocationBySp.")
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // Reads the same keys that saveLocation writes, stored as Double strings.
        val lat = preferences.getString("KEY_Latitude", null)
        val lng = preferences.getString("KEY_Longitude", null)
        var loc: Location? = null
        // Both keys must be present; an unparsable string becomes 0.0 instead of failing, so "abc"
        // gives latitude 0.0.
        if (lat != null && lng != null) {
            // Only latitude and longitude are restored; the provider name is just a label.
            loc = Location("gps")
            loc.setLatitude(lat.toDoubleOrNull() ?: 0.0)
            loc.setLongitude(lng.toDoubleOrNull() ?: 0.0)
        }
        return loc
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdate(context: Context, locationSubject: WeakReference<PublishSubject<Location?>?>) {
        if (isUpdating) {
            KLog.i("LocationBasePresenter", "location is Updating !!!.")
            return
        }
        isUpdating = true
        // Only the subject is kept; if the weak reference was already cleared, the result is still
        // saved but published to nobody.
        this.locationSubject = locationSubject.get()
        gpsManager = GpsManager().apply {
            startUpdates(context.applicationContext, this@LocationBasePresenter) // 把this@LocationBasePresenter換成實作GpsManager.Callback的class也可以
        }
    }

    /**
     * Picks the most accurate location the same way tryToFindLocation does. An empty list
     * completes the subject without a value, and a null result publishes nothing. Updates stop and
     * the flag is cleared in every case, so each request yields at most one fix.
     */
    override fun onLocationUpdated(locationResult: LocationResult?) {
        KLog.i("LocationBasePresenter", "onLocationResultGG:$locationResult")
        locationResult?.run {
            var bestLocation: Location? = null
            locations.forEach {
                if (bestLocation == null || it.accuracy < bestLocation!!.accuracy) {
                    // If this is the first location We're to always use it. If this location is more accurate use it.
                    bestLocation = it
                }
            }
            if (bestLocation == null) {
                locationSubject?.onComplete()
            } else { // 成功取得經緯度
                location = bestLocation
                locationSubject?.onNext(bestLocation!!)
                // Saving lets loadLocationFromPreferences return this fix later; it is skipped
                // when the view or its activity is gone.
                saveLocation(view?.getActivity(), bestLocation!!)
            }
        }

        // 停止
        gpsManager?.stopUpdates()
        isUpdating = false
    }

    /**
     * Stops the manager and clears the flag without touching location or the subject.
     */
    override fun onLocationUpdated() {
        KLog.i("LocationBasePresenter", "onStopGpsManager")
        gpsManager?.stopUpdates() // 停止
        isUpdating = false
    }

    private fun saveLocation(activity: Context?, location: Location) {
        KLog.i("LocationBasePresenter", "saveLocation.")
        if (activity != null) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()?.apply {
                putString("KEY_Latitude", location.getLatitude().toString())
                putString("KEY_Longitude", location.getLongitude().toString())
                apply()
            }
        }
    }

    /**
     * Read-only public access to the protected location.
     */
    val location2: Location?
        get() = location

    companion object
}
