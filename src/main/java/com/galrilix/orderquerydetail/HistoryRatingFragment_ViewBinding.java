/*
 * Connects two buttons in a fragment's view tree to no-argument handler methods on that fragment,
 * and undoes the connection later. The constructor looks up each required view by id, keeps it in
 * a field, and attaches a debouncing click listener that calls the matching handler on the target.
 * unbind() must be called only once; it removes both listeners and drops every reference to the
 * fragment and its views.
 */
package com.galrilix.orderquerydetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class HistoryRatingFragment_ViewBinding implements Unbinder {
    public HistoryRatingFragment target;

    public View refreshButton;

    public View visitWebButton;

    public HistoryRatingFragment_ViewBinding(final HistoryRatingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from source; the quoted text names the
        // handler for that error message.
        view = Utils.findRequiredView(source, R.id.btn_pay_query_detail_refresh, "method 'onViewClicked'");
        refreshButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_history_rating_edit, "method 'onWebBtnClick'");
        visitWebButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWebBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the "still bound" flag, so a second unbind() throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners must be removed because each anonymous listener keeps a reference to the
        // fragment.
        refreshButton.setOnClickListener(null);
        refreshButton = null;
        visitWebButton.setOnClickListener(null);
        visitWebButton = null;
    }
}
