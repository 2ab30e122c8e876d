/*
 * Binds and releases the title, toolbar, tab layout and view pager of BrandWallFragment. The
 * constructor finds each required view by id in the inflated view and assigns it. unbind clears
 * the target first and then nulls each field, so a second call throws.
 */
package com.galrilix.brand.brandwall;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

public class BrandWallFragment_ViewBinding implements Unbinder {
  public BrandWallFragment target;

  public BrandWallFragment_ViewBinding(BrandWallFragment target, View source) {
    this.target = target;

    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_wall_title, "field 'mActionbarTitle'", TextView.class);
    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'mActionbar'", Toolbar.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs_brand_wall, "field 'mTabs'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_brand_wall, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BrandWallFragment target = this.target;
    // Because the target is cleared before the fields, a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbarTitle = null;
    target.mActionbar = null;
    target.mTabs = null;
    target.mViewpager = null;
  }
}
