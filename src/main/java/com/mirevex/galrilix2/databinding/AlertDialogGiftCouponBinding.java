/*
 * Binds the gift coupon dialog layout alert_dialog_gift_coupon: a ConstraintLayout root holding a
 * background View, one Button, three ImageViews and five TextViews. inflate creates the hierarchy
 * and passes it to bind, which resolves the ten ids in order and builds the binding only when
 * every one exists. Code showing the dialog then reaches each view through a public final field
 * tied to that one hierarchy.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AlertDialogGiftCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so it binds whatever view class the layout uses for this id.
   */
  @NonNull
  public final View bgGiftCoupon;

  /**
   * Typed as Button; if the layout used an unrelated type for btn_action, the assignment from the
   * generic findChildViewById in bind would throw ClassCastException.
   */
  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGiftCouponLayer;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOtherInfo;

  @NonNull
  public final TextView tvTitle;

  private AlertDialogGiftCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgGiftCoupon, @NonNull Button btnAction, @NonNull ImageView ivClose,
      @NonNull ImageView ivGift, @NonNull ImageView ivGiftCouponLayer,
      @NonNull TextView tvCouponType, @NonNull TextView tvDescription, @NonNull TextView tvDiscount,
      @NonNull TextView tvOtherInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgGiftCoupon = bgGiftCoupon;
    this.btnAction = btnAction;
    this.ivClose = ivClose;
    this.ivGift = ivGift;
    this.ivGiftCouponLayer = ivGiftCouponLayer;
    this.tvCouponType = tvCouponType;
    this.tvDescription = tvDescription;
    this.tvDiscount = tvDiscount;
    this.tvOtherInfo = tvOtherInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogGiftCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogGiftCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the ConstraintLayout root that bind casts, not the parent;
    // parent only shapes layout params, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_gift_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogGiftCouponBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_gift_coupon;
      View bgGiftCoupon = ViewBindings.findChildViewById(rootView, id);
      if (bgGiftCoupon == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_coupon_layer;
      ImageView ivGiftCouponLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCouponLayer == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type;
      TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_other_info;
      TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout relies on the layout's root type and throws
      // ClassCastException for any other root, after all ten lookups have passed.
      return new AlertDialogGiftCouponBinding((ConstraintLayout) rootView, bgGiftCoupon, btnAction,
          ivClose, ivGift, ivGiftCouponLayer, tvCouponType, tvDescription, tvDiscount, tvOtherInfo,
          tvTitle);
    }
    // Example: a layout without iv_gift stops at that lookup, so the message gives iv_gift's full
    // resource name and the six views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
