/*
 * Connects an OtherProductHolder to the views of a row layout and later releases them. The
 * constructor looks up each required view by id in source, casts it and assigns it to the matching
 * holder field. unbind then nulls those same fields so the holder no longer refers to the views.
 */
package com.galrilix.storedetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class OtherProductModel$OtherProductHolder_ViewBinding implements Unbinder {
  public OtherProductModel.OtherProductHolder target;

  /**
   * Each lookup throws with the quoted field description if the id is absent from source or the
   * view is not of the requested class, so the layout must contain all ten views.
   */
  public OtherProductModel$OtherProductHolder_ViewBinding(OtherProductModel.OtherProductHolder target,
      View source) {
    this.target = target;

    target.ivSmallTodaySpecial = Utils.findRequiredViewAsType(source, R.id.iv_small_today_special, "field 'ivSmallTodaySpecial'", ImageView.class);
    target.tvSmallTodaySpecialTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_today_special_title, "field 'tvSmallTodaySpecialTitle'", TextView.class);
    target.multiPrice = Utils.findRequiredViewAsType(source, R.id.multi_price, "field 'multiPrice'", TextView.class);
    target.orgPrice = Utils.findRequiredViewAsType(source, R.id.org_price, "field 'orgPrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", RelativeLayout.class);
    target.remainNo = Utils.findRequiredViewAsType(source, R.id.remain_no, "field 'remainNo'", TextView.class);
    target.llPriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_price_container, "field 'llPriceContainer'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherProductModel.OtherProductHolder target = this.target;
    // A second unbind finds target already null and throws, so unbinding can happen at most once
    // per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, which marks this binding as used before the holder's
    // views are released.
    this.target = null;

    target.ivSmallTodaySpecial = null;
    target.tvSmallTodaySpecialTitle = null;
    target.multiPrice = null;
    target.orgPrice = null;
    target.price = null;
    target.priceContainer = null;
    target.remainNo = null;
    target.llPriceContainer = null;
    target.rlRoot = null;
    target.tvAvailable = null;
  }
}
