/*
 * Receives the first-buy offer for DailyDealListActivity and decides whether its banner shows.
 * With an offer whose end time still leaves time, it shows consumptionView, sets the offer title
 * and starts a countdown for the remaining milliseconds. A null offer, an expired one or an error
 * hides the banner instead.
 */
package com.lanranix.galrilix.dailydeals.list;

import android.view.View;

import com.lanranix.galrilix.firstbuy.FirstBuyCallback;
import com.lanranix.galrilix.firstbuy.FirstBuyInfo;
import com.lanranix.galrilix.firstbuy.FirstBuyManager;
import com.lanranix.galrilix.util.Logger;

final class DailyDealListActivity$20 implements FirstBuyCallback {

    final DailyDealListActivity activity;

    DailyDealListActivity$20(DailyDealListActivity dailyDealListActivity) {
        this.activity = dailyDealListActivity;
    }

    @Override
    public final void onFirstBuyInfo(FirstBuyInfo firstBuyInfo) {
        if (firstBuyInfo != null) {
            String s = DailyDealListActivity.TAG;
            FirstBuyManager.getInstance();
            long l = FirstBuyManager.getRemainingMillis(firstBuyInfo.getEndTime());
            // Zero or negative remaining time counts as expired, so the banner is hidden and no
            // timer is started.
            if (l > 0L) {
                activity.consumptionView.setVisibility(View.VISIBLE);
                activity.consumptionText.setText(firstBuyInfo.getTitle());
                // Kept on the activity so a repeated callback replaces the running countdown and
                // onDestroy stops it.
                if (activity.firstBuyTimer != null)
                    activity.firstBuyTimer.cancel();
                activity.firstBuyTimer = new DailyDealListActivity$20$1(this, l).start();
            } else {
                this.activity.consumptionView.setVisibility(8);
            }
        } else
        {
            activity.consumptionView.setVisibility(8);
        }
    }

    @Override
    public final void onErrorFirstBuyInfo() {
        this.activity.consumptionView.setVisibility(8);
        Logger.log(DailyDealListActivity.TAG, "onErrorFirstBuyInfo() in");
    }
}
