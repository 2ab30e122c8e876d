package com.galrilix.card.model;

import android.graphics.drawable.Drawable;

/** One row of the sliding menu: icon, title and an optional badge count. */
public class SlidingMenuItem {
    private final Drawable icon;
    private final String title;
    private int badgeCount;

    public SlidingMenuItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public final Drawable getIcon() { return icon; }
    public final String getTitle() { return title; }
    public final int getBadgeCount() { return badgeCount; }
    public final void setBadgeCount(int badgeCount) { this.badgeCount = badgeCount; }
}
