/*
 * Fills the view fields of a group-buy list item from an inflated layout. The constructor looks up
 * every listed id under source, assigns it to target and throws if any id is absent, and unbind()
 * sets those same fields back to null. No listeners are wired, so unbind only has fields to clear,
 * and it may run at most once per instance.
 */
package com.galrilix.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class GalrilixGroupBuyItemFactory_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind(), which nulls it to mark the bindings as cleared.
   */
  public GalrilixGroupBuyItemFactory target;

  public GalrilixGroupBuyItemFactory_ViewBinding(GalrilixGroupBuyItemFactory target, View source) {
    this.target = target;

    target.rlGroupBuyRoot = Utils.findRequiredViewAsType(source, R.id.rl_group_buy_root, "field 'rlGroupBuyRoot'", RelativeLayout.class);
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
    target.groupBuyDiscount = Utils.findRequiredViewAsType(source, R.id.group_buy_discount, "field 'groupBuyDiscount'", TextView.class);
    // Bound without a type cast, so the field accepts whatever View class the layout uses for this
    // id.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.groupBuyLabel = Utils.findRequiredViewAsType(source, R.id.group_buy_label, "field 'groupBuyLabel'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", TextView.class);
    target.payDiscountContainer = Utils.findRequiredViewAsType(source, R.id.pay_discount_container, "field 'payDiscountContainer'", RelativeLayout.class);
    target.specialDiscount = Utils.findRequiredViewAsType(source, R.id.special_discount, "field 'specialDiscount'", TextView.class);
    target.payDiscount = Utils.findRequiredViewAsType(source, R.id.pay_discount, "field 'payDiscount'", TextView.class);
    target.tvGroupGiftPoint = Utils.findRequiredViewAsType(source, R.id.tv_group_gift_point, "field 'tvGroupGiftPoint'", TextView.class);
    target.tvPayGiftPoint = Utils.findRequiredViewAsType(source, R.id.tv_pay_gift_point, "field 'tvPayGiftPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    GalrilixGroupBuyItemFactory target = this.target;
    // A second call finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor assigned, in the same order.
    target.rlGroupBuyRoot = null;
    target.priceContainer = null;
    target.groupBuyDiscount = null;
    target.divider = null;
    target.groupBuyLabel = null;
    target.rating = null;
    target.payDiscountContainer = null;
    target.specialDiscount = null;
    target.payDiscount = null;
    target.tvGroupGiftPoint = null;
    target.tvPayGiftPoint = null;
  }
}
