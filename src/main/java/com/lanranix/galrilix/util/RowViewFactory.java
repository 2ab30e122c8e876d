package com.lanranix.galrilix.util;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Makes (or refills) the view of one list row of a given type. Written from its caller
 * (HistoryActivity's adapter): createView only.
 */
public interface RowViewFactory<T> {
    View createView(int position, View convertView, LayoutInflater inflater, T entry);
}
