/*
 * Turns usage events into one-line text messages on a single shared Logger2. log() calls are both
 * printed and queued for upload, while info() calls only reach logcat.
 */
package com.galrilix.card.util.analytics;

import android.app.Activity;
import android.content.Context;

import com.galrilix.card.util.Logger2;

/**
 * Usage events of the card app. Each event is written to the push log (Logger2), which
 * UpdateService uploads to the card backend when logging is enabled.
 */
public final class Analytics {
    /**
     * The tag is the simple class name, Analytics.
     */
    private static final Logger2 log = Logger2.forClass(Analytics.class);

    private Analytics() {
    }

    public static void trackAppStart(Context context, String sessionId, String userId) {
        // The Logger2 queue stops accepting items at 500. Beyond that, events still reach logcat
        // but are not queued.
        log.log("app_start session=" + sessionId + " user=" + userId);
    }

    public static void onActivityResumed(Context context, Activity activity) {
        // Resume and pause use info, so they are never queued for upload.
        log.info("resume " + activity.getClass().getSimpleName());
    }

    public static void onActivityPaused(Context context, Activity activity) {
        // Same as resume, logcat only.
        log.info("pause " + activity.getClass().getSimpleName());
    }

    public static void trackScreen(Activity activity) {
        log.log("screen " + activity.getClass().getSimpleName());
    }

    public static void trackEvent(Activity activity, int category, int action, int label, int value) {
        // The four numbers are joined by slashes. For example, category 1, action 2, label 3 and
        // value 4 give "event MainActivity 1/2/3/4".
        log.log("event " + activity.getClass().getSimpleName() + " " + category + "/" + action + "/" + label + "/" + value);
    }

    public static void trackTap(Activity activity, int category, int action, int label, int value) {
        log.log("tap " + activity.getClass().getSimpleName() + " " + category + "/" + action + "/" + label + "/" + value);
    }

    public static void trackStore(Context context, String branchName, String spotName, int branchId, String discount,
                                  String specialDiscount, int favoriteCount) {
        // For example, branch 12 named "Main" at spot "Mall" gives "store 12 Main (Mall) …"
        // followed by both discounts and "fav=" with the count.
        log.log("store " + branchId + " " + branchName + " (" + spotName + ") " + discount + " " + specialDiscount
                + " fav=" + favoriteCount);
    }

    public static void trackStoreEvent(Context context, String category, String label, int branchId, int action) {
        log.log("store_event " + category + " " + label + " " + branchId + " " + action);
    }
}
