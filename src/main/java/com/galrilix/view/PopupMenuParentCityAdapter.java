/*
 * Feeds the left-hand list of a popup menu page, whose rows are real entries followed by blank
 * fillers. It keeps two marks: selectedPosition, drawn as a bold row in the selected color, and
 * arrowPosition, where an arrow image replaces the divider. selectItem sets both marks, while
 * clearSelection and clearArrow each drop one, so a row can keep its arrow after losing its bold.
 */
package com.galrilix.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirevex.galrilix2.R;

import java.util.ArrayList;

public class PopupMenuParentCityAdapter extends BaseAdapter {

    /**
     * Both positions use -1 for no row.
     */
    public int selectedPosition = -1;
    public int arrowPosition = -1;

    public ArrayList<PopupMenuAdapterEntry> entries;
    public Context context;

    public PopupMenuParentCityAdapter(Context context) {
        entries = new ArrayList<PopupMenuAdapterEntry>();
        this.context = context;
    }

    /**
     * Appends rather than replaces, so the page adapter's two calls yield real rows first, then
     * fillers; a null list is ignored.
     */
    public void addEntries(ArrayList<PopupMenuAdapterEntry> entries) {
        if (entries == null) {
            return;
        }

        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    public void clearArrow() {
        arrowPosition = -1;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Marks the same row as both selected and arrowed; called when a left-hand row is clicked.
     */
    public void selectItem(int position) {
        selectedPosition = position;
        arrowPosition = position;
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
     * Rows are recycled, so each branch sets the text, typeface, color and both divider images;
     * otherwise a reused row would keep another row's bold or arrow.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.popup_menu_market_city, null);
            holder.labelView = (TextView) view.findViewById(R.id.ct_market_city);
            holder.dividerView = (ImageView) view.findViewById(R.id.market_divider);
            holder.dividerArrowView = (ImageView) view.findViewById(R.id.market_divider_arrow);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        PopupMenuAdapterEntry entry = entries.get(position);
        String text = entry.getLabelName();
        // Rows with an empty label, such as filler rows, are reset to a blank, plain row.
        if (!TextUtils.isEmpty(text)) {
            holder.labelView.setText(text);
            if (position == selectedPosition) {
                holder.labelView.setTypeface(null, Typeface.BOLD);
                holder.labelView.setTextColor(context.getResources().getColor(R.color.filter_selected_text_color));
            } else {
                holder.labelView.setTypeface(null, Typeface.NORMAL);
                holder.labelView.setTextColor(context.getResources().getColor(R.color.filter_text_color));
            }

            // The arrow takes the divider's place because the divider is made invisible rather
            // than gone, so its layout space stays.
            if (position == arrowPosition) {
                holder.dividerView.setVisibility(View.INVISIBLE);
                holder.dividerArrowView.setVisibility(View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.dividerArrowView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Filler rows ignore selectedPosition and arrowPosition, so a mark that lands on a
            // blank row is never drawn.
            holder.labelView.setText(text);
            holder.labelView.setTypeface(null, Typeface.NORMAL);
            holder.labelView.setTextColor(context.getResources().getColor(R.color.filter_text_color));
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.dividerArrowView.setVisibility(View.INVISIBLE);
        }

        return view;
    }


    public static class ViewHolder {
        public TextView labelView;
        public ImageView dividerView;
        public ImageView dividerArrowView;
    }
}
