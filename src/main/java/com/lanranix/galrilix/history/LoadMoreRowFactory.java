/*
 * Produces a centred, padded text row showing the load-more label; it ignores the position and
 * entry it is given.
 */
package com.lanranix.galrilix.history;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanranix.galrilix.modal.DealEntry;
import com.lanranix.galrilix.util.RowViewFactory;
import com.mirevex.galrilix2.R;

/** The last row while more purchases can be loaded; a tap loads the next page. */
class LoadMoreRowFactory implements RowViewFactory<DealEntry> {

    @Override
    public View createView(int position, View convertView, LayoutInflater inflater, DealEntry entry) {
        // Any recycled TextView is reused, and its gravity, padding and text are all set again
        // below.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(inflater.getContext());
        row.setGravity(Gravity.CENTER);
        int pad = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(R.string.lx_load_more);
        return row;
    }
}
