/*
 * Countdown timer started by DailyDealListActivity$20 for the first-buy offer. Each second it
 * writes the remaining time into the activity's consumptionTime text. When time runs out, it
 * clears the stored first-buy state and hides consumptionView.
 */
package com.lanranix.galrilix.dailydeals.list;

import android.os.CountDownTimer;

import com.lanranix.galrilix.firstbuy.FirstBuyManager;

final class DailyDealListActivity$20$1 extends CountDownTimer
{

    final DailyDealListActivity$20 owner;

    public final void onFinish()
    {
        String s = DailyDealListActivity.TAG;
        FirstBuyManager.getInstance();
        FirstBuyManager.clearFirstBuy(owner.activity.getApplicationContext());
        owner.activity.consumptionView.setVisibility(8);
    }

    // Shows the remaining time as hh:mm:ss
    public final void onTick(long l)
    {
        // Whole seconds left, truncated. For example, 3725500 ms gives 3725, which yields 05
        // seconds, 02 minutes (62 % 60) and 01 hour, shown as 01:02:05 after the fixed prefix.
        // Hours are not wrapped, so 100 hours or more show three digits.
        int i = (int)(l / 1000L);
        int j = i % 60;
        String s = String.valueOf(j);
        if (j < 10)
        {
            s = (new StringBuilder("0")).append(j).toString();
        }
        j = i / 60 % 60;
        String s1 = String.valueOf(j);
        if (j < 10)
        {
            s1 = (new StringBuilder("0")).append(j).toString();
        }
        j = i / 60 / 60;
        String s2 = String.valueOf(j);
        if (j < 10)
        {
            s2 = (new StringBuilder("0")).append(j).toString();
        }
        owner.activity.consumptionTime.setText((new StringBuilder("\u5012\u6578 ")).append(s2).append(":").append(s1).append(":").append(s).toString());
    }

    DailyDealListActivity$20$1(DailyDealListActivity$20 owner, long l)
    {
        super(l, 1000L);
        this.owner = owner;
    }
}
