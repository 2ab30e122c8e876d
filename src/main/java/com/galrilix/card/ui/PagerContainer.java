/*
 * Holds the banner's ChildViewPager with child clipping turned off, so pages drawn beside the
 * pager stay visible, and routes the container's own touches to that pager. The pager is looked up
 * among the children after inflation, or created on the first request if none exists.
 */
package com.galrilix.card.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.galrilix.card.util.view.ChildViewPager;

/**
 * Frame around the banner's pager that lets the neighbouring pages show (children not clipped)
 * and forwards touches on them to the pager.
 */
public class PagerContainer extends FrameLayout {
    private ChildViewPager pager;

    public PagerContainer(Context context) {
        super(context);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Children may draw outside their bounds, so the neighbouring pages outside the pager's
        // width still show.
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findPager();
    }

    /**
     * The first ChildViewPager child is used. Without one, a new pager is added that spans the
     * width and wraps its height.
     */
    private void findPager() {
        if (pager != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ChildViewPager) {
                pager = (ChildViewPager) getChildAt(i);
                return;
            }
        }
        pager = new ChildViewPager(getContext());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final ChildViewPager getViewPager() {
        findPager();
        return pager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that no child consumed are handed to the pager, and the pager's result decides
        // whether they count as handled.
        return getViewPager().dispatchTouchEvent(ev);
    }
}
