/*
 * Connects a FavoriteAdapter.FavoriteHolders to the views of one inflated favorite row, and later
 * detaches them. The constructor looks up each child of source by its id, checks its type and
 * stores it in the matching holder field, so the holder is usable as soon as construction returns.
 * A missing or mistyped view makes Utils.findRequiredViewAsType throw, and the quoted field name
 * appears in its message. unbind sets the same fields back to null and can succeed only once per
 * binding object.
 */
package com.galrilix.favorite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class FavoriteAdapter$FavoriteHolders_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  public FavoriteAdapter.FavoriteHolders target;

  public FavoriteAdapter$FavoriteHolders_ViewBinding(FavoriteAdapter.FavoriteHolders target,
      View source) {
    this.target = target;

    // Lookups run in this order, so the first failing one throws and leaves the later fields
    // unset.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_favorite_root, "field 'llRoot'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_favorite_content, "field 'llContent'", LinearLayout.class);
    target.ivItemPic = Utils.findRequiredViewAsType(source, R.id.iv_favorite_img, "field 'ivItemPic'", ImageView.class);
    target.ivProductState = Utils.findRequiredViewAsType(source, R.id.iv_favorite_state, "field 'ivProductState'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_favorite_check, "field 'ivCheck'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_favorite_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvSpotName = Utils.findRequiredViewAsType(source, R.id.tv_favorite_spot_name, "field 'tvSpotName'", TextView.class);
    target.tvSlash = Utils.findRequiredViewAsType(source, R.id.tv_favorite_slash, "field 'tvSlash'", TextView.class);
    target.tvExtraLabel = Utils.findRequiredViewAsType(source, R.id.tv_favorite_extra_label, "field 'tvExtraLabel'", TextView.class);
    target.tvLateBird = Utils.findRequiredViewAsType(source, R.id.tv_favorite_late_bird, "field 'tvLateBird'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_favorite_name, "field 'tvItemName'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_favorite_last_time, "field 'tvLastTime'", TextView.class);
    target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_favorite_preferential, "field 'tvPreferential'", TextView.class);
    target.tvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tv_favorite_org_price, "field 'tvOrgPrice'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_favorite_final_price, "field 'tvFinalPrice'", TextView.class);
    target.tvSpecialPreferential = Utils.findRequiredViewAsType(source, R.id.tv_favorite_special, "field 'tvSpecialPreferential'", TextView.class);
    target.tvTicketTitle = Utils.findRequiredViewAsType(source, R.id.tv_favorite_ticket_title, "field 'tvTicketTitle'", TextView.class);
    target.tvPriceUp = Utils.findRequiredViewAsType(source, R.id.tv_favorite_price_up, "field 'tvPriceUp'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteAdapter.FavoriteHolders target = this.target;
    // Throws when unbind has already run, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer reaches the holder; the local copy is
    // used for the nulling below.
    this.target = null;

    // Dropping every view reference lets the row's views be collected even if the holder object
    // outlives them.
    target.llRoot = null;
    target.llContent = null;
    target.ivItemPic = null;
    target.ivProductState = null;
    target.ivCheck = null;
    target.llBottom = null;
    target.tvSpotName = null;
    target.tvSlash = null;
    target.tvExtraLabel = null;
    target.tvLateBird = null;
    target.tvItemName = null;
    target.tvLastTime = null;
    target.tvPreferential = null;
    target.tvOrgPrice = null;
    target.tvFinalPrice = null;
    target.tvSpecialPreferential = null;
    target.tvTicketTitle = null;
    target.tvPriceUp = null;
  }
}
