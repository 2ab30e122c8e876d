/*
 * Builds one menu item per label in the constructor and binds them to rows with icon, title and
 * badge. The item list is fixed after construction; only each item's badge count varies what a row
 * shows.
 */
package com.galrilix.card.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.card.R;
import com.galrilix.card.model.SlidingMenuItem;

import java.util.ArrayList;

/**
 * Rows of the sliding menu (R.layout.gomajicard_item_sliding_menu): icon, label and a badge. The
 * icons are read from the TypedArray in the constructor, so the caller may recycle it afterwards.
 */
public class SlidingMenuAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<SlidingMenuItem> items = new ArrayList<>();

    public SlidingMenuAdapter(Activity activity, TypedArray icons, String[] labels) {
        this.activity = activity;
        // The labels decide the row count; a label with no matching icon gets a null drawable, so
        // 5 labels with 4 icons leave the fifth row without an icon.
        for (int i = 0; i < labels.length; i++) {
            items.add(new SlidingMenuItem(i < icons.length() ? icons.getDrawable(i) : null, labels[i]));
        }
    }

    @Override public int getCount() { return items.size(); }
    @Override public Object getItem(int position) { return items.get(position); }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.gomajicard_item_sliding_menu, parent, false);
        SlidingMenuItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageDrawable(item.getIcon());
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        TextView badge = (TextView) view.findViewById(R.id.tv_badge);
        int count = item.getBadgeCount();
        // A count of zero or less hides the badge; the text is capped at 99, so a count of 150
        // shows as 99.
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(String.valueOf(Math.min(count, 99)));
        return view;
    }
}
