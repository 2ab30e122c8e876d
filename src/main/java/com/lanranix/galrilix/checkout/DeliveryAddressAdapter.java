/*
 * Backs a list view with a plain list of address strings, one TextView row per entry.
 */
package com.lanranix.galrilix.checkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Delivery addresses listed on DeliveryActivity (one text row each). */
class DeliveryAddressAdapter extends BaseAdapter {
    /**
     * Filled directly by the owning screen; the position passed to getItem and getView must lie
     * within its size.
     */
    final ArrayList<String> addresses = new ArrayList<String>();

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row only when it is a TextView, otherwise creates a new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setText(addresses.get(position));
        return view;
    }
}
