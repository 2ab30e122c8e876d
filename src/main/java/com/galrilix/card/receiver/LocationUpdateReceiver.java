/*
 * Uploads the location carried by a location-library broadcast, at most once per stored interval
 * and only while nearby notifications are enabled. Each upload time is recorded in preferences to
 * throttle later broadcasts.
 */
package com.galrilix.card.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galrilix.card.network.LocationUploadTask;
import com.galrilix.card.util.AppPreferences;
import com.galrilix.card.util.AppUtils;
import com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo;

public class LocationUpdateReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d("LocationUpdateReceiver", "onReceive LocationUpdate");
        LocationInfo provider = (LocationInfo) intent.getSerializableExtra("com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo");
        int enabled = AppPreferences.cardStats.getInt("nearby_notification", 1);
        if (enabled > 0) {
            int interval = AppPreferences.appPrefs.getInt("locating_interval", 30 * 60 * 1000);
            int lastLocationTime = AppPreferences.appPrefs.getInt("last_location_ts", 0);
            int currentTime = AppUtils.getCurrentTimestamp();
            // The interval is stored in milliseconds and divided down to the timestamps' unit,
            // less 60 of slack. With the default 1,800,000, an upload needs 1740 since the last
            // one, and the default last time of 0 lets the first broadcast through.
            if (currentTime >= (lastLocationTime + (interval / 1000) - 60)) {
                new LocationUploadTask().execute(provider.lastLat, provider.lastLong);
                AppPreferences.appPrefs.putInt("last_location_ts", currentTime);
            }
        }
	}
}
