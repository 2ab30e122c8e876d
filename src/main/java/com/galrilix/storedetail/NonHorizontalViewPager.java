/*
 * A ViewPager that ignores swipe paging unless swipeEnabled is true; both touch hooks
 * short-circuit to false without calling the superclass.
 */
package com.galrilix.storedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonHorizontalViewPager extends ViewPager {

    /**
     * Public and mutable; it starts false, so a new pager ignores drags until a caller sets it
     * true.
     */
    public boolean swipeEnabled = false;

    public NonHorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }

}
