/*
 * Click listener that opens the search dialog of DailyDealListActivity. The SearchDialog is built
 * on the first click with the channel id current at that moment, stored on the activity, and
 * reused by later clicks.
 */
package com.lanranix.galrilix.dailydeals.list;

import android.view.View;

import com.lanranix.galrilix.search.SearchDialog;

final class DailyDealListActivity$21 implements View.OnClickListener
{

    final DailyDealListActivity activity;

    public final void onClick(View view)
    {
        if (activity.searchHelper == null)
        {
            activity.searchHelper = new SearchDialog(activity, DailyDealListActivity.getChannelId());
        }
        activity.searchHelper.show();
    }

    DailyDealListActivity$21(DailyDealListActivity dailyDealListActivity)
    {
        activity = dailyDealListActivity;
    }
}
