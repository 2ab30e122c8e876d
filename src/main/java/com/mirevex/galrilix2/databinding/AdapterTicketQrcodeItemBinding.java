/*
 * Binds the adapter_ticket_qrcode_item layout, whose RelativeLayout root holds two ImageButtons,
 * an ImageView, a LinearLayout, a TicketView and five TextViews. As in the other bindings, inflate
 * feeds bind, which resolves each child by id and throws naming the first missing one. Unlike the
 * other fields, rlTicketRoot is not looked up: it is the root itself, so the object keeps two
 * references to one view.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.orderquerydetail.ticket.TicketView;
import com.mirevex.galrilix2.R;

public final class AdapterTicketQrcodeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dummyLeft;

  @NonNull
  public final TextView dummyRight;

  @NonNull
  public final LinearLayout flQrcode;

  @NonNull
  public final ImageButton ivLeftArrow;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageButton ivRightArrow;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlTicketRoot;

  /**
   * A view type from another package. Its lookup works like the rest, and if the id matched a view
   * of another class, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final TicketView ticket;

  @NonNull
  public final TextView tvItemIndex;

  @NonNull
  public final TextView tvTicketNum;

  @NonNull
  public final TextView tvTicketTip;

  /**
   * Called only from bind, with rootView and rlTicketRoot both set from the same root.
   */
  private AdapterTicketQrcodeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dummyLeft, @NonNull TextView dummyRight, @NonNull LinearLayout flQrcode,
      @NonNull ImageButton ivLeftArrow, @NonNull ImageView ivQrcode,
      @NonNull ImageButton ivRightArrow, @NonNull RelativeLayout rlTicketRoot,
      @NonNull TicketView ticket, @NonNull TextView tvItemIndex, @NonNull TextView tvTicketNum,
      @NonNull TextView tvTicketTip) {
    this.rootView = rootView;
    this.dummyLeft = dummyLeft;
    this.dummyRight = dummyRight;
    this.flQrcode = flQrcode;
    this.ivLeftArrow = ivLeftArrow;
    this.ivQrcode = ivQrcode;
    this.ivRightArrow = ivRightArrow;
    this.rlTicketRoot = rlTicketRoot;
    this.ticket = ticket;
    this.tvItemIndex = tvItemIndex;
    this.tvTicketNum = tvTicketNum;
    this.tvTicketTip = tvTicketTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTicketQrcodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTicketQrcodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the layout root rather than the parent. A
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_ticket_qrcode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTicketQrcodeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each miss leaves id on the absent view and jumps past the return. Example: if iv_qrcode is
    // missing, the two dummy views, fl_qrcode and iv_left_arrow pass, id becomes R.id.iv_qrcode,
    // and the exception names it.
    missingId: {
      id = R.id.dummy_left;
      TextView dummyLeft = ViewBindings.findChildViewById(rootView, id);
      if (dummyLeft == null) {
        break missingId;
      }

      id = R.id.dummy_right;
      TextView dummyRight = ViewBindings.findChildViewById(rootView, id);
      if (dummyRight == null) {
        break missingId;
      }

      id = R.id.fl_qrcode;
      LinearLayout flQrcode = ViewBindings.findChildViewById(rootView, id);
      if (flQrcode == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageButton ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageButton ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // The root cast happens partway through the sequence, so a root that is not a RelativeLayout
      // throws ClassCastException here, before ticket and the TextViews are checked.
      RelativeLayout rlTicketRoot = (RelativeLayout) rootView;

      id = R.id.ticket;
      TicketView ticket = ViewBindings.findChildViewById(rootView, id);
      if (ticket == null) {
        break missingId;
      }

      id = R.id.tv_item_index;
      TextView tvItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvItemIndex == null) {
        break missingId;
      }

      id = R.id.tv_ticket_num;
      TextView tvTicketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNum == null) {
        break missingId;
      }

      id = R.id.tv_ticket_tip;
      TextView tvTicketTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTip == null) {
        break missingId;
      }

      // This second cast repeats the one above on the same view, giving the constructor the root
      // under both parameters.
      return new AdapterTicketQrcodeItemBinding((RelativeLayout) rootView, dummyLeft, dummyRight,
          flQrcode, ivLeftArrow, ivQrcode, ivRightArrow, rlTicketRoot, ticket, tvItemIndex,
          tvTicketNum, tvTicketTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
