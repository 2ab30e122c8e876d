/*
 * Routes clicks on three views inside a fragment's layout to the fragment's single onClick method,
 * using ButterKnife debouncing listeners. The constructor looks up each view and attaches a
 * listener, keeping the view so unbind can later detach it. unbind works only once: it nulls the
 * target first, so a second call throws.
 */
package com.galrilix.popular;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class PopularFragment_ViewBinding implements Unbinder {
  public PopularFragment target;

  public View contactView;

  public View discountTextView;

  public View refreshView;

  public PopularFragment_ViewBinding(final PopularFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so all three views must exist in
    // the layout. The field this view is stored in keeps its own name regardless of the id.
    view = Utils.findRequiredView(source, R.id.btn_popular_top, "method 'onClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_popup_city_filter_black_view, "method 'onClick'");
    discountTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_popular_refresh, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, after which the view fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener keeps the detached views from calling back into a fragment that is
    // going away.
    contactView.setOnClickListener(null);
    contactView = null;
    discountTextView.setOnClickListener(null);
    discountTextView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
