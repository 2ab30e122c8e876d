/*
 * Builds the history's heading row as a bold, padded TextView showing the entry's product name,
 * and reuses the recycled view when it already is a TextView.
 */
package com.lanranix.galrilix.history;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanranix.galrilix.modal.DealEntry;
import com.lanranix.galrilix.util.RowViewFactory;

/** A section heading row of the history (entries of type 5): its product name is the heading. */
class SectionRowFactory implements RowViewFactory<DealEntry> {

    @Override
    public View createView(int position, View convertView, LayoutInflater inflater, DealEntry entry) {
        // A recycled view of any other type is not cast but replaced with a new TextView, so a
        // list that mixes row types cannot fail with a ClassCastException here.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(inflater.getContext());
        row.setTypeface(Typeface.DEFAULT_BOLD);
        // 8 dp in pixels, truncated: a density of 1.5 gives (int) 12.0 = 12 px.
        int pad = (int) (8 * inflater.getContext().getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        // A null entry sets empty text, so a reused row shows no stale heading.
        row.setText(entry != null ? entry.product_name : "");
        return row;
    }
}
