/*
 * Keeps the screen awake for a short, fixed time and reports basic screen state. acquireWakeLock
 * turns the screen on with a full wake lock and posts releaseRunnable, which drops the lock after
 * 5000 ms through onReleaseTimeout; releaseAll cancels that pending post and releases early. The
 * lock and keyguard methods are synchronized on the instance, so acquire, release and explicit
 * release calls do not interleave.
 */
package com.galrilix.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

public class ScreenHelper {
    public KeyguardManager.KeyguardLock keyguardLock = null;
    public boolean keyguardDisabled = false;
    public PowerManager.WakeLock wakeLock = null;
    public PowerManager powerManager = null;
    public KeyguardManager keyguardManager = null;

    public Handler handler = null;
    public Runnable releaseRunnable = new Runnable() {
        @Override
        public void run() {
            onReleaseTimeout();
        }
    };


    public ScreenHelper(Activity activity) {
        powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        // A no-argument Handler binds to the looper of the constructing thread, so the delayed
        // release runs on that thread.
        handler = new Handler();
    }

    public static boolean isScreenOn(Context context) {
        if (context == null) return true;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    /**
     * 取得正在顯示的 Activity
     */
    public static String getTopActivityName(Context context) {
        String className = "";
        // Returns an empty string for a null context or for any failure, such as an empty task
        // list making get(0) throw.
        if (context == null) return className;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo cn = am.getRunningTasks(1).get(0);
            className = cn.topActivity.getClassName();
        } catch (Exception e) {
        }
        return className;
    }

    public final synchronized void reenableKeyguard() {
        if (keyguardDisabled) {
            keyguardLock.reenableKeyguard();
            keyguardDisabled = false;
        }
    }

    public synchronized void releaseAll() {
        reenableKeyguard();
        handler.removeCallbacks(releaseRunnable);
        releaseWakeLock();
    }

    public synchronized void acquireWakeLock() {
        // Cancelling the pending timeout and releasing any earlier lock first means each call
        // restarts the 5000 ms window instead of stacking locks.
        handler.removeCallbacks(releaseRunnable);
        releaseWakeLock();
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, ScreenHelper.class.getName());
        // Not reference counted, so the single release in releaseWakeLock frees it.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        handler.postDelayed(releaseRunnable, 5000);
    }

    public final synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    void onReleaseTimeout() {
        releaseWakeLock();
    }
}
