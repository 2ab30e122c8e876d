/*
 * An AppBarLayout behavior that remembers the vertical direction of the latest nested pre-scroll
 * and uses it to correct fling velocity. onNestedPreScroll records the sign of dy in
 * scrollingDown, and onNestedFling reads it, so a correct result relies on a pre-scroll arriving
 * before the fling.
 */
package com.galrilix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Aligns the fling direction of the AppBarLayout with the last nested scroll direction.
 */
public class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * False until the first pre-scroll; a dy of 0 also sets it to false.
     */
    public boolean scrollingDown;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX,
                                 float velocityY, boolean consumed) {
        // flip the velocity when it disagrees with the last scroll direction
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown))
            velocityY *= -1;

        // For an upward fling (negative velocity after the flip) over a RecyclerView, consumed is
        // recalculated: it is true only when the first attached child's adapter position is 4 or
        // more, and false for positions 0 to 3.
        if (target instanceof RecyclerView && velocityY < 0) {
            RecyclerView recyclerView = (RecyclerView) target;
            consumed = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > 3;
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy,
                                  int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Positive dy counts as scrolling down; it is recorded after super has taken its share of
        // the scroll.
        scrollingDown = dy > 0;
    }
}
