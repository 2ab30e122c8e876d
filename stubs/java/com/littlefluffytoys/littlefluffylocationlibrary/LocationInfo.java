// Stand-in for LittleFluffyLocationLibrary (not served by the registry): the last known location the library stored, read back from its preferences.
package com.littlefluffytoys.littlefluffylocationlibrary;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

public class LocationInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public long lastLocationUpdateTimestamp;
    public long lastLocationBroadcastTimestamp;
    public float lastLat;
    public float lastLong;
    public int lastAccuracy;

    public LocationInfo(Context context) {
        refresh(context);
    }

    public void refresh(Context context) {
        SharedPreferences prefs = LocationLibrary.prefs(context);
        lastLocationUpdateTimestamp = prefs.getLong(LocationLibrary.KEY_UPDATE_TIME, 0L);
        lastLocationBroadcastTimestamp = prefs.getLong(LocationLibrary.KEY_BROADCAST_TIME, 0L);
        lastLat = prefs.getFloat(LocationLibrary.KEY_LAT, 0f);
        lastLong = prefs.getFloat(LocationLibrary.KEY_LONG, 0f);
        lastAccuracy = prefs.getInt(LocationLibrary.KEY_ACCURACY, Integer.MAX_VALUE);
    }

    public boolean anyLocationDataReceived() {
        return lastLocationUpdateTimestamp != 0L;
    }

    @Override
    public String toString() {
        return "LocationInfo{lat=" + lastLat + ", long=" + lastLong + ", accuracy=" + lastAccuracy
                + ", time=" + lastLocationUpdateTimestamp + '}';
    }
}
