/*
 * TextView styled as a small badge, with bold white text and 5dp side padding on a rounded
 * background with 8dp corners. It is placed through FrameLayout parameters in one of five
 * positions. The constructor does all the work, so a badge declared in XML appears styled and
 * visible at once, and isShown reports the class's own flag. It also creates 200 ms fade-in and
 * fade-out animations, stored in static fields.
 */
package com.lanranix.galrilix.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {
	
	private static final int DEFAULT_COLOR = Color.parseColor("#CCFF0000");
	/**
	 * Static, so each new BadgeView replaces the animations for every instance.
	 */
	private static Animation hideAnimation;
	private static Animation showAnimation;
	
	private ShapeDrawable background;
	private Context context;
	private boolean shown;
	private int badgeColor;
	private View target;
	private int targetTabIndex;
	private int badgePosition;
	private int horizontalMargin;
	private int verticalMargin;
	
	public BadgeView(Context context, AttributeSet attrs) {
		// Uses the platform TextView style as the default, so ordinary text attributes still
		// apply.
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		// Delegates to the four-argument constructor; the byte argument only selects that overload
		// and is never read.
		this(context, attrs, defStyle, (byte) 0);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle, byte b) {
		super(context, attrs, defStyle);
		this.context = context;
		this.target = null;
		this.targetTabIndex = 0;
		// Positions: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right, 5 centre, as handled
		// by the switch below.
		this.badgePosition = 2; //right up
		// Margins and padding are given in dp and converted per device; for example, 5dp is 10px
		// at density 2.0.
		this.horizontalMargin = dpToPx(5);
		this.verticalMargin = horizontalMargin;
		this.badgeColor = DEFAULT_COLOR;
		setTypeface(Typeface.DEFAULT_BOLD);
		int paddingPixels = dpToPx(5);
		setPadding(paddingPixels, 0, paddingPixels, 0);
		setTextColor(Color.WHITE);
		showAnimation = new AlphaAnimation(0.0f, 1.0f);
		showAnimation.setInterpolator(new DecelerateInterpolator());
		showAnimation.setDuration(200);
		hideAnimation = new AlphaAnimation(1.0f, 0.0f);
		hideAnimation.setInterpolator(new AccelerateInterpolator());
		hideAnimation.setDuration(200);
		this.shown = false;
		if (this.target != null) {
			
			View targetView = this.target;
			ViewGroup.LayoutParams targetLayoutParams = targetView.getLayoutParams();
			ViewParent targetParent = targetView.getParent();
			FrameLayout container = new FrameLayout(this.context);
			if ( targetView instanceof TabWidget){
				this.target = ((TabWidget)targetView).getChildTabViewAt(this.targetTabIndex);
				((ViewGroup) this.target).addView(container,
		                new ViewGroup.LayoutParams(
		                        ViewGroup.LayoutParams.MATCH_PARENT,
		                        ViewGroup.LayoutParams.MATCH_PARENT));
				setVisibility(View.GONE);
		        container.addView(this);
			}else {
				ViewGroup parentGroup =(ViewGroup)targetParent;
				//get target view index
				int index = parentGroup.indexOfChild(targetView);
				//remove from group
				parentGroup.removeView(targetView);
				//add to group
				parentGroup.addView(container, index, targetLayoutParams);
				//add target
				container.addView(targetView);
				setVisibility(View.GONE);
				container.addView(this);
				parentGroup.invalidate();
			}
		} else {
			// A background from XML or a style is kept. Only a view without one gets the generated
			// rounded shape, which is built once and cached in the background field.
			if (getBackground() == null) {
				if (this.background == null) {
					int radius = dpToPx(8);
					// Eight values, an x and a y radius for each of the four corners, all 8dp.
					float[] radiusArray = {radius,radius,radius,radius, radius,radius,radius,radius};			
					RoundRectShape roundRectShape= new RoundRectShape(radiusArray,null,null);
					ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
					shapeDrawable.getPaint().setColor(this.badgeColor);
					this.background = shapeDrawable;
				}
				// setBackground exists only from API 16; older devices use setBackgroundDrawable.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					setBackground(this.background);
				} else {
					setBackgroundDrawable(this.background);
				}
				
			}
			
			FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			// Margins go only on the two edges the badge is pinned to; for example, top-right gets
			// 5dp on top and right. A value outside 1 to 5 leaves the default gravity and no
			// margins.
			switch (this.badgePosition) {
			case 1:
				badgeParams.gravity = (Gravity.TOP | Gravity.LEFT);
				badgeParams.setMargins(this.horizontalMargin, this.verticalMargin,
						0, 0);
				break;
			case 2:
				badgeParams.gravity = (Gravity.TOP | Gravity.RIGHT);
				badgeParams.setMargins(0, this.verticalMargin,
						this.horizontalMargin, 0);
				break;
			case 3:
				badgeParams.gravity = (Gravity.BOTTOM | Gravity.LEFT);
				badgeParams.setMargins(this.horizontalMargin, 0, 0,
						this.verticalMargin);
				break;
			case 4:
				badgeParams.gravity = (Gravity.BOTTOM | Gravity.RIGHT);
				badgeParams.setMargins(0, 0, this.horizontalMargin,
						this.verticalMargin);
				break;
			case 5:
				badgeParams.gravity = Gravity.CENTER;
				badgeParams.setMargins(0, 0, 0, 0);
				break;
			}
			
	        setLayoutParams(badgeParams);
	        setVisibility(View.VISIBLE);
	        // Set together with the visibility; isShown below returns this flag.
	        this.shown = true;
		}
	}

	/**
	 * Replaces View.isShown, which checks the visibility of every ancestor, with the flag set
	 * during construction.
	 */
	@Override
	public boolean isShown() {
		return this.shown;
	}
	
	private int dpToPx(int dp) {
        // The cast truncates: 5dp at density 1.5 is 7.5 and becomes 7px.
        return (int) TypedValue.applyDimension(
        		TypedValue.COMPLEX_UNIT_DIP, dp,
        		getResources().getDisplayMetrics());
    }

}
