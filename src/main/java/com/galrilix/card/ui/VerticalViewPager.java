/*
 * A ViewPager that pages vertically. Before the base class sees a touch event, its coordinates are
 * mapped onto the other axis. A page transformer then cancels the base horizontal slide and moves
 * each page vertically instead.
 */
package com.galrilix.card.ui;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 垂直翻頁的 ViewPager
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        setup();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * The transformer is set with reverse drawing order, and the edge overscroll glow is turned
     * off.
     */
    private void setup() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Rescales the y fraction onto the width and the x fraction onto the height, changing the
     * event in place. Example on a 400×800 view: (100, 600) becomes (600/800×400, 100/400×800) =
     * (300, 200). Applying it twice restores the original point.
     */
    private MotionEvent swapAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapAxes(event));
        // Swaps back so the children still receive the event with its original coordinates.
        swapAxes(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapAxes(event));
    }

    // 禁止水平滑动
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    /**
     * For positions from -1 to 1, translationX of width × -position cancels the pager's own
     * horizontal offset, and translationY of height × position moves the page vertically. At 0.5,
     * a page shifts half its width left and half its height down. Pages beyond that are hidden
     * with zero alpha.
     */
    private final class VerticalPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (position < -1) {
                com.nineoldandroids.view.ViewHelper.setAlpha(page, 0);
            } else if (position <= 1) {
                com.nineoldandroids.view.ViewHelper.setAlpha(page, 1);
                com.nineoldandroids.view.ViewHelper.setTranslationX(page, page.getWidth() * -position);
                com.nineoldandroids.view.ViewHelper.setTranslationY(page, page.getHeight() * position);
            } else {
                com.nineoldandroids.view.ViewHelper.setAlpha(page, 0);
            }
        }
    }

}
