package com.galrilix.card.notification;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Receives GCM messages and hands them to the GcmIntentService of the line they are for (the card's or the
 * older deals line's) while holding a wake lock, which the service releases through completeWakefulIntent
 * when it is done.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {
    private static final String EXTRA_WAKE_LOCK_ID = "com.galrilix.card.notification.wakelockid";
    private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
    private static int nextId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent);
        // A card push (action "gomajicard://...") goes to the card's service; any other push is the older deals
        // line's, whose service hands card actions on the same way and shows the rest as deal notifications
        String action = intent.getStringExtra("action");
        Class<?> handler = action != null && action.toLowerCase().startsWith("gomajicard")
                ? GcmIntentService.class : com.lanranix.galrilix.notification.GcmIntentService.class;
        service.setComponent(new ComponentName(context.getPackageName(), handler.getName()));
        synchronized (wakeLocks) {
            int id = nextId++;
            if (nextId <= 0) {
                nextId = 1;
            }
            service.putExtra(EXTRA_WAKE_LOCK_ID, id);
            if (context.startService(service) != null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "gomajicard:gcm");
                lock.setReferenceCounted(false);
                lock.acquire(60 * 1000);
                wakeLocks.put(id, lock);
            }
        }
        setResultCode(android.app.Activity.RESULT_OK);
    }

    /** Releases the wake lock taken for this intent; true when one was held. */
    public static boolean completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) {
            return false;
        }
        synchronized (wakeLocks) {
            PowerManager.WakeLock lock = wakeLocks.get(id);
            if (lock != null) {
                lock.release();
                wakeLocks.remove(id);
                return true;
            }
            return false;
        }
    }
}
