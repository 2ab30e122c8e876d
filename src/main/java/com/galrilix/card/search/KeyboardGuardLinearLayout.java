/*
 * Tracks whether the soft keyboard is shown for the hosting Activity and reports changes in the
 * visible frame to a listener. The constructors find the window's content view. Attaching
 * registers a global layout listener on it and hides an implicitly shown keyboard. Each layout
 * pass then recomputes the keyboard height and notifies the KeyboardListener. Detaching toggles
 * the keyboard if it was seen as open, then unregisters the listener.
 */
package com.galrilix.card.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

public class KeyboardGuardLinearLayout extends LinearLayout {
	private View contentView;
	private boolean keyboardVisible;
	private KeyboardListener keyboardListener;

	public KeyboardGuardLinearLayout(Context context) {
		super(context);
		initContentView();
	}

	public KeyboardGuardLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContentView();
	}

	/**
	 * The context must be an Activity, and the decor view's first child is the view measured for
	 * the visible frame. Edit mode skips this because no window exists.
	 */
	private void initContentView() {
		if (!isInEditMode()) {
			ViewGroup rootViewGroup = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
			contentView = rootViewGroup.getChildAt(0);
		}
	}

	public final void setKeyboardListener(KeyboardListener listener) {
		keyboardListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (isInEditMode()) {
			return super.dispatchTouchEvent(event);
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onAttachedToWindow() {
		if (!isInEditMode()) {
			super.onAttachedToWindow();
			contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	protected void onDetachedFromWindow() {
		if (!isInEditMode()) {
			super.onDetachedFromWindow();

			if (keyboardVisible) {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			}

			// Before Jelly Bean only the deprecated removal method exists, hence the version
			// split.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
			} else {
				contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
			}
		}
	}

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public final void onGlobalLayout() {
			Rect rect = new Rect();

			contentView.getWindowVisibleDisplayFrame(rect);
			// The root height minus the visible frame height is the space the keyboard covers.
			// With a 1920 root and a frame from 0 to 1200 this gives 720, which exceeds 100, so
			// the keyboard counts as visible.
			int keyboardHeight = contentView.getRootView().getHeight() - (rect.bottom - rect.top);
			keyboardVisible = keyboardHeight > 100;

			if (keyboardListener != null) {
				keyboardListener.onKeyboardPositionChanged(KeyboardGuardLinearLayout.this, rect.bottom);
			}
		}
	};

	public interface KeyboardListener {
		void onKeyboardPositionChanged(View v, int bottom);
	}
}
