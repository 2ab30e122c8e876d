/*
 * Gallery that answers every fling as handled and skips the superclass, so flinging never starts
 * the Gallery's own fling scroll.
 */
package com.lanranix.galrilix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class TktGallery extends Gallery {

    public TktGallery(Context context) {
        super(context);
    }

    public TktGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TktGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {

        return true;
    }
}
