/*
 * A ViewPager meant to sit inside a parent that also scrolls. As the user drags, it decides from
 * the drag's direction whether the parent may take over the touch. Horizontal drags stay with this
 * pager except when they pull past the first or last page; mostly vertical drags go to the parent.
 * downPoint holds the ACTION_DOWN position and currentPoint holds the latest one.
 */
package com.galrilix.card.util.view;

import android.content.Context;
import android.graphics.PointF;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 輪播元件
 *
 */

public class ChildViewPager extends ViewPager {

    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context , AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {

            currentPoint.x = event.getX();
            currentPoint.y = event.getY();

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downPoint.x = event.getX();
                downPoint.y = event.getY();

                // Blocks the parent at once, before the drag direction is known, so the parent
                // cannot claim the gesture early.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Offsets from the down point in pixels, cut to whole numbers.
                int dX = (int) (currentPoint.x - downPoint.x);
                int dY = (int) (currentPoint.y - downPoint.y);

                // Index of the last page; five pages give 4.
                int max = getAdapter().getCount() - 1;

                if (Math.abs(dX) > Math.abs(dY)) {
                    // A right drag on page 0 or a left drag on the last page has nowhere to go, so
                    // the parent may take it. For example, dX 30 and dY 10 on page 0 releases the
                    // gesture.
                    if(dX > 0 && getCurrentItem() == 0){
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if(dX < 0&& getCurrentItem() == max){
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    return super.onTouchEvent(event);

                } else {
                    // When vertical movement is at least as large as horizontal, the parent is
                    // allowed to intercept.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return super.onTouchEvent(event);
                }
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // An up event exactly at the down point counts as a tap and is consumed here
                // without reaching the base class.
                if (downPoint.x == currentPoint.x && downPoint.y == currentPoint.y) {
                    return true;
                }
            }

        } catch (Exception e) {
            // Any exception is only printed, and the event still falls through to the base handler
            // below.
            e.printStackTrace();
        }

        return super.onTouchEvent(event);
    }
}
