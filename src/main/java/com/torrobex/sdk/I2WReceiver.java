package com.torrobex.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class I2WReceiver extends BroadcastReceiver {
    public I2WReceiver() { }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Heartbeat broadcasts come from the repeating alarm that the boot branch schedules; each
        // one initialises the SDK and flushes.
        if (action.equals("com.torrobex.sdk.heartbeat")) {
            // Heartbeat alarm fired.
            EventTracker.getInstance(context.getApplicationContext());
            EventTracker.getInstance(context.getApplicationContext()).flushViews(0, null);
        } else if (action.equals("android.intent.action.BOOT_COMPLETED")) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent heartbeatIntent = new Intent(context, I2WReceiver.class);
            heartbeatIntent.setAction("com.torrobex.sdk.heartbeat");
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, heartbeatIntent, PendingIntent.FLAG_IMMUTABLE);
            // The first fire is one hour after boot (1000 * 3600 ms), then about every 12 hours
            // (INTERVAL_HALF_DAY). It is inexact, so the system may shift it, and it wakes the device.
            alarmManager.setInexactRepeating(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    1000 * 3600,
                    AlarmManager.INTERVAL_HALF_DAY,
                    sender);
        }
    }
}
