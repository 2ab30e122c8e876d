// Stand-in for SlidingMenu (jfeinstein10, not served by the registry): a left menu behind the activity's content; the content slides right to show it, with a shadow on its edge.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int LEFT = 0;

    public interface OnOpenedListener {
        void onOpened();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private int mode = LEFT;
    private int behindWidth;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private boolean menuShowing;
    private OnOpenedListener openedListener;

    public SlidingMenu(Context context) {
        this(context, (AttributeSet) null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        behind = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        // In this stub the menu closes only when the content is tapped while the menu shows, and
        // no swipe opens or drags it, unlike the real library, which also follows touch drags on
        // the content.
        above = new FrameLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                if (menuShowing && ev.getAction() == MotionEvent.ACTION_DOWN) {
                    showContent();
                    return true;
                }
                return super.onInterceptTouchEvent(ev);
            }
        };
        addView(behind, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behindWidth = Math.round(240 * getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        // Only LEFT is accepted here; the real library also takes RIGHT and LEFT_RIGHT and throws
        // only for other values.
        if (mode != LEFT) {
            throw new IllegalStateException("SlidingMenu mode must be LEFT");
        }
        this.mode = mode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getContext().getDrawable(resId);
        invalidate();
    }

    public void setBehindWidthRes(int resId) {
        behindWidth = getResources().getDimensionPixelSize(resId);
        ViewGroup.LayoutParams lp = behind.getLayoutParams();
        lp.width = behindWidth;
        behind.setLayoutParams(lp);
    }

    public void attachToActivity(Activity activity, int slideStyle, boolean actionbarOverlay) {
        if (getParent() != null) {
            throw new IllegalStateException("This SlidingMenu appears to already be attached");
        }
        ViewGroup contentParent;
        if (slideStyle == SLIDING_CONTENT) {
            contentParent = activity.findViewById(android.R.id.content);
        } else {
            contentParent = (ViewGroup) activity.getWindow().getDecorView();
        }
        View content = contentParent.getChildAt(0);
        if (content != null) {
            contentParent.removeView(content);
            above.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams lp = behind.getLayoutParams();
        lp.width = behindWidth;
        behind.setLayoutParams(lp);
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        if (menuShowing) {
            return;
        }
        menuShowing = true;
        behind.setVisibility(VISIBLE);
        above.animate().translationX(behindWidth).setDuration(250).withEndAction(() -> {
            if (openedListener != null && menuShowing) {
                openedListener.onOpened();
            }
        }).start();
    }

    public void showContent() {
        if (!menuShowing) {
            return;
        }
        menuShowing = false;
        above.animate().translationX(0).setDuration(250).withEndAction(() -> {
            if (!menuShowing) {
                behind.setVisibility(INVISIBLE);
            }
        }).start();
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null && shadowWidth > 0 && above.getTranslationX() > 0) {
            int right = (int) above.getTranslationX();
            shadowDrawable.setBounds(right - shadowWidth, 0, right, getHeight());
            shadowDrawable.draw(canvas);
        }
    }
}
