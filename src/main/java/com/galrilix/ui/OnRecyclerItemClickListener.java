/*
 * Turns single taps on rows of a SwipeRecyclerView into onItemClick calls. Each event the
 * RecyclerView offers for interception is fed to a gesture detector. When the detector sees a
 * tap-up, it finds the row view under the touch point and passes that row's holder on, but only
 * when the holder is a SwipeRecyclerView.SwipeItemView. Interception is always declined, so
 * scrolling and the rows' own views still get every event.
 */
package com.galrilix.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Yields null when the tap lands on a gap or padding between rows, and such taps are
            // ignored.
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                if (vh instanceof SwipeRecyclerView.SwipeItemView) {
                    onItemClick(vh);
                }
            }
            // Both callers discard the detector's result, so this value does not change how events
            // are routed.
            return true;
        }
    }

    private SwipeRecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public OnRecyclerItemClickListener(SwipeRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // This is the path every event takes, so the detector sees the whole gesture here even
        // though nothing is intercepted.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Receives the holder of the tapped row, already known to be a SwipeItemView.
     */
    public abstract void onItemClick(RecyclerView.ViewHolder vh);
}
