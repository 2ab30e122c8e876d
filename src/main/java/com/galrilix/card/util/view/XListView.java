/*
 * Gestures are judged only on release, by comparing the finger's vertical travel since finger-down
 * with a 60 dp threshold. The refreshing and loadingMore flags block repeat requests until
 * stopRefresh or stopLoadMore clears them. The header and footer text rows exist only after setup;
 * without it the flags still work but nothing is shown. Several setters are alias pairs that write
 * the same field.
 */
package com.galrilix.card.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down-to-refresh and pull-up-to-load-more. Pulling down at the top past the
 * threshold and releasing calls OnRefreshListener.onRefresh(); pulling up at the end calls
 * onLoadMore() while loading more is enabled.
 */
public class XListView extends ListView {
    /**
     * Minimum vertical travel, in dp, that counts as a pull; it is scaled by density on each
     * release.
     */
    private static final float THRESHOLD_DP = 60f;

    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * -1 means no gesture is in progress.
     */
    private float downY = -1;
    private TextView headerView;
    private TextView footerView;
    /**
     * Once set, startLoadMore no longer shows the footer, although loading still proceeds.
     */
    private boolean footerHidden;
    /**
     * Guards setup so the rows are added once.
     */
    private boolean setUp;

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Adds the refresh header and load-more footer rows (once). */
    public final void setup() {
        // Without this guard, a second call would add another header and footer.
        if (setUp) {
            return;
        }
        setUp = true;
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        headerView = new TextView(getContext());
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(0, pad, 0, pad);
        headerView.setText("…");
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setVisibility(View.GONE);
        // Added as a non-selectable row with no data, so taps on it are not item clicks.
        addHeaderView(headerView, null, false);
        footerView = new TextView(getContext());
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, pad, 0, pad);
        footerView.setText("…");
        footerView.setVisibility(View.GONE);
        addFooterView(footerView, null, false);
    }

    public final void setRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public final void setPullRefreshEnable(boolean enabled) {
        refreshEnabled = enabled;
    }

    public final void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public final void setPullLoadEnable(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public final void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Height of a bar overlapping the top of the list: the rows start below it (the list's top padding). */
    public final void setTopOffset(int offset) {
        // Replaces only the top padding. atTop measures the first row against this padding, so a
        // pull counts from below the bar.
        setPadding(getPaddingLeft(), offset, getPaddingRight(), getPaddingBottom());
    }

    public final void hideFooter() {
        footerHidden = true;
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    public final void startLoadMore() {
        loadingMore = true;
        if (footerView != null && !footerHidden) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    public final void stopRefresh() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }

    public final void stopLoadMore() {
        loadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    /** Public so screens can flash the scroll bars after appending rows. */
    @Override
    public boolean awakenScrollBars() {
        return super.awakenScrollBars();
    }

    private boolean atTop() {
        if (getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = getChildAt(0);
        // The first row must start at or below the top padding, allowing 1 px of rounding. An
        // empty list counts as being at the top.
        return first == null || first.getTop() >= getPaddingTop() - 1;
    }

    private boolean atBottom() {
        int count = getCount();
        // getCount includes the header and footer rows once setup has added them. An empty list is
        // never at the bottom.
        if (count == 0 || getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = getChildAt(getChildCount() - 1);
        // The last row must end inside the bottom padding.
        return last == null || last.getBottom() <= getHeight() - getPaddingBottom();
    }

    /** A pull may start on a row or the banner, which take the finger-down before the list's onTouchEvent. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Records the start even when a row or the banner consumes ACTION_DOWN, so
            // onTouchEvent can still measure the pull.
            downY = ev.getRawY();
        }
        // Never intercepts by itself; it leaves that decision to ListView.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only resets the start, and nothing fires without a listener.
                if (downY >= 0 && ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    // Positive means the finger moved down. At density 3 the threshold is 180 px,
                    // so dragging 200 px down at the top refreshes and 200 px up at the end loads
                    // more.
                    float dy = ev.getRawY() - downY;
                    float threshold = THRESHOLD_DP * getResources().getDisplayMetrics().density;
                    // Refresh is tested first, so one gesture triggers at most one of the two
                    // callbacks.
                    if (dy > threshold && refreshEnabled && !refreshing && atTop()) {
                        refreshing = true;
                        if (headerView != null) {
                            headerView.setVisibility(View.VISIBLE);
                        }
                        listener.onRefresh();
                    } else if (-dy > threshold && loadMoreEnabled && !loadingMore && atBottom()) {
                        startLoadMore();
                        listener.onLoadMore();
                    }
                }
                // Cleared so a later release without a recorded ACTION_DOWN cannot trigger
                // anything.
                downY = -1;
                break;
            default:
                break;
        }
        // Always passed on to ListView, so scrolling and clicks work as usual.
        return super.onTouchEvent(ev);
    }

    /**
     * Receives the list's pull gestures. Screens implement the pair they use: onRefresh/onLoadMore,
     * loadFirstPage/loadNextPage or loadFavorites.
     */
    public interface OnRefreshListener {
        /**
         * A screen that overrides only loadFirstPage or only loadFavorites still gets the other as
         * a no-op.
         */
        default void onRefresh() {
            loadFirstPage();
            loadFavorites();
        }

        /**
         * Calls loadNextPage by default, which does nothing unless overridden.
         */
        default void onLoadMore() {
            loadNextPage();
        }

        default void loadFirstPage() {
        }

        default void loadNextPage() {
        }

        default void loadFavorites() {
        }
    }

    /** The refresh listener under the name the older deals line implements. */
    public interface ListLoadListener extends OnRefreshListener {
    }
}
