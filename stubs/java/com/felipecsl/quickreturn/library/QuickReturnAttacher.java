// Stand-in for QuickReturn (felipecsl, not served by the registry): attaches views that slide away while a list scrolls down and come back when it scrolls up.
package com.felipecsl.quickreturn.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.felipecsl.quickreturn.library.widget.ObservableScrollView;

public abstract class QuickReturnAttacher {

    public static QuickReturnAttacher forView(ViewGroup viewGroup) {
        if (viewGroup instanceof AbsListView) {
            return new AbsListViewQuickReturnAttacher((AbsListView) viewGroup);
        }
        if (viewGroup instanceof ObservableScrollView) {
            return new ScrollViewQuickReturnAttacher((ObservableScrollView) viewGroup);
        }
        throw new UnsupportedOperationException(
                "Invalid viewGroup instance. It must be a subclass of AbsListView or ObservableScrollView");
    }

    public abstract QuickReturnTargetView addTargetView(View view, int position);
}
