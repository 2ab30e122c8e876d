/*
 * Assigns the swipe-refresh layout, recycler view and error text of BrandGridListFragment, looked
 * up by id in the inflated view, and nulls them again in unbind. unbind may run only once, because
 * it clears its target first.
 */
package com.galrilix.brand.brandwall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class BrandGridListFragment_ViewBinding implements Unbinder {
  public BrandGridListFragment target;

  public BrandGridListFragment_ViewBinding(BrandGridListFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_brand_grid_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_brand_grid_list, "field 'mRv'", RecyclerView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvError'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandGridListFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRv = null;
    target.mTvError = null;
  }
}
