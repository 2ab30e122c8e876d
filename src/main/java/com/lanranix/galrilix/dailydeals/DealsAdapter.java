/*
 * Keeps an in-memory list of ProductEntry rows for a list view and binds each entry into a
 * vertical row of two lines: the name line, then the price. Callers replace, append to or empty
 * the list through the setter methods. The adapter never calls notifyDataSetChanged itself, so
 * after setItems, addItems, addItem, clear or release the caller must notify the list before the
 * change shows.
 */
package com.lanranix.galrilix.dailydeals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanranix.galrilix.modal.ProductEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a deals list (store and product name, price). Written from its callers (EventActivity,
 * DailyDealsActivity, MajiCoinDealsActivity).
 */
public class DealsAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Owned by the adapter: entries are copied in with addAll, so later changes to a caller's list
     * don't reach the rows.
     */
    private final List<ProductEntry> items = new ArrayList<>();

    public DealsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProductEntry> entries) {
        items.clear();
        addItems(entries);
    }

    public void addItems(List<ProductEntry> entries) {
        // A null list is ignored, so setItems(null) leaves the adapter empty.
        if (entries != null) {
            items.addAll(entries);
        }
    }

    public void addItem(ProductEntry entry) {
        items.add(entry);
    }

    public void clear() {
        items.clear();
    }

    public void clearItems() {
        clear();
    }

    /** Lets go of the rows' data when the screen goes away. */
    public void release() {
        items.clear();
    }

    public ProductEntry getEntry(int position) {
        return items.get(position);
    }

    public ProductEntry getProduct(int position) {
        return getEntry(position);
    }

    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The product id is used as the row id; this method and getItem throw
        // IndexOutOfBoundsException outside 0..getCount()-1.
        return items.get(position).product_id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        // Only a fresh row gets its two TextViews, and a recycled convertView must be one built
        // here: the name at child 0 and the price at child 1.
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // Converts 12 dp of padding to pixels, e.g. 24 px at density 2.0.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        // A null store name shows the product name alone; otherwise store "A" and product "B" read
        // "A B".
        ProductEntry entry = items.get(position);
        ((TextView) row.getChildAt(0)).setText(entry.store_name != null
                ? entry.store_name + " " + entry.product_name : entry.product_name);
        ((TextView) row.getChildAt(1)).setText("$" + entry.price);
        return row;
    }
}
