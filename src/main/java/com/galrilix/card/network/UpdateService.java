/*
 * Runs a long-lived background service that schedules periodic work and starts asynchronous tasks
 * when asked by broadcast. onCreate registers two receivers. Each request starts a task only if no
 * earlier task of that kind is unfinished, and the task reports back through the listener methods
 * here, which rebroadcast the result as a COMPLETE action. onStartCommand may start a stale-data
 * refresh and restarts two self-reposting runnables on one Handler: a location poll and an upload
 * of logged items. onDestroy cancels unfinished tasks, empties the Handler queue and unregisters
 * both receivers.
 */
package com.galrilix.card.network;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

import com.galrilix.card.model.UserSession;
import com.galrilix.card.util.AppPreferences;
import com.galrilix.card.util.AppUtils;
import com.galrilix.card.util.Logger;
import com.galrilix.card.util.Logger2;
import com.littlefluffytoys.littlefluffylocationlibrary.LocationLibrary;

import java.util.List;

public class UpdateService extends Service implements NfcPushTask.NfcPushListener, BadgeCountTask.BadgeCountListener, PromotionRefreshTask.UserInfoListener {
    private BannerTask cityListTask;
    private PromotionRefreshTask userInfoTask;
    private NfcPushTask nfcPushTask;
    /**
     * The exact list handed to the most recent upload task, kept so onPushQueueDrained removes
     * only those items from the logger.
     */
    private List<Logger2.PushItem> pushedItems;
    private BadgeCountTask badgeCountTask;

    private int locatingInterval;
    private Handler handler;
    private UpdateTaskReceiver userInfoReceiver;
    private GetNotificationUnReadBadgeCountReceiver badgeCountReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Receivers are registered here rather than in onStartCommand, so each is registered once
        // per service instance; onDestroy unregisters both.
        userInfoReceiver = new UpdateTaskReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanranix.galrilix.network.UpdateService.ACTION_UPDATE_USER_INFO");
        registerReceiver(userInfoReceiver, intentFilter);

        if (badgeCountReceiver == null) {
            badgeCountReceiver = new GetNotificationUnReadBadgeCountReceiver();
            IntentFilter filter = new IntentFilter("com.lanranix.galrilix.network.UpdateService.ACTION_GET_NOTIFICATION_BADGE_COUNT");
            registerReceiver(badgeCountReceiver, filter);
        }

    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);

        // Starts the refresh only when the stored timestamp is more than 43200 behind
        // AppUtils.getTimestamp(); a missing value reads as 0, making the gap the full current
        // timestamp.
        if (AppUtils.getTimestamp() - AppPreferences.AppPrefs.getInt("city_list_update_ts", 0) > 43200) {
            cityListTask = new BannerTask();
            cityListTask.execute();
        }

        // onStartCommand can run many times for one instance; dropping the old queue first keeps
        // one location loop and one upload loop alive instead of adding another pair per start.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler();
        try {
            // If this throws, the location loop is never posted, but the upload loop below is
            // still scheduled because it sits outside the try.
            LocationLibrary.initialiseLibrary(getBaseContext(), getPackageName());
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    // The preference defaults to 1, so location updates are forced unless 0 or
                    // less is stored.
                    final int nearbyEnabled = AppPreferences.CardStatsStore.getInt("nearby_notification", 1);
                    if (nearbyEnabled > 0) {
                        LocationLibrary.forceLocationUpdate(UpdateService.this);
                    }
                    // Reread on every pass so a changed locating_interval applies from the next
                    // delay; the default 1800000 ms is 30 minutes.
                    locatingInterval = AppPreferences.AppPrefs.getInt("locating_interval", 1800000);
                    UpdateService.this.handler.postDelayed(this, locatingInterval);
                }
            });
        } catch (UnsupportedOperationException ex) {
            Logger.log("UnsupportedOperationException thrown - the device doesn't have any location providers");
        }

        handler.post(new Runnable() {
            @Override
            public final void run() {
                final int enableLogging = AppPreferences.AppPrefs.getInt("enable_logging", 0);
                if (enableLogging > 0) {
                    Logger2 logger = Logger2.getLogger(UpdateService.class);
                    List<Logger2.PushItem> items = logger.getItems();
                    if (items != null && items.size() > 0) {
                        // At most one upload runs at a time; if the previous one is unfinished,
                        // the items wait for the next pass.
                        if (nfcPushTask == null || nfcPushTask.getStatus() == AsyncTask.Status.FINISHED) {
                            nfcPushTask = new NfcPushTask(UpdateService.this);
                            pushedItems = items;
                            nfcPushTask.execute(items);
                        }
                    }
                }
                // Reposts even when logging is off, so turning enable_logging on takes effect
                // within 600000 ms, which is 10 minutes.
                handler.postDelayed(this, (60 * 10) * 1000);
            }
        });

        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, which is harmless because it is not read here.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        if (cityListTask != null && cityListTask.getStatus() != AsyncTask.Status.FINISHED) {
            cityListTask.cancel(true);
        }

        if (userInfoTask != null && userInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
            userInfoTask.cancel(true);
        }

        if (nfcPushTask != null && nfcPushTask.getStatus() != AsyncTask.Status.FINISHED) {
            nfcPushTask.cancel(true);
        }

        if (badgeCountTask != null && badgeCountTask.getStatus() != AsyncTask.Status.FINISHED) {
            badgeCountTask.cancel(true);
        }

        // Without this the self-reposting runnables would keep firing after the service is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        unregisterReceiver(userInfoReceiver);
        unregisterReceiver(badgeCountReceiver);
        super.onDestroy();
    }

    @Override
    public final void onUserInfoUpdated() {
        sendBroadcast(new Intent("com.lanranix.galrilix.network.UpdateService.ACTION_UPDATE_USER_INFO_COMPLETE"));
    }

    @Override
    public final void onUpdateStatus(final String start, final String end) {
    }

    @Override
    public final void onPushQueueDrained() {
        // Called once NfcPushTask has drained its queue, so the uploaded items are removed from
        // the logger. Items logged while the upload ran stay for the next pass.
        Logger2.getLogger(UpdateService.class).clearItems(pushedItems);
    }

    @Override
    public final void onBadgeCountReceived(final int badgeCount) {
        // Success and failure share one COMPLETE action; receivers tell them apart by whether the
        // badge_count or the error extra is present.
        Intent intent = new Intent("com.lanranix.galrilix.network.UpdateService.ACTION_GET_NOTIFICATION_BADGE_COUNT_COMPLETE");
        intent.putExtra("badge_count", badgeCount);
        sendBroadcast(intent);
    }

    @Override
    public final void onBadgeCountFailed(final String error) {
        Intent intent = new Intent("com.lanranix.galrilix.network.UpdateService.ACTION_GET_NOTIFICATION_BADGE_COUNT_COMPLETE");
        intent.putExtra("error", error);
        sendBroadcast(intent);
    }

    public class UpdateTaskReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignored when no user is logged in; a request arriving while an earlier task is
            // unfinished is dropped rather than queued.
            if (intent.getAction().equals("com.lanranix.galrilix.network.UpdateService.ACTION_UPDATE_USER_INFO") && UserSession.getInstance().isLoggedIn()) {
                if (userInfoTask == null || userInfoTask.getStatus() == AsyncTask.Status.FINISHED) {
                    userInfoTask = new PromotionRefreshTask(UpdateService.this);
                    userInfoTask.execute();
                }
            }
        }
    }

    public class GetNotificationUnReadBadgeCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lanranix.galrilix.network.UpdateService.ACTION_GET_NOTIFICATION_BADGE_COUNT")) {
                // Same single-task guard as the user-info receiver: a request during an unfinished
                // badge task is dropped.
                if (badgeCountTask == null || badgeCountTask.getStatus() == AsyncTask.Status.FINISHED) {
                    badgeCountTask = new BadgeCountTask(UpdateService.this);
                    badgeCountTask.execute();
                }
            }
        }
    }
}
