/*
 * Looks up the fragment's toolbar, grid RecyclerView and title view by id in the inflated layout
 * and assigns them to its fields, throwing if any is missing or of another class.
 */
package com.galrilix.coffee;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class CoffeeGridListFragment_ViewBinding implements Unbinder {
  public CoffeeGridListFragment target;

  public CoffeeGridListFragment_ViewBinding(CoffeeGridListFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRv'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CoffeeGridListFragment target = this.target;
    // target is nulled on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRv = null;
    target.mTvTitle = null;
  }
}
