// Stand-in for QuickReturn (felipecsl, not served by the registry): quick-return views driven by an AbsListView's scrolling; other scroll listeners are chained.
package com.felipecsl.quickreturn.library;

import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

public class AbsListViewQuickReturnAttacher extends QuickReturnAttacher implements AbsListView.OnScrollListener {

    private final List<QuickReturnTargetView> targets = new ArrayList<>();
    private final List<AbsListView.OnScrollListener> listeners = new ArrayList<>();
    private int lastFirstItem = -1;
    private int lastTop;
    private int lastHeight;

    public AbsListViewQuickReturnAttacher(AbsListView listView) {
        listView.setOnScrollListener(this);
    }

    @Override
    public QuickReturnTargetView addTargetView(View view, int position) {
        QuickReturnTargetView target = new QuickReturnTargetView(view, position);
        targets.add(target);
        return target;
    }

    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        listeners.add(listener);
    }

    public void removeOnScrollListener(AbsListView.OnScrollListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbsListView.OnScrollListener l : listeners) {
            l.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        if (first != null) {
            int top = first.getTop();
            int dy = 0;
            if (lastFirstItem == firstVisibleItem) {
                dy = lastTop - top;
            } else if (lastFirstItem >= 0) {
                dy = firstVisibleItem > lastFirstItem ? lastTop + lastHeight - top : -(first.getHeight() - lastTop + top);
            }
            if (dy != 0) {
                for (QuickReturnTargetView t : targets) {
                    t.onScrolled(dy);
                }
            }
            lastFirstItem = firstVisibleItem;
            lastTop = top;
            lastHeight = first.getHeight();
        }
        for (AbsListView.OnScrollListener l : listeners) {
            l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
