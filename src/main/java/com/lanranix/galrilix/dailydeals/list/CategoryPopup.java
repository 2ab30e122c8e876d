/*
 * Fills a full-width, scrolling PopupWindow with one row per title of a CategoryDataSource and
 * opens it at the top. Tapping a row passes its index and the same data source back to the
 * listener. The popup doesn't dismiss itself on a tap, so closing it after a choice is up to the
 * listener.
 */
package com.lanranix.galrilix.dailydeals.list;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanranix.galrilix.dailydeals.list.category.CategoryDataSource;

/**
 * All categories of the current tab at once, the current one in bold; a tap selects that page.
 * Written from its caller (DailyDealListActivity's expand-filter button).
 */
public class CategoryPopup extends PopupWindow {

    /**
     * Implemented by the caller to switch to the tapped category page.
     */
    public interface CategorySelectListener {
        void onCategorySelected(int index, CategoryDataSource dataSource);
    }

    private final Activity activity;
    private final LinearLayout rows;

    public CategoryPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(rows);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * The rows are rebuilt on every call; a current value outside 0..getCount()-1 leaves no row
     * bold.
     */
    public void show(View parent, final CategoryDataSource dataSource, int current, final CategorySelectListener listener) {
        rows.removeAllViews();
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < dataSource.getCount(); i++) {
            // A final copy of i for the click listener to capture, so each row reports its own
            // index.
            final int index = i;
            TextView row = new TextView(activity);
            row.setText(dataSource.getTitle(i));
            row.setPadding(pad, pad, pad, pad);
            if (i == current) {
                row.setTypeface(Typeface.DEFAULT_BOLD);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCategorySelected(index, dataSource);
                }
            });
            rows.addView(row);
        }
        // Gravity.TOP with zero offsets places the popup at the top of the window that parent
        // belongs to.
        showAtLocation(parent, Gravity.TOP, 0, 0);
    }
}
