/*
 * Popup under a filter bar that lists rows in a vertical list inside a scroll view. Each setItems
 * call clears the list, then adds either one row per city followed by its indented districts, or
 * one row per category. Each row stores its position and its filter query as view tags: the
 * position is there for the click listeners, and showAt compares the query with the current filter
 * to bold the matching row.
 */
package com.galrilix.card.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrilix.card.R;
import com.galrilix.card.model.CategoryItem;
import com.galrilix.card.model.City;
import com.galrilix.card.model.District;

import java.util.ArrayList;

/**
 * Drop-down list of the store list's filters (cities with their districts, or categories). Each
 * row carries its index under R.id.tag_index ("city" or "city:::district") for the click
 * listeners, and its filter query under R.id.tag_query so showAt can mark the current choice.
 */
public class FilterPopup extends PopupWindow {
    /**
     * The only child of the scroll view; all rows are added to and removed from it.
     */
    private final LinearLayout list;

    public FilterPopup(Activity activity, int height) {
        super(activity);
        ScrollView scroll = new ScrollView(activity);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A zero or negative height lets the popup wrap its content.
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half-transparent black fills the popup area around the list. Because outside touches are
        // enabled, a touch outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
        // Not focusable, so the popup does not take key focus from the activity.
        setFocusable(false);
    }

    private TextView row(Activity activity, String text, String index, String query, int indentDp, boolean enabled,
                         View.OnClickListener listener) {
        TextView view = new TextView(activity);
        // Every side gets 12dp of padding, plus indentDp on the left. Districts pass 24, so their
        // text starts 36dp in, while cities and categories start at 12dp.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        int indent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indentDp, activity.getResources().getDisplayMetrics());
        view.setPadding(pad + indent, pad, pad, pad);
        view.setText(text);
        // The enabled flag only changes the text colour; the listener is attached either way.
        view.setTextColor(enabled ? Color.DKGRAY : Color.LTGRAY);
        view.setTag(R.id.tag_index, index);
        view.setTag(R.id.tag_query, query);
        view.setOnClickListener(listener);
        list.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public final void setItems(Activity activity, ArrayList<City> cities, View.OnClickListener cityListener,
                               View.OnClickListener districtListener) {
        list.removeAllViews();
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            // The index is the city's position, for example "2" for the third city; the query is
            // "city_id=" plus its id.
            row(activity, city.getName(), String.valueOf(i), "city_id=" + city.getId(), 0, city.isEnabled(), cityListener);
            ArrayList<District> districts = city.getDistricts();
            // A city whose districts are null gets only its own row.
            for (int j = 0; districts != null && j < districts.size(); j++) {
                District d = districts.get(j);
                // For example, the first district of the third city gets index "2:::0" and query
                // "dist_group_id=" plus its group id.
                row(activity, d.getName(), i + ":::" + j, "dist_group_id=" + d.getGroupId(), 24, d.isEnabled(), districtListener);
            }
        }
    }

    public final void setItems(Activity activity, ArrayList<CategoryItem> categories, View.OnClickListener listener) {
        list.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            CategoryItem item = categories.get(i);
            // Categories are always shown enabled.
            row(activity, item.getName(), String.valueOf(i), "tag_id=" + item.getId(), 0, true, listener);
        }
    }

    /** Shows the list below the anchor with the row of the given filter query in bold. */
    public final void showAt(View anchor, String query) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView) {
                // Tags are compared with equals, so a null query or one that matches no row leaves
                // every row normal. Every row is reset each time because the same views are shown
                // again.
                boolean current = query != null && query.equals(child.getTag(R.id.tag_query));
                ((TextView) child).setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
        // The list opens just below the anchor, aligned to its left edge.
        showAsDropDown(anchor);
    }
}
