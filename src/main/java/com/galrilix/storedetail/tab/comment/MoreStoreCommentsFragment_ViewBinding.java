/*
 * Wires three required views from a source layout to the fragment's single onClick handler and
 * later removes that wiring. The constructor looks up each view by id, keeps it in a field and
 * attaches a debouncing click listener that forwards to target.onClick. All three clicks therefore
 * reach one method, which must tell them apart by the view it receives. unbind is meant to run
 * once after construction, and a second call throws.
 */
package com.galrilix.storedetail.tab.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class MoreStoreCommentsFragment_ViewBinding implements Unbinder {
  public MoreStoreCommentsFragment target;

  public View backView;

  public View moreActionsView;

  public View refreshView;

  public MoreStoreCommentsFragment_ViewBinding(final MoreStoreCommentsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the string names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.ll_more_store_comments_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_store_comments_filter, "method 'onClick'");
    moreActionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_store_comments_refresh, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is dropped, so the view no longer holds a
    // reference back to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    moreActionsView.setOnClickListener(null);
    moreActionsView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
