/*
 * Reads one notification-centre entry from its JSON object, with missing strings as "" and a
 * missing id as 0. Only the read flag can change after construction.
 */
package com.galrilix.card.model;

import org.json.JSONObject;

/** One entry of the notification centre. */
public class NotificationItem {
    private final int apqId;
    private final String title;
    private final String message;
    private final String action;
    private final String time;
    private boolean read;

    public NotificationItem(JSONObject json) {
        apqId = json.optInt("apq_id");
        title = json.optString("title");
        message = json.optString("message");
        action = json.optString("action");
        time = json.optString("time");
        // Any positive is_read counts as read, and a missing key counts as unread.
        read = json.optInt("is_read") > 0;
    }

    public final int getApqId() { return apqId; }
    public final String getTitle() { return title; }
    public final String getMessage() { return message; }
    public final String getAction() { return action; }
    public final String getTime() { return time; }
    public final boolean isRead() { return read; }
    /**
     * Lets the list mark an entry read locally without reloading it from the reply.
     */
    public final void setRead(boolean read) { this.read = read; }
}
