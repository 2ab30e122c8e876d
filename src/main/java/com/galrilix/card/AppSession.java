/*
 * Holds one lazily created instance per process that carries the app's stage, a session id fixed
 * when the instance is built, a storage object and a cached analytics tracker. The device getters
 * read fresh values on each call through the context that AppInfo supplies: a device id, the
 * active network type and the screen width. The static getStatus reports the backend configuration
 * state without touching the instance.
 */
package com.galrilix.card;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.galrilix.card.network.ApiClient;
import com.galrilix.card.util.AppInfo;
import com.galrilix.card.util.AppPreferences;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.UUID;

/** Process-wide state of the card app: stage, session id, device id, trackers. */
public final class AppSession {
    /**
     * Built by the first getInstance call and kept for the rest of the process.
     */
    private static AppSession instance;

    /**
     * Starts as TERMINATED and changes only through setStage.
     */
    private AppSessionStage stage = AppSessionStage.TERMINATED;
    /**
     * Generated once, when the single instance is built, so every caller in the process sees the
     * same id.
     */
    private final String sessionId = UUID.randomUUID().toString();
    private final AppPreferences.Store storage = new AppPreferences.Store("gomajicard_storage");
    private Tracker tracker;

    public enum AppSessionStage {
        STARTED, TERMINATED
    }

    public enum TrackerName {
        APP_TRACKER
    }

    public enum AppTrackerType {
        APP_TRACKER
    }

    private AppSession() {
    }

    /**
     * Synchronized so two threads calling at once cannot each build an instance and hand out
     * different session ids.
     */
    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    /** 0 while the backend configuration has not been loaded in this process, else 1. */
    public static int getStatus() {
        return ApiClient.isConfigLoaded() ? 1 : 0;
    }

    public final AppSessionStage getStage() {
        return stage;
    }

    public final void setStage(AppSessionStage stage) {
        this.stage = stage;
    }

    public final String getSessionId() {
        return sessionId;
    }

    /** Cached data that is dropped when the app version changes. */
    public final AppPreferences.Store getStorage() {
        return storage;
    }

    /** ANDROID_ID, or a random id kept in the preferences when there is none. */
    public final String getDeviceId() {
        Context context = AppInfo.getContext();
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        // When the secure setting can't be read or is empty, the id comes from the preferences
        // instead; a random UUID is saved there on the first such call, so later calls return the
        // same value.
        if (id == null || id.length() == 0) {
            id = AppPreferences.AppPrefs.getString("device_uuid", "");
            if (id.length() == 0) {
                id = UUID.randomUUID().toString();
                AppPreferences.AppPrefs.putString("device_uuid", id);
            }
        }
        return id;
    }

    /** 0 when offline, otherwise the ConnectivityManager network type + 1. */
    public final int getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppInfo.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Adding 1 keeps the mobile type (0) apart from the offline result 0; for example
            // Wi-Fi (type 1) is reported as 2.
            return info != null && info.isConnected() ? info.getType() + 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public final int getScreenWidth() {
        return AppInfo.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Synchronized so the tracker is built only once; the name is not consulted, so every
     * TrackerName yields the same tracker.
     */
    public final synchronized Tracker getTracker(TrackerName name) {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(AppInfo.getContext()).newTracker(R.xml.app_tracker);
        }
        return tracker;
    }

    /**
     * The type is ignored and the call delegates, so both overloads return the one shared tracker.
     */
    public final Tracker getTracker(AppTrackerType type) {
        return getTracker(TrackerName.APP_TRACKER);
    }
}
