/*
 * Turns raw touch events from a swipe-enabled list into item-click callbacks. Every event goes
 * through a gesture detector, and only a completed single tap produces a callback. A tap is mapped
 * to the child view under its coordinates, then to that child's view holder, and subclasses get
 * onItemClick only for swipe item holders.
 */
package com.galrilix.favorite.swipe;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
  public SwipeRecyclerView recyclerView;
  public GestureDetectorCompat gestureDetector;

  public OnRecyclerItemClickListener(SwipeRecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    // Returning false means the listener never claims the gesture, so the list keeps scrolling and
    // swiping; the detector only observes the event stream.
    gestureDetector.onTouchEvent(e);

    return false;
  }

  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    gestureDetector.onTouchEvent(e);
  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }

  public abstract void onItemClick(RecyclerView.ViewHolder vh);

  public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
    private ItemTouchHelperGestureListener() {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      // Coordinates are relative to the list, so a tap in a gap between children yields null and
      // produces no callback.
      View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
      if (child != null) {
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
        // Holders of any other type, such as headers, are ignored even though the tap still
        // returns true.
        if (vh instanceof SwipeRecyclerView.SwipeItemView) {
          onItemClick(vh);
        }
      }

      return true;
    }
  }
}
