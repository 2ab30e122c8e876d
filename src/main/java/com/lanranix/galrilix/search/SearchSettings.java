package com.lanranix.galrilix.search;

import android.content.Context;

/**
 * Whether the search button of the deal lists is shown, kept in the "UserPreference" prefs.
 * Written from its callers (DailyDealListActivity, DailyDealsActivity).
 */
public class SearchSettings {

    public static final int SEARCH_DISABLED = 0;
    public static final int SEARCH_ENABLED = 1;

    private static final String KEY = "Search_Enabled";

    public static boolean isSearchEnabled(Context context) {
        return context.getSharedPreferences("UserPreference", Context.MODE_PRIVATE)
                .getInt(KEY, SEARCH_ENABLED) == SEARCH_ENABLED;
    }

    public static void setSearchEnabled(Context context, int state) {
        context.getSharedPreferences("UserPreference", Context.MODE_PRIVATE).edit().putInt(KEY, state).commit();
    }
}
