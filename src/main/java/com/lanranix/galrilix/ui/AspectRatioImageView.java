/*
 * Image view that takes the width its parent offers and sets the height to match the drawable's
 * aspect ratio, so images scale to full width without distortion.
 */
package com.lanranix.galrilix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
	public AspectRatioImageView(Context context) {
		super(context);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		// Without a drawable or a positive intrinsic width, default measuring applies, which also
		// avoids dividing by zero.
		if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0
				|| getDrawable().getIntrinsicHeight() < 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// Multiplying before dividing keeps integer precision: width 1080 with a 600×400 drawable
		// gives 1080*400/600 = 720.
		int height = width * getDrawable().getIntrinsicHeight()
				/ getDrawable().getIntrinsicWidth();
		setMeasuredDimension(width, height);
	}
}
