/*
 * Keeps the ids of notifications read from the status bar as one comma-separated preference
 * string, for example "5,12,40". markAsRead appends an id only when it is not yet in the list, and
 * isRead scans the same string.
 */
package com.galrilix.card.data;

import com.galrilix.card.util.AppPreferences;

/** Ids of notifications opened from the status bar, kept until the centre reports them read. */
public final class NotificationStore {
    private static final NotificationStore instance = new NotificationStore();

    public static NotificationStore getInstance() {
        return instance;
    }

    /**
     * Synchronized with isRead so that two read-modify-write calls cannot interleave and drop an
     * id. An empty preference splits to a single "" that matches no number, so the first id is
     * stored alone: "" becomes "7", and "7" then becomes "7,9".
     */
    public final synchronized void markAsRead(int notificationId) {
        String ids = AppPreferences.AppPrefs.getString("read_notifications", "");
        String id = String.valueOf(notificationId);
        for (String s : ids.split(",")) {
            if (s.equals(id)) {
                return;
            }
        }
        AppPreferences.AppPrefs.putString("read_notifications", ids.length() == 0 ? id : ids + "," + id);
    }

    public final synchronized boolean isRead(int notificationId) {
        for (String s : AppPreferences.AppPrefs.getString("read_notifications", "").split(",")) {
            if (s.equals(String.valueOf(notificationId))) {
                return true;
            }
        }
        return false;
    }
}
