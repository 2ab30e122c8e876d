// Stand-in for QuickReturn (felipecsl, not served by the registry): quick-return views driven by an ObservableScrollView's scrolling.
package com.felipecsl.quickreturn.library;

import android.view.View;

import com.felipecsl.quickreturn.library.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

public class ScrollViewQuickReturnAttacher extends QuickReturnAttacher implements ObservableScrollView.Callbacks {

    private final List<QuickReturnTargetView> targets = new ArrayList<>();

    public ScrollViewQuickReturnAttacher(ObservableScrollView scrollView) {
        scrollView.addCallbacks(this);
    }

    @Override
    public QuickReturnTargetView addTargetView(View view, int position) {
        QuickReturnTargetView target = new QuickReturnTargetView(view, position);
        targets.add(target);
        return target;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        for (QuickReturnTargetView target : targets) {
            target.onScrolled(t - oldt);
        }
    }
}
