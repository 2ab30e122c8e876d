/*
 * Runnable posted on DailyDealsActivity. When run, it saves the hint count as showCount + 1, then
 * shows an IntroPopup with the search hint image centred over the anchor view.
 */
package com.lanranix.galrilix.dailydeals;

import android.view.Gravity;
import android.view.View;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.util.IntroPopup;

/**
 * Shows the search-button hint over DailyDealsActivity (at most three times in all) and counts
 * the showing under "alert_gomajicard_feature_num".
 */
final class IntroHintRunnable implements Runnable {

    final DailyDealsActivity activity;
    final int showCount;
    final View anchor;

    IntroHintRunnable(DailyDealsActivity activity, int showCount, View anchor) {
        this.activity = activity;
        this.showCount = showCount;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        // A finishing activity gets neither the popup nor the higher count.
        if (activity.isFinishing()) {
            return;
        }
        MainApplication.getInstance().setIntPref("alert_gomajicard_feature_num", showCount + 1);
        IntroPopup popup = new IntroPopup(activity);
        popup.setImage("search_intro_alert.png");
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
