/*
 * At creation, registers for updates from each enabled network and GPS provider the app may use.
 * For each fix it tells the listener on the main thread, then resolves the city on a new
 * background thread, saves it to preferences and posts onCityUpdated back to the main thread. Both
 * paths read the listener field at call time, so clearing it while paused silences both callbacks.
 * A fix that resolves to no city saves nothing and sends no onCityUpdated.
 */
package com.lanranix.galrilix.dailydeals;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.modal.DailyDealsMgr;
import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.ViewUtils;

/**
 * Follows the device location for a deals screen: each new fix is reported with
 * {@link LocationChangeListener#onLocationChanged()}, then turned into a deals city (backend
 * geocoding, {@link DailyDealsMgr#getCityNameByLatLng}) that is stored in the "lb_preference"
 * preferences ("city_name", "city_value") before {@link LocationChangeListener#onCityUpdated()}.
 */
public class CityNameResolver implements LocationListener {

    private static final String TAG = "CityNameResolver";

    /**
     * Both callbacks have empty defaults, so a screen overrides only the one it needs.
     */
    public interface LocationChangeListener {
        default void onLocationChanged() {
        }

        default void onCityUpdated() {
        }
    }

    private final Context context;
    /**
     * Brings the city result from the geocoding thread back to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Who hears about changes; null while the screen is paused. */
    public LocationChangeListener listener;
    /**
     * The newest fix known, seeded from the providers' last known locations.
     */
    private Location lastLocation;

    private CityNameResolver(Context context, LocationChangeListener listener) {
        // Keeps the application context rather than the activity passed in.
        this.context = context.getApplicationContext();
        this.listener = listener;
        // startUpdates is only called here, so permission granted later has no effect on this
        // resolver.
        startUpdates();
    }

    public static CityNameResolver create(Activity activity, LocationChangeListener listener) {
        return new CityNameResolver(activity, listener);
    }

    /** The deals city named in the address at a position ("" when none); call off the main thread. */
    public static String resolve(double latitude, double longitude) {
        // Blocks on the backend lookup; onLocationChanged runs it on its own thread.
        return new DailyDealsMgr().getCityNameByLatLng(MainApplication.getInstance(), latitude, longitude);
    }

    public void setListener(LocationChangeListener listener) {
        this.listener = listener;
    }

    public void setLocationListener(LocationChangeListener listener) {
        this.listener = listener;
    }

    private boolean hasPermission() {
        // Either fine or coarse permission is enough.
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether a location provider is switched on and the app may use it. */
    public boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && hasPermission()
                && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @SuppressWarnings("MissingPermission")
    private void startUpdates() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null || !hasPermission()) {
            return;
        }
        try {
            // Network is asked before GPS; each enabled provider is registered, and their last
            // known fixes are compared by time so the newer one is kept.
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (lm.isProviderEnabled(provider)) {
                    Location last = lm.getLastKnownLocation(provider);
                    if (last != null && (lastLocation == null || last.getTime() > lastLocation.getTime())) {
                        lastLocation = last;
                    }
                    // Uses a 60000 ms minimum interval and a 500 m minimum distance; callbacks
                    // arrive on the main looper.
                    lm.requestLocationUpdates(provider, 60000L, 500f, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // A permission revoked between the check and the request is logged, and any provider
            // registered before it stays active.
            Logger.error(TAG, "location not permitted", e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        if (listener != null) {
            listener.onLocationChanged();
        }
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        // One thread per fix, named after TAG; fixes close together may finish resolving in either
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String city = resolve(lat, lng);
                if (city == null || city.length() == 0) {
                    return;
                }
                // apply() writes asynchronously, and both keys change together in one edit.
                context.getSharedPreferences("lb_preference", Context.MODE_PRIVATE).edit()
                        .putString("city_name", city)
                        .putString("city_value", String.valueOf(ViewUtils.getCityValue(city)))
                        .apply();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the post runs, so a listener removed in the meantime is not
                        // called.
                        if (listener != null) {
                            listener.onCityUpdated();
                        }
                    }
                });
            }
        }, TAG).start();
    }

    /**
     * Provider status and on/off changes are ignored; updates continue as registered.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
