/*
 * Fills the view fields of a MarketAdapter.RecipientViewHolder by looking up each view by resource
 * id under a source view. Any missing or wrongly typed view causes an immediate failure, with the
 * field name in the message. unbind nulls every one of those fields and can be used only once.
 */
package com.galrilix.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class MarketAdapter$RecipientViewHolder_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared, and unbind checks for that.
   */
  public MarketAdapter.RecipientViewHolder target;

  public MarketAdapter$RecipientViewHolder_ViewBinding(MarketAdapter.RecipientViewHolder target,
      View source) {
    this.target = target;

    // leftView is bound as a plain View, so only its presence is checked, not its type.
    target.leftView = Utils.findRequiredView(source, R.id.left_view, "field 'leftView'");
    // The lookup throws if the id is missing or the view is not an ImageView. The quoted name only
    // labels the error message.
    target.ivSuperMerchandiseCheck = Utils.findRequiredViewAsType(source, R.id.iv_super_merchandise_check, "field 'ivSuperMerchandiseCheck'", ImageView.class);
    target.rlSuperMerchandiseCheckContainer = Utils.findRequiredViewAsType(source, R.id.rl_super_merchandise_check_container, "field 'rlSuperMerchandiseCheckContainer'", RelativeLayout.class);
    target.tvSuperMerchandiseStoreName = Utils.findRequiredViewAsType(source, R.id.tv_super_merchandise_store_name, "field 'tvSuperMerchandiseStoreName'", TextView.class);
    target.tvSuperMerchandiseName = Utils.findRequiredViewAsType(source, R.id.tv_super_merchandise_name, "field 'tvSuperMerchandiseName'", TextView.class);
    target.tvSuperMerchandisePhone = Utils.findRequiredViewAsType(source, R.id.tv_super_merchandise_phone, "field 'tvSuperMerchandisePhone'", TextView.class);
    target.tvSuperMerchandiseAddress = Utils.findRequiredViewAsType(source, R.id.tv_super_merchandise_address, "field 'tvSuperMerchandiseAddress'", TextView.class);
    target.ivSuperMerchandiseSelected = Utils.findRequiredViewAsType(source, R.id.iv_super_merchandise_selected, "field 'ivSuperMerchandiseSelected'", ImageView.class);
    target.llSuperMerchandiseContent = Utils.findRequiredViewAsType(source, R.id.ll_super_merchandise_content, "field 'llSuperMerchandiseContent'", LinearLayout.class);
    target.tvItemDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_delete, "field 'tvItemDelete'", TextView.class);
    target.llHidden = Utils.findRequiredViewAsType(source, R.id.ll_hidden, "field 'llHidden'", LinearLayout.class);
    target.llSuperMerchandiseRoot = Utils.findRequiredViewAsType(source, R.id.ll_super_merchandise_root, "field 'llSuperMerchandiseRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MarketAdapter.RecipientViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so any later unbind sees the cleared
    // state.
    this.target = null;

    // Nulling each field drops the holder's references to the views.
    target.leftView = null;
    target.ivSuperMerchandiseCheck = null;
    target.rlSuperMerchandiseCheckContainer = null;
    target.tvSuperMerchandiseStoreName = null;
    target.tvSuperMerchandiseName = null;
    target.tvSuperMerchandisePhone = null;
    target.tvSuperMerchandiseAddress = null;
    target.ivSuperMerchandiseSelected = null;
    target.llSuperMerchandiseContent = null;
    target.tvItemDelete = null;
    target.llHidden = null;
    target.llSuperMerchandiseRoot = null;
  }
}
