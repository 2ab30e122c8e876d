/*
 * Dialog button listener that closes the dialog and then passes the owning DailyDealListActivity
 * to MainApplication.onActivityPaused. The activity is supplied at construction and kept in a
 * final field.
 */
package com.lanranix.galrilix.dailydeals.list;

import android.content.DialogInterface;

import com.lanranix.galrilix.MainApplication;

final class DailyDealListActivity$11
    implements android.content.DialogInterface.OnClickListener
{

    final DailyDealListActivity activity;

    DailyDealListActivity$11(DailyDealListActivity dailyDealListActivity)
    {
        activity = dailyDealListActivity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        MainApplication.getInstance().onActivityPaused(activity);
    }
}
