/*
 * Adds a scrollEnabled switch to NestedScrollView that can be flipped at any time. While it is
 * false, the view declines touch gestures and never intercepts its children's events, so the
 * content stays put while children still get their touches.
 */
package com.galrilix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class LockScrollView extends NestedScrollView {
    public boolean scrollEnabled = true;

    public LockScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean getScrollEnabled() {
        return scrollEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false for ACTION_DOWN tells the framework this view does not take the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return !scrollEnabled ? scrollEnabled : super.onTouchEvent(ev);
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
