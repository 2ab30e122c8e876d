/*
 * Shows a message taken from the launching intent's "message" extra over the screen. It sets
 * window flags, keeps the screen awake with a dim wake lock and plays the default notification
 * sound. The wake lock is released after a delay, or earlier in onPause, whichever comes first.
 */
package com.galrilix.card.notification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrilix.card.R;

public class SystemAlertActivity extends Activity {
    private Handler handler;
    private PowerManager.WakeLock wakeLock;
    private TextView messageView;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();
        setContentView(R.layout.gomajicard_activity_system_alert);

        messageView = (TextView) findViewById(R.id.tv_message);
        messageView.setText(getIntent().getExtras().getString("message"));

        int windowFlags = 6817747;
        // Passing the same value as both flags and mask sets exactly those bits and leaves all
        // other window flags as they were.
        getWindow().setFlags(windowFlags, windowFlags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                "com.galrilix.card.WAKE_LOCK");
        // Not reference-counted, so one release frees it whatever happened before; both the
        // delayed runnable and onPause may release it.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

        // A sound that cannot be played is only logged, so the alert still shows.
        try {
            Uri defaultRingerToneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), defaultRingerToneUri);
            ringtone.play();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 最遲顯示3秒，之後釋放WakeLock
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                wakeLock.release();
            }
        }, 3000);
    }

    @Override
    protected void onPause() {
        // Leaving before the delay ends frees the lock early; isHeld avoids a second release.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onPause();
    }
}
