/*
 * A ViewPager whose swipe test asks a TouchImageView child for its own horizontal scroll ability
 * before turning the drag into a page change.
 */
package com.galrilix.view.slide_photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExtendedViewPager extends ViewPager {

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            // The drag delta is negated before the image is asked, and a true result keeps the
            // gesture with the image instead of the pager.
            return ((TouchImageView) v).canScrollHorizontallyBy(-dx);
        }

        return super.canScroll(v, checkV, dx, x, y);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
