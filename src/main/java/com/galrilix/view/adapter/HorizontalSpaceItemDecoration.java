/*
 * Gives every RecyclerView item the same left and right offset, leaving top and bottom at the zero
 * the superclass sets.
 */
package com.galrilix.view.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public HorizontalSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbours end up 2 × spacing apart, e.g. spacing 8 gives 16 pixels.
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
