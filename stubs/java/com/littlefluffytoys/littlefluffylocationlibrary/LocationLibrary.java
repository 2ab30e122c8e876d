// Stand-in for LittleFluffyLocationLibrary (not served by the registry): asks Android's LocationManager for the last known or a fresh location, stores it for LocationInfo and broadcasts it to the app.
package com.littlefluffytoys.littlefluffylocationlibrary;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

public final class LocationLibrary {

    static final String PREFS_NAME = "LittleFluffyLocationLibrary";
    static final String KEY_PREFIX = "broadcastPrefix";
    static final String KEY_LAT = "lastLat";
    static final String KEY_LONG = "lastLong";
    static final String KEY_ACCURACY = "lastAccuracy";
    static final String KEY_UPDATE_TIME = "lastLocationUpdateTimestamp";
    static final String KEY_BROADCAST_TIME = "lastLocationBroadcastTimestamp";
    static final String EXTRA_LOCATIONINFO = "com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo";
    static final String ACTION_LOCATION_CHANGED = ".littlefluffylocationlibrary.LOCATION_CHANGED";

    private LocationLibrary() {
    }

    /**
     * @param broadcastPrefix prefix of the broadcast action sent on each new location
     * @throws UnsupportedOperationException if the device has no location provider
     */
    public static void initialiseLibrary(Context context, String broadcastPrefix) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null || lm.getAllProviders().isEmpty()) {
            throw new UnsupportedOperationException("Device does not support location providers");
        }
        // Only the broadcast prefix is stored here. The real library also schedules periodic
        // background location checks, but this stub schedules none, so new locations arrive only
        // through forceLocationUpdate.
        prefs(context).edit().putString(KEY_PREFIX, broadcastPrefix).apply();
    }

    /** Requests one location fix now; the result is stored and broadcast when it arrives. */
    public static void forceLocationUpdate(Context context) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final LocationManager lm = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null || !hasPermission(appContext)) {
            return;
        }
        try {
            Location best = null;
            List<String> providers = lm.getProviders(true);
            for (String provider : providers) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            if (best != null) {
                onLocation(appContext, best);
            }
            String provider = providers.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : providers.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
            if (provider != null) {
                lm.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        onLocation(appContext, location);
                    }

                    @Override
                    public void onStatusChanged(String p, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String p) {
                    }

                    @Override
                    public void onProviderDisabled(String p) {
                    }
                }, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // permission withdrawn meanwhile: keep the last stored location
        }
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static boolean hasPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static void onLocation(Context context, Location location) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        prefs.edit()
                .putFloat(KEY_LAT, (float) location.getLatitude())
                .putFloat(KEY_LONG, (float) location.getLongitude())
                .putInt(KEY_ACCURACY, Math.round(location.getAccuracy()))
                .putLong(KEY_UPDATE_TIME, location.getTime())
                .putLong(KEY_BROADCAST_TIME, now)
                .apply();
        String prefix = prefs.getString(KEY_PREFIX, null);
        if (prefix != null) {
            Intent intent = new Intent(prefix + ACTION_LOCATION_CHANGED);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_LOCATIONINFO, new LocationInfo(context));
            context.sendBroadcast(intent);
        }
    }
}
