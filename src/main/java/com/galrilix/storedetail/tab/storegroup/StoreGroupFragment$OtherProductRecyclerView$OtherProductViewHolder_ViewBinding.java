/*
 * Binds the views of one other-product list row to its holder. The constructor looks up each
 * required child of the row by id, casts it to the expected widget type and stores it in the
 * matching holder field. unbind later sets those fields back to null. ButterKnife.bind in the
 * holder's constructor reaches this class by its name, on the UI thread, before any holder field
 * is read.
 */
package com.galrilix.storedetail.tab.storegroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class StoreGroupFragment$OtherProductRecyclerView$OtherProductViewHolder_ViewBinding implements Unbinder {
  public StoreGroupFragment.OtherProductRecyclerView.OtherProductViewHolder target;

  @UiThread
  public StoreGroupFragment$OtherProductRecyclerView$OtherProductViewHolder_ViewBinding(
      StoreGroupFragment.OtherProductRecyclerView.OtherProductViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'price'", TextView.class);
    target.multiPrice = Utils.findRequiredViewAsType(source, R.id.product_multi_price, "field 'multiPrice'", TextView.class);
    target.orgPrice = Utils.findRequiredViewAsType(source, R.id.product_org_price, "field 'orgPrice'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.product_discount, "field 'discount'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", ConstraintLayout.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGroupFragment.OtherProductRecyclerView.OtherProductViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.productName = null;
    target.price = null;
    target.multiPrice = null;
    target.orgPrice = null;
    target.discount = null;
    target.rlRoot = null;
    target.tvAvailable = null;
  }
}
