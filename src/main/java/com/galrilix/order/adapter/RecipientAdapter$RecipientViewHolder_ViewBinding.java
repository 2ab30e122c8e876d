/*
 * Binds the eleven view fields of a recipient row holder to views found by resource id, and clears
 * them again on unbind. Butter Knife's Utils looks each view up in source and fails when a view is
 * missing or of the wrong class, naming the quoted field in the message. unbind works once per
 * binding: a second call throws IllegalStateException.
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

public class RecipientAdapter$RecipientViewHolder_ViewBinding implements Unbinder {
  public RecipientAdapter.RecipientViewHolder target;

  public RecipientAdapter$RecipientViewHolder_ViewBinding(RecipientAdapter.RecipientViewHolder target,
      View source) {
    this.target = target;

    // leftView is taken as a plain View with no class check; every other field is checked against
    // its declared widget class.
    target.leftView = Utils.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.ivDeliverCheck = Utils.findRequiredViewAsType(source, R.id.iv_deliver_check, "field 'ivDeliverCheck'", ImageView.class);
    target.rlDeliverCheckContainer = Utils.findRequiredViewAsType(source, R.id.rl_deliver_check_container, "field 'rlDeliverCheckContainer'", RelativeLayout.class);
    target.tvDeliverName = Utils.findRequiredViewAsType(source, R.id.tv_deliver_name, "field 'tvDeliverName'", TextView.class);
    target.tvDeliverPhone = Utils.findRequiredViewAsType(source, R.id.tv_deliver_phone, "field 'tvDeliverPhone'", TextView.class);
    target.tvDeliverAddress = Utils.findRequiredViewAsType(source, R.id.tv_deliver_address, "field 'tvDeliverAddress'", TextView.class);
    target.ivDeliverSelected = Utils.findRequiredViewAsType(source, R.id.iv_deliver_selected, "field 'ivDeliverSelected'", ImageView.class);
    target.llDeliveryContent = Utils.findRequiredViewAsType(source, R.id.ll_delivery_content, "field 'llDeliveryContent'", LinearLayout.class);
    target.tvItemDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_delete, "field 'tvItemDelete'", TextView.class);
    target.llHidden = Utils.findRequiredViewAsType(source, R.id.ll_hidden, "field 'llHidden'", LinearLayout.class);
    target.llDeliveryRoot = Utils.findRequiredViewAsType(source, R.id.ll_delivery_root, "field 'llDeliveryRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail fast
    // instead of clearing an already cleared holder.
    RecipientAdapter.RecipientViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference means the holder no longer keeps the row's views alive.
    target.leftView = null;
    target.ivDeliverCheck = null;
    target.rlDeliverCheckContainer = null;
    target.tvDeliverName = null;
    target.tvDeliverPhone = null;
    target.tvDeliverAddress = null;
    target.ivDeliverSelected = null;
    target.llDeliveryContent = null;
    target.tvItemDelete = null;
    target.llHidden = null;
    target.llDeliveryRoot = null;
  }
}
