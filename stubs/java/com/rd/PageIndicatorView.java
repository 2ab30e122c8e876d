// Stand-in for PageIndicatorView 0.x (com.romandanylyk, not served by the registry): a row of dots, one per page; the selected dot is drawn as a worm that stretches to the next page (WormAnimation), following the ViewPager it finds beside it in the layout.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.ValueAnimation;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener, ValueAnimation.UpdateListener {

    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ValueAnimation animation = new ValueAnimation(this);
    private final int radius;
    private final int padding;

    private int count;
    private int selectedPosition;
    private int wormLeft = -1;
    private int wormRight = -1;
    private ViewPager viewPager;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes reach only the superclass: the library's size, colour, count and
        // animation attributes are not read, so radius, spacing and colours are fixed.
        float density = getResources().getDisplayMetrics().density;
        radius = Math.round(6 * density);
        padding = Math.round(8 * density);
        unselectedPaint.setColor(Color.parseColor("#33ffffff"));
        selectedPaint.setColor(Color.parseColor("#ffffff"));
    }

    public void setCount(int count) {
        if (count >= 0 && this.count != count) {
            this.count = count;
            if (selectedPosition >= count) {
                selectedPosition = Math.max(0, count - 1);
            }
            wormLeft = wormRight = -1;
            requestLayout();
            invalidate();
        }
    }

    public int getCount() {
        return count;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager == null) {
            ViewParent parent = getParent();
            while (parent instanceof ViewGroup && viewPager == null) {
                viewPager = findPager((ViewGroup) parent);
                parent = parent.getParent();
            }
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(this);
                // The library takes the dot count from the pager's adapter, but here the count
                // changes only through setCount.
                selectedPosition = viewPager.getCurrentItem();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager = null;
        }
        super.onDetachedFromWindow();
    }

    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count == 0 ? 0 : count * radius * 2 + (count - 1) * padding;
        width += getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int xOf(int position) {
        return getPaddingLeft() + radius + position * (radius * 2 + padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(xOf(i), cy, radius, unselectedPaint);
        }
        if (count == 0) {
            return;
        }
        int left = wormLeft >= 0 ? wormLeft : xOf(selectedPosition) - radius;
        int right = wormRight >= 0 ? wormRight : xOf(selectedPosition) + radius;
        rect.set(left, cy - radius, right, cy + radius);
        canvas.drawRoundRect(rect, radius, radius, selectedPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position + 1 < count && positionOffset > 0f) {
            // Only the worm animation exists in this stub, whereas the library lets the animation
            // type be chosen.
            animation.worm().animate(xOf(position), xOf(position + 1), radius, true).setProgress(positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            wormLeft = wormRight = -1;
            invalidate();
        }
    }

    @Override
    public void onWormAnimationUpdated(int leftX, int rightX) {
        wormLeft = leftX;
        wormRight = rightX;
        invalidate();
    }
}
