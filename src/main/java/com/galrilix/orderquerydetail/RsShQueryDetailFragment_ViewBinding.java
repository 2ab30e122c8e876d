/*
 * Connects a back area and a title view in a fragment's layout to one shared click handler, and
 * releases them on unbind. Both listeners pass the clicked view to onClick(v), so the fragment
 * tells the two apart by the view it receives. Debouncing listeners filter rapid repeat taps.
 * After unbind() the fragment and views are no longer referenced, and a second call throws.
 */
package com.galrilix.orderquerydetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class RsShQueryDetailFragment_ViewBinding implements Unbinder {
  public RsShQueryDetailFragment target;

  public View backLayout;

  public View titleView;

  public RsShQueryDetailFragment_ViewBinding(final RsShQueryDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source, naming onClick in the message.
    view = Utils.findRequiredView(source, R.id.ll_rs_sh_order_query_detail_back, "method 'onClick'");
    backLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v rather than a fixed view lets one handler serve both bindings.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rs_sh_order_query_detail_title, "method 'onClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing listeners before nulling the fields breaks the link from the views back to the
    // fragment.
    backLayout.setOnClickListener(null);
    backLayout = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
