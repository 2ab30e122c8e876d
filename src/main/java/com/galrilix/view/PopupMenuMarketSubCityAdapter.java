/*
 * Feeds the right-hand list of a popup menu page with rows built from PopupMenuAdapterEntry
 * objects. The page adapter replaces the rows through setEntries whenever a left-hand row is
 * clicked, and marks a picked row with setSelectedPosition. getView then paints each row either
 * bold in the selected color or plain in a color chosen by availability.
 */
package com.galrilix.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirevex.galrilix2.R;

import java.util.ArrayList;

public class PopupMenuMarketSubCityAdapter extends BaseAdapter {

    /**
     * Index of the highlighted row, or -1 for none; it is not checked against the row count.
     */
    public int selectedPosition = -1;

    public ArrayList<PopupMenuAdapterEntry> entries;
    public Context context;

    public PopupMenuMarketSubCityAdapter(Context context) {
        entries = new ArrayList<PopupMenuAdapterEntry>();
        this.context = context;
    }

    /**
     * Replaces the rows with the given list's items. A null list leaves both rows and selection
     * untouched, while an empty list clears them.
     */
    public void setEntries(ArrayList<PopupMenuAdapterEntry> entries) {
        if (entries == null) {
            return;
        }

        // The old index would point at a different row in the new list, so the highlight is
        // dropped.
        selectedPosition = -1;
        this.entries.clear();
        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public PopupMenuAdapterEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * A row is inflated only when no recycled view is passed in, and its label is kept in a
     * ViewHolder tag so reuse skips findViewById.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.popup_menu_market_subcity, null);
            holder.labelView = (TextView) view.findViewById(R.id.ct_market_city);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PopupMenuAdapterEntry entry = entries.get(position);
        String text = entry.getLabelName();
        holder.labelView.setText(text);
        if (entry.getAvailable()) {
            holder.labelView.setTextColor(context.getResources().getColor(R.color.filter_text_color));
        } else {
            holder.labelView.setTextColor(context.getResources().getColor(R.color.filter_unavailable_text_color));
        }

        // This branch overrides the availability color set above, so a selected row shows the
        // selected color even when it is unavailable.
        if (position == selectedPosition) {
            holder.labelView.setTypeface(null, Typeface.BOLD);
            holder.labelView.setTextColor(context.getResources().getColor(R.color.filter_selected_text_color));
        } else {
            holder.labelView.setTypeface(null, Typeface.NORMAL);
            holder.labelView.setTextColor(context.getResources().getColor(entry.getAvailable()
                    ? R.color.filter_text_color : R.color.filter_unavailable_text_color));
        }

        return view;
    }


    public static class ViewHolder {
        public TextView labelView;
    }
}
