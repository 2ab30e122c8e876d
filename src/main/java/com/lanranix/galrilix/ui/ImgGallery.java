/*
 * Gallery whose fling handler reports every fling as handled without calling the superclass, so a
 * fling never starts the Gallery's own fling scroll.
 */
package com.lanranix.galrilix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class ImgGallery extends Gallery {

    public ImgGallery(Context context) {
        super(context);
    }

    public ImgGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImgGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {

        return true;
    }
}
