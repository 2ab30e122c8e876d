package com.lanranix.galrilix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * Receiver for location update broadcasts. The delivered location info is read but not used.
 */
public class LocationUpdateReceiver extends BroadcastReceiver {

    /**
     * A missing extra yields null, which is ignored like any other value; no state changes here.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getSerializableExtra("com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo");
    }
}
