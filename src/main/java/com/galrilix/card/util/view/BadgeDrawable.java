/*
 * Draws a text badge whose box hangs from the top-right corner of its bounds. The box is the text
 * size plus 4 dp tall and never narrower than it is tall, so short text gets a square background.
 * wrap stacks the icon and this drawable in a LayerDrawable, so both get the icon's intrinsic
 * bounds. Text and background changes show on the next draw.
 */
package com.galrilix.card.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/** A count badge drawn over the top-right corner of an icon. */
public class BadgeDrawable extends Drawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String text = "";
    private Drawable background;

    public BadgeDrawable(Context context) {
        // Kept so the 4 dp and 8 dp paddings in draw scale with the screen.
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public final void setText(String text) {
        // Null is stored as "", which draws an empty badge.
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public final void setTextColor(int color) {
        // Does not call invalidateSelf, so the new colour appears on the next redraw.
        textPaint.setColor(color);
    }

    public final void setTextSize(int size) {
        // The size is in pixels and is not scaled by density.
        textPaint.setTextSize(size);
    }

    public final void setBackground(Drawable background) {
        this.background = background;
    }

    /** The icon with this badge layered over it. */
    public final Drawable wrap(Drawable icon) {
        if (icon == null) {
            return null;
        }
        LayerDrawable layers = new LayerDrawable(new Drawable[]{icon, this});
        // A null icon gives null. Otherwise the layer bounds take the icon's intrinsic size.
        layers.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        return layers;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float textWidth = textPaint.measureText(text);
        float height = textPaint.getTextSize() + 4 * density;
        // With text size 30 px and density 2, the height is 38. Text 10 px wide needs 26, so the
        // box is 38 wide. Text 50 px wide gives 66.
        float width = Math.max(height, textWidth + 8 * density);
        int right = bounds.right;
        int top = bounds.top;
        Rect badge = new Rect((int) (right - width), top, right, (int) (top + height));
        if (background != null) {
            background.setBounds(badge);
            background.draw(canvas);
        }
        // ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically in the box.
        float baseline = badge.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, badge.centerX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the text fades; the background drawable keeps its own alpha.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported translucent because the badge covers only part of its bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
