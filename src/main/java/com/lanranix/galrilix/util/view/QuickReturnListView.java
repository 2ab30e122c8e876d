package com.lanranix.galrilix.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.galrilix.card.util.view.XListView;

/**
 * The deals list whose header slides away on scroll ("quick return"): a pull-to-refresh list that
 * can measure its rows to tell how far it is scrolled. Written from its callers
 * (DailyDealsActivity, MajiCoinDealsActivity).
 */
public class QuickReturnListView extends XListView {

    private int itemCount;
    private int listHeight;
    private int[] itemOffsetY;
    private boolean scrollIsComputed;

    public QuickReturnListView(Context context) {
        super(context);
    }

    public QuickReturnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        setup();
    }

    public void setupQuickReturn() {
        setup();
    }

    public void setListLoadListener(ListLoadListener listener) {
        setRefreshListener(listener);
    }

    public void setLoadListener(ListLoadListener listener) {
        setRefreshListener(listener);
    }

    /** The time of the last refresh, "yyyy/MM/dd H:mm". */
    public void setRefreshTime(String time) {
        setContentDescription(time);
    }

    public void setLastUpdated(String time) {
        setRefreshTime(time);
    }

    public void setItemCount(int count) {
        itemCount = count;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getTotalCount() {
        return itemCount;
    }

    /** Measures every row of the adapter to know each row's top and the whole list's height. */
    public void computeScrollY() {
        ListAdapter adapter = getAdapter();
        listHeight = 0;
        if (adapter == null) {
            scrollIsComputed = false;
            return;
        }
        int count = adapter.getCount();
        itemOffsetY = new int[count];
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, null, this);
            view.measure(widthSpec, heightSpec);
            itemOffsetY[i] = listHeight;
            listHeight += view.getMeasuredHeight();
        }
        scrollIsComputed = true;
    }

    public void updateLayoutMetrics() {
        computeScrollY();
    }

    public boolean scrollYIsComputed() {
        return scrollIsComputed;
    }

    public int getListHeight() {
        return listHeight;
    }

    public int getMaxScrollOffset() {
        return listHeight;
    }

    /** How far the list is scrolled, from the measured row tops. */
    public int getComputedScrollY() {
        int pos = getFirstVisiblePosition();
        View first = getChildAt(0);
        if (!scrollIsComputed || itemOffsetY == null || first == null || pos >= itemOffsetY.length) {
            return 0;
        }
        return itemOffsetY[pos] - first.getTop();
    }

    public int getScrollDistance() {
        return getComputedScrollY();
    }

    public boolean isScrollable() {
        return listHeight > getHeight();
    }
}
