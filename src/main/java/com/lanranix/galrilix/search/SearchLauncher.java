package com.lanranix.galrilix.search;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the search result screen for a keyword. Written from its caller
 * (DailyDealListActivity's "search" action).
 */
public class SearchLauncher {

    public static void launch(Context context, String keyword, boolean newTask, boolean clearTop) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }
}
