package com.lanranix.galrilix.dailydeals;

import android.view.View;

import com.lanranix.galrilix.search.SearchDialog;

/** DailyDealsActivity's search button: opens the search dialog for the current channel (made once). */
final class SearchButtonListener implements View.OnClickListener {

    final DailyDealsActivity activity;

    SearchButtonListener(DailyDealsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.searchDialog == null) {
            activity.searchDialog = new SearchDialog(activity, DailyDealsActivity.getChannelLimit());
        }
        activity.searchDialog.show();
    }
}
