/*
 * Builds or reuses a two-line vertical row for one purchase: store and product name on top, ticket
 * count and expiry date below.
 */
package com.lanranix.galrilix.history;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanranix.galrilix.modal.DealEntry;
import com.lanranix.galrilix.util.RowViewFactory;

/** A purchase row of the history: store and product, tickets and their expiry. */
class DealRowFactory implements RowViewFactory<DealEntry> {

    @Override
    public View createView(int position, View convertView, LayoutInflater inflater, DealEntry entry) {
        // A recycled view is reused only when it is a LinearLayout with exactly two children, the
        // shape built below; any other view gets a fresh row.
        LinearLayout row = convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2
                ? (LinearLayout) convertView : null;
        if (row == null) {
            row = new LinearLayout(inflater.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            // Twelve density-independent pixels, truncated: at density 2.0 that is 24 pixels on
            // each side.
            int pad = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(inflater.getContext()));
            row.addView(new TextView(inflater.getContext()));
        }
        ((TextView) row.getChildAt(0)).setText(entry.store_name + " " + entry.product_name);
        ((TextView) row.getChildAt(1)).setText(entry.ticket_amount + " × " + entry.ticket_expire_date);
        return row;
    }
}
