/*
 * Base class for the detail tabs. onCreateView builds a padded vertical column inside a
 * ScrollView, lets the subclass add views through addViews, then adds one TextView holding text()
 * of ProductEntry.getInstance(). Subclasses supply text and may override addViews. With no current
 * product the text is empty and text() is not called.
 */
package com.lanranix.galrilix.dailydeals.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanranix.galrilix.modal.ProductEntry;

/** A tab of the deal detail: lines of text about the ProductEntry being shown. */
abstract class ProductTextFragment extends Fragment {

    /**
     * Called only with a non-null product, once each time the view is created.
     */
    abstract String text(ProductEntry product);

    /** Room for views a tab adds above its text. */
    void addViews(LinearLayout column) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad, pad, pad);
        // Runs before the TextView is added, so any added views sit above the text.
        addViews(column);
        TextView text = new TextView(inflater.getContext());
        ProductEntry product = ProductEntry.getInstance();
        text.setText(product != null ? text(product) : "");
        column.addView(text);
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(column);
        return scroll;
    }
}
