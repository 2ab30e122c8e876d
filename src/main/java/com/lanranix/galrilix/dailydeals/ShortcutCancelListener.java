package com.lanranix.galrilix.dailydeals;

import android.content.DialogInterface;

/** A button of DailyDealsActivity's shortcut dialog: closes the dialog, as the deal list's does. */
final class ShortcutCancelListener implements DialogInterface.OnClickListener {

    final DailyDealsActivity activity;

    ShortcutCancelListener(DailyDealsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
