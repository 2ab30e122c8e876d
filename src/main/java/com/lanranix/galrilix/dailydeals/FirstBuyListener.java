package com.lanranix.galrilix.dailydeals;

import android.os.CountDownTimer;
import android.view.View;

import com.lanranix.galrilix.firstbuy.FirstBuyCallback;
import com.lanranix.galrilix.firstbuy.FirstBuyInfo;
import com.lanranix.galrilix.firstbuy.FirstBuyManager;

/**
 * DailyDealsActivity's first-buy offer bar: shows the offer's title and counts down to its end,
 * as DailyDealListActivity's does; hidden when there is no offer or it has ended.
 */
final class FirstBuyListener implements FirstBuyCallback {

    final DailyDealsActivity activity;

    FirstBuyListener(DailyDealsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstBuyInfo(FirstBuyInfo info) {
        long left = info != null ? FirstBuyManager.getRemainingMillis(info.getEndTime()) : 0L;
        if (left <= 0L) {
            activity.consumptionView.setVisibility(View.GONE);
            return;
        }
        activity.consumptionView.setVisibility(View.VISIBLE);
        activity.consumptionText.setText(info.getTitle());
        // Kept on the activity so a repeated callback replaces the running countdown and onDestroy stops it.
        if (activity.firstBuyTimer != null) activity.firstBuyTimer.cancel();
        activity.firstBuyTimer = new CountDownTimer(left, 1000L) {
            @Override
            public void onTick(long millis) {
                int s = (int) (millis / 1000L);
                activity.consumptionTime.setText(String.format("\u5012\u6578 %02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
            }

            @Override
            public void onFinish() {
                FirstBuyManager.clearFirstBuy(activity.getApplicationContext());
                activity.consumptionView.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void onErrorFirstBuyInfo() {
        activity.consumptionView.setVisibility(View.GONE);
    }
}
