/*
 * Binds seven views of StoreGroupOtherStoreFragment's layout into its fields by id and clears them
 * again on unbind. A required view that is missing or of the wrong type makes the constructor
 * throw. None of the views get a click listener here. unbind nulls the target reference first, so
 * a second call throws instead of running twice.
 */
package com.galrilix.storedetail.tab.storegroup;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

/**
 * Holds the fragment only between construction and unbind.
 */
public class StoreGroupOtherStoreFragment_ViewBinding implements Unbinder {
  public StoreGroupOtherStoreFragment target;

  /**
   * Source is the root of the inflated layout; each field is assigned the view with the matching
   * id, cast to its type.
   */
  public StoreGroupOtherStoreFragment_ViewBinding(StoreGroupOtherStoreFragment target,
      View source) {
    this.target = target;

    target.actionbarTitleNoArrow = Utils.findRequiredViewAsType(source, R.id.actionbar_title_no_arrow, "field 'actionbarTitleNoArrow'", TextView.class);
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.tvHotelRoomDetailEnname = Utils.findRequiredViewAsType(source, R.id.tv_hotel_room_detail_enname, "field 'tvHotelRoomDetailEnname'", TextView.class);
    target.actionbarFilter = Utils.findRequiredViewAsType(source, R.id.actionbar_filter, "field 'actionbarFilter'", TextView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  /**
   * Nulls each bound field so the fragment keeps no views after its layout is destroyed.
   */
  @Override
  public void unbind() {
    StoreGroupOtherStoreFragment target = this.target;
    // A repeated unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbarTitleNoArrow = null;
    target.actionbarTitle = null;
    target.tvHotelRoomDetailEnname = null;
    target.actionbarFilter = null;
    target.actionbar = null;
    target.appbar = null;
    target.recyclerview = null;
  }
}
