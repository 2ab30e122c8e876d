/*
 * ScrollView that takes over touch events only for gestures that are more vertical than
 * horizontal, leaving sideways swipes to its children, and draws no fading edge.
 */
package com.lanranix.galrilix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	private GestureDetector gestureDetector;

	public CustomScrollView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.gestureDetector = new GestureDetector(context, new VerticalScrollDetector());
		setFadingEdgeLength(0);
	}

	// return false if we're scrolling in the x axis  
	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		// Both must agree; the && skips the detector whenever the ScrollView itself would not
		// intercept.
		return super.onInterceptTouchEvent(motionEvent) && this.gestureDetector.onTouchEvent(motionEvent);
	}

	class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
			// Compares magnitudes only: distanceX -3 with distanceY 8 counts as vertical, while
			// equal values do not.
			return Math.abs(distanceY) > Math.abs(distanceX);
		}
	}
}
