/*
 * Touches are passed to the children first, and only an unconsumed result is forwarded to the
 * listener. Keyboard visibility is estimated on every global layout pass of the activity's content
 * view. Attaching registers that layout listener and hides an implicitly shown keyboard. Detaching
 * toggles the keyboard back if it was showing and unregisters the listener. Editor previews skip
 * all of this work.
 */
package com.lanranix.galrilix.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

/**
 * A layout that reports touches none of its children handled and tracks
 * whether the soft keyboard is shown.
 */
public class TouchInterceptLayout extends RelativeLayout {

    private View contentView;
    private boolean keyboardVisible;
    private OnUnhandledTouchListener unhandledTouchListener;

    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public final void onGlobalLayout() {
            final Rect rect = new Rect();
            contentView.getWindowVisibleDisplayFrame(rect);
            // For example, a root height of 1920 and a visible frame of 1100 give 820, which is
            // above the threshold of 100, so the keyboard counts as shown.
            final int heightDifference = contentView.getRootView().getHeight() - (rect.bottom - rect.top);
            // a large covered area means the soft keyboard is shown
            keyboardVisible = heightDifference > 100;
        }
    };

    public TouchInterceptLayout(final Context context) {
        super(context);
        initContentView();
    }

    public TouchInterceptLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initContentView();
    }

    public TouchInterceptLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initContentView();
    }

    private void initContentView() {
        if (!isInEditMode()) {
            // The view must be inflated with an activity context, because the context is cast to
            // Activity to reach its window; the decor view's first child is the view watched for
            // layout changes.
            final Window window = ((Activity) getContext()).getWindow();
            final View decor = window.getDecorView();
            contentView = ((ViewGroup) decor).getChildAt(0);
        }
    }

    public final void setUnhandledTouchListener(final OnUnhandledTouchListener listener) {
        unhandledTouchListener = listener;
    }

    public boolean dispatchTouchEvent(final MotionEvent ev) {
        final boolean handled;
        if (isInEditMode()) {
            handled = super.dispatchTouchEvent(ev);
        } else {
            handled = super.dispatchTouchEvent(ev);
            // The listener is called without a null check, so it must be set before any touch
            // arrives outside edit mode.
            if (!handled) {
                unhandledTouchListener.onUnhandledTouch();
            }
        }
        return handled;
    }

    protected void onAttachedToWindow() {
        if (!isInEditMode()) {
            super.onAttachedToWindow();

            contentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
            final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            super.onDetachedFromWindow();

            if (keyboardVisible) {
                final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
            // removeOnGlobalLayoutListener exists only from API 16, so older releases use the
            // deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
            } else {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            }
        }
    }

    public interface OnUnhandledTouchListener {

        void onUnhandledTouch();
    }
}
