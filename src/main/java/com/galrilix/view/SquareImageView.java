/*
 * An image view that is always as tall as it is wide: it measures normally, then replaces the
 * height with the measured width.
 */
package com.galrilix.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: a measured result of 300 by 120 pixels becomes 300 by 300, whatever height the
        // parent offered.
        int width = getMeasuredWidth();
        int height = width;
        setMeasuredDimension(width, height);
    }
}
