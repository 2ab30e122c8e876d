/*
 * Attaches the holder's three text views from an inflated row view and later detaches them. The
 * constructor fills the target's fields, and unbind clears them once.
 */
package com.galrilix.storedetail.tab.storegroup.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class OtherStoreAdapter$OtherStoreHolders_ViewBinding implements Unbinder {
  public OtherStoreAdapter.OtherStoreHolders target;

  public OtherStoreAdapter$OtherStoreHolders_ViewBinding(
      OtherStoreAdapter.OtherStoreHolders target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row layout or the view is not
    // a TextView, and the quoted field name appears in that error.
    target.tvOtherStoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_other_store_title, "field 'tvOtherStoreTitle'", TextView.class);
    target.tvOtherStorePhone = Utils.findRequiredViewAsType(source, R.id.tv_other_store_phone, "field 'tvOtherStorePhone'", TextView.class);
    target.tvOtherStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_other_store_address, "field 'tvOtherStoreAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherStoreAdapter.OtherStoreHolders target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the check above.
    this.target = null;

    target.tvOtherStoreTitle = null;
    target.tvOtherStorePhone = null;
    target.tvOtherStoreAddress = null;
  }
}
