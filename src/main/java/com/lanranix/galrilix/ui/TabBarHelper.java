package com.lanranix.galrilix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.mirevex.galrilix2.R;

/**
 * The bottom tab bar (R.id.tab_bar_ll_view) of the deal screens. Written from its callers
 * (DailyDealListActivity, DailyDealsActivity): tab indexes are the screens' from_tab values.
 */
public class TabBarHelper {

    /** Opens the daily deals list on its first tab. */
    public static final View.OnClickListener dailyDealsTabListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            Context context = v.getContext();
            Intent intent = new Intent(context, DailyDealListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from_tab", 1);
            context.startActivity(intent);
        }
    };

    /** Marks the tab of the given from_tab value as selected and the others as not. */
    public static void highlightTab(Activity activity, int tab) {
        View bar = activity.findViewById(R.id.tab_bar_ll_view);
        if (!(bar instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) bar;
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setSelected(i == tab - 1);
        }
    }

    public static void setupTabBar(Activity activity, int tab) {
        highlightTab(activity, tab);
    }
}
