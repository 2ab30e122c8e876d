/*
 * Gives each purchase-detail tab a padded TextView inside a ScrollView. Its text comes from a
 * subclass's text(), built from the entry shared through DealEntry.getInstance(). The shared entry
 * is read each time the view is created, and the tab stays blank when none is set.
 */
package com.lanranix.galrilix.history.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanranix.galrilix.modal.DealEntry;

/** A tab of the purchase detail: lines of text about the DealEntry being shown. */
abstract class DealTextFragment extends Fragment {

    /**
     * Called only with a non-null entry; the returned string becomes the tab's whole text.
     */
    abstract String text(DealEntry deal);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        // 12 dp in pixels, truncated: a density of 3.0 gives 36 px.
        int pad = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        DealEntry deal = DealEntry.getInstance();
        text.setText(deal != null ? text(deal) : "");
        // Wrapping in a ScrollView lets long text scroll within the tab instead of being cut off.
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(text);
        return scroll;
    }
}
