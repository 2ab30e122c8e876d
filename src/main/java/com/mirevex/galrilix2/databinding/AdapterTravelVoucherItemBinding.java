/*
 * Binds the adapter_travel_voucher_item layout, exposing eight required descendants: two
 * ConstraintLayout groups, two images and four text views. Views come either from inflate, which
 * builds the tree and calls bind, or from bind on an existing root. bind searches the tree in
 * field order, stores each match, and throws on the first missing id. As a result, every public
 * field of a returned binding is non-null and points into the tree returned by getRoot.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterTravelVoucherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csRemove;

  @NonNull
  public final ConstraintLayout csVoucherInfo;

  @NonNull
  public final ImageView ivVoucherEnd;

  @NonNull
  public final ImageView ivVoucherStart;

  @NonNull
  public final TextView tvIdNumberTitle;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvTravelVoucherTitle;

  @NonNull
  public final TextView tvVoucherCode;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded.
   */
  private AdapterTravelVoucherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csRemove, @NonNull ConstraintLayout csVoucherInfo,
      @NonNull ImageView ivVoucherEnd, @NonNull ImageView ivVoucherStart,
      @NonNull TextView tvIdNumberTitle, @NonNull TextView tvPass,
      @NonNull TextView tvTravelVoucherTitle, @NonNull TextView tvVoucherCode) {
    this.rootView = rootView;
    this.csRemove = csRemove;
    this.csVoucherInfo = csVoucherInfo;
    this.ivVoucherEnd = ivVoucherEnd;
    this.ivVoucherStart = ivVoucherStart;
    this.tvIdNumberTitle = tvIdNumberTitle;
    this.tvPass = tvPass;
    this.tvTravelVoucherTitle = tvTravelVoucherTitle;
    this.tvVoucherCode = tvVoucherCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTravelVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTravelVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the root view itself, not the parent, is
    // returned and bound.
    View root = inflater.inflate(R.layout.adapter_travel_voucher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTravelVoucherItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id before its lookup, so at the break id names the view that was not found.
      // With eight steps, the reported id is the earliest missing one in this sequence, and the
      // views after it are never checked.
      id = R.id.cs_remove;
      ConstraintLayout csRemove = ViewBindings.findChildViewById(rootView, id);
      if (csRemove == null) {
        break missingId;
      }

      id = R.id.cs_voucher_info;
      ConstraintLayout csVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (csVoucherInfo == null) {
        break missingId;
      }

      id = R.id.iv_voucher_end;
      ImageView ivVoucherEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherEnd == null) {
        break missingId;
      }

      id = R.id.iv_voucher_start;
      ImageView ivVoucherStart = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherStart == null) {
        break missingId;
      }

      id = R.id.tv_id_number_title;
      TextView tvIdNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tv_travel_voucher_title;
      TextView tvTravelVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelVoucherTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher_code;
      TextView tvVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCode == null) {
        break missingId;
      }

      // Reaching this return means all eight lookups succeeded. The cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new AdapterTravelVoucherItemBinding((ConstraintLayout) rootView, csRemove,
          csVoucherInfo, ivVoucherEnd, ivVoucherStart, tvIdNumberTitle, tvPass,
          tvTravelVoucherTitle, tvVoucherCode);
    }
    // The failure is reported as a NullPointerException carrying the readable package:type/name
    // form of the id rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
