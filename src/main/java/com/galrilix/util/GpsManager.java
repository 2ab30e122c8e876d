/*
 * Wraps the fused location provider so a caller receives location results through the small
 * Callback interface. startUpdates checks location permission, keeps the callback weakly and
 * registers this object with a high-accuracy request. onLocationResult then forwards each result
 * while the callback is still reachable. stopUpdates unregisters this object and only logs how
 * that removal ended.
 */
package com.galrilix.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.socks.library.KLog;

import java.lang.ref.WeakReference;

public class GpsManager extends LocationCallback {
    public FusedLocationProviderClient locationClient;
    /**
     * Held weakly so this manager does not keep the receiver alive; once the receiver is
     * collected, results are dropped.
     */
    public WeakReference<Callback> callback;

    public GpsManager() {
    }

    public void startUpdates(final Context context, Callback callback) {
        KLog.i("GpsManager", "start.");

        // Returning here leaves callback and locationClient unset, so no results arrive and
        // stopUpdates does nothing.
        if (!PermissionUtil.hasAnyLocationPermission(context)) {
            // 沒有權限就不執行
            return;
        }
        this.callback = new WeakReference<>(callback);

        locationClient = LocationServices.getFusedLocationProviderClient(context);
        // A null looper makes callbacks run on the calling thread's looper, so the calling thread
        // needs one.
        locationClient.requestLocationUpdates(createLocationRequest(), this, null);
    }

    @SuppressWarnings("MissingPermission")
    public void stopUpdates() {
        KLog.i("GpsManager", "stop.");
        if (locationClient == null) {
            return;
        }
        // Removal runs asynchronously; the three listeners below only log its outcome.
        Task<Void> task = locationClient.removeLocationUpdates(this);
        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                KLog.i("GpsManager", "addOnCompleteListener:" + task.isComplete());
            }
        });
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                KLog.i("GpsManager", "addOnSuccessListener:");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                KLog.i("GpsManager", "addOnFailureListener:" + e);
            }
        });
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        KLog.i("GpsManager", "onLocationResult:" + locationResult);
        if (callback.get() != null) {
            callback.get().onLocationUpdated(locationResult);
        }
    }

    /**
     * High accuracy, with updates requested every 1000 ms and accepted as often as every 500 ms.
     */
    public final LocationRequest createLocationRequest() {
        return LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(1000)
                .setFastestInterval(500);
    }


    public interface Callback {
        void onLocationUpdated(LocationResult locationResult);
    }


}
