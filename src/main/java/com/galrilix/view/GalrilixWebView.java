/*
 * A WebView that reports its vertical scroll range to a listener on each invalidate once the page
 * has a height, and compares its visible height with its content height.
 */
package com.galrilix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class GalrilixWebView extends WebView {

    public final String TAG = GalrilixWebView.class.getSimpleName();
    public WebViewContentHeight contentHeightListener;

    public GalrilixWebView(Context context) {
        super(context);
    }

    public GalrilixWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalrilixWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isContentFitting() {
        int contentHeight = this.getContentHeight();
        // Visible height as a percentage of content height; for example, height 800 and content
        // 1000 give 80. A content height of 0 makes the quotient infinite, which casts to
        // Integer.MAX_VALUE, so the result is false.
        float percentage = ((float) this.getHeight() / contentHeight) * 100;
        // Compared with the scale times 100; at scale 1.0, 80 < 100 returns true.
        return (int) percentage < (int) (this.getScale() * 100);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Fires on every invalidate after the content height turns positive, so the listener may
        // get the same value many times.
        if (getContentHeight() > 0 && contentHeightListener != null) {
            contentHeightListener.onContentHeightChanged(computeVerticalScrollRange());
        }

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setContentHeightListener(WebViewContentHeight contentHeightListener) {
        this.contentHeightListener = contentHeightListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public interface WebViewContentHeight {

        void onContentHeightChanged(int contentHeight);

    }
}
