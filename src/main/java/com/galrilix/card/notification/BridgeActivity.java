/*
 * Receives a tapped notification and forwards its data URI. It goes to the store list when the app
 * runs at the stored version code with session stage STARTED, and to the splash screen otherwise.
 * A positive notificationId is marked read and announced by broadcast first, and the bridge then
 * finishes at once.
 */
package com.galrilix.card.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galrilix.card.AppSession;
import com.galrilix.card.SplashActivity;
import com.galrilix.card.data.NotificationStore;
import com.galrilix.card.store.StoreListActivity;
import com.galrilix.card.util.AppInfo;
import com.galrilix.card.util.AppPreferences;
import com.galrilix.card.util.Logger2;

public class BridgeActivity extends Activity {

    private static final Logger2 logger = Logger2.forClass(BridgeActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent;
        // A stored version code that differs from the installed one, defaulting to 1 when none is
        // stored, sends the user through the splash screen.
        int versionCode = AppPreferences.AppPrefs.getInt("current_version_code", 1);
        if (versionCode == AppInfo.getInstance().getVersionCode() && AppSession.getInstance().getStage().equals(AppSession.AppSessionStage.STARTED)) {
            logger.log("Notification clicked, start StoreListActivity. action: " + getIntent().getData().toString());
            intent = new Intent(this, StoreListActivity.class);
        } else {
            logger.log("Notification clicked, start SplashActivity. action: " + getIntent().getData().toString());
            intent = new Intent(this, SplashActivity.class);
        }

        int notificationId = getIntent().getIntExtra("notificationId", 0);
        // The absent-extra default of 0 and any negative id skip the marking and the read
        // broadcast.
        if(notificationId>0){
            NotificationStore.getInstance().markAsRead(notificationId);
            Intent broadcastIntent = new Intent("com.galrilix.card.notification.ACTION_NOTIFICATION_READ");
            broadcastIntent.putExtra("notificationId", notificationId);
            sendBroadcast(broadcastIntent);
        }

        intent.setData(getIntent().getData());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
