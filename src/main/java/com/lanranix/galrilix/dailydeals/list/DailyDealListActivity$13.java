/*
 * Dialog button listener for DailyDealListActivity whose click only dismisses the dialog that was
 * clicked, with no other effect.
 */
package com.lanranix.galrilix.dailydeals.list;

import android.content.DialogInterface;

final class DailyDealListActivity$13
    implements android.content.DialogInterface.OnClickListener
{

    final DailyDealListActivity activity;

    DailyDealListActivity$13(DailyDealListActivity dailyDealListActivity)
    {
        activity = dailyDealListActivity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
