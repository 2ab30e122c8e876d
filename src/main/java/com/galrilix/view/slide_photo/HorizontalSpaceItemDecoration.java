/*
 * Adds equal horizontal padding around every RecyclerView item, used for the thumbnail strip.
 */
package com.galrilix.view.slide_photo;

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
        // Both sides get the full spacing, so neighbouring items sit twice apart: with 10, the gap
        // between two thumbnails is 20.
        outRect.right = outRect.left = spacing;
    }
}
