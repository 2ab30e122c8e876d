/*
 * Clips a LinearLayout to its rectangle minus circles centred on the middle of its left and/or
 * right edges. onSizeChanged rebuilds the clip path for each size, and draw applies it around
 * everything the layout paints.
 */
package com.galrilix.view.coupon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Ticket-shaped LinearLayout: its background and children are clipped so that round notches are
 * cut from the middle of the chosen side edges.
 */
abstract class CouponLayout extends LinearLayout {

    private final Path clip = new Path();
    private final Path notch = new Path();
    private final boolean leftNotch;
    private final boolean rightNotch;
    private final float notchRadius;

    CouponLayout(Context context, AttributeSet attrs, int defStyleAttr, boolean leftNotch, boolean rightNotch) {
        super(context, attrs, defStyleAttr);
        this.leftNotch = leftNotch;
        this.rightNotch = rightNotch;
        // 8dp in pixels: at density 3 the radius is 24px, so each cut is 48px tall.
        this.notchRadius = 8 * context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addRect(0, 0, w, h, Path.Direction.CW);
        notch.reset();
        if (leftNotch) notch.addCircle(0, h / 2f, notchRadius, Path.Direction.CW);
        if (rightNotch) notch.addCircle(w, h / 2f, notchRadius, Path.Direction.CW);
        // A circle centred on an edge lies half outside the view, so subtracting it leaves a
        // semicircular bite.
        clip.op(notch, Path.Op.DIFFERENCE);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        // Before the first size change the path is empty, and the view then draws without
        // clipping.
        if (!clip.isEmpty()) canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
