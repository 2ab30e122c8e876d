/*
 * Binds and releases the four views of BrandListFragment. The constructor looks up each view by id
 * in the inflated view and assigns it to the fragment's field. unbind nulls those fields and drops
 * the target, so a second unbind throws.
 */
package com.galrilix.brand;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public class BrandListFragment_ViewBinding implements Unbinder {
  public BrandListFragment target;

  public BrandListFragment_ViewBinding(BrandListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type, so the
    // layout must contain all four views.
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BrandListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbarTitle = null;
    target.actionbar = null;
    target.appBarLayout = null;
    target.viewpager = null;
  }
}
