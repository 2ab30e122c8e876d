/*
 * Binds the adapter_live_product_coupon layout: a ConstraintLayout root holding two LiveCoupon
 * views and four text views. inflate builds the view tree from the layout, optionally adds it to a
 * parent, then defers to bind. bind resolves all six ids in declaration order. It either returns a
 * binding whose fields are all set or throws naming the first missing id. Instances are fixed
 * holders; each field points at a view inside the tree rooted at getRoot().
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.view.coupon.LiveCoupon;
import com.mirevex.galrilix2.R;

public final class AdapterLiveProductCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the LiveCoupon custom view, so the layout element with this id must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final LiveCoupon clLiveRightCoupon;

  @NonNull
  public final LiveCoupon lcLiveCoupon;

  @NonNull
  public final TextView tvLiveCouponCopy;

  @NonNull
  public final TextView tvLiveCouponDiscount;

  @NonNull
  public final TextView tvLiveCouponSerialNum;

  @NonNull
  public final TextView tvLiveCouponTitle;

  private AdapterLiveProductCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveCoupon clLiveRightCoupon, @NonNull LiveCoupon lcLiveCoupon,
      @NonNull TextView tvLiveCouponCopy, @NonNull TextView tvLiveCouponDiscount,
      @NonNull TextView tvLiveCouponSerialNum, @NonNull TextView tvLiveCouponTitle) {
    this.rootView = rootView;
    this.clLiveRightCoupon = clLiveRightCoupon;
    this.lcLiveCoupon = lcLiveCoupon;
    this.tvLiveCouponCopy = tvLiveCouponCopy;
    this.tvLiveCouponDiscount = tvLiveCouponDiscount;
    this.tvLiveCouponSerialNum = tvLiveCouponSerialNum;
    this.tvLiveCouponTitle = tvLiveCouponTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLiveProductCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_ attributes into layout
    // params, so they are dropped until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLiveProductCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_live_product_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLiveProductCouponBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path with a single
    // break. Reaching the return means all six views were found.
    missingId: {
      id = R.id.cl_live_right_coupon;
      LiveCoupon clLiveRightCoupon = ViewBindings.findChildViewById(rootView, id);
      if (clLiveRightCoupon == null) {
        break missingId;
      }

      id = R.id.lc_live_coupon;
      LiveCoupon lcLiveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (lcLiveCoupon == null) {
        break missingId;
      }

      id = R.id.tv_live_coupon_copy;
      TextView tvLiveCouponCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCouponCopy == null) {
        break missingId;
      }

      id = R.id.tv_live_coupon_discount;
      TextView tvLiveCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_live_coupon_serial_num;
      TextView tvLiveCouponSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCouponSerialNum == null) {
        break missingId;
      }

      id = R.id.tv_live_coupon_title;
      TextView tvLiveCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCouponTitle == null) {
        break missingId;
      }

      // The rootView cast requires a ConstraintLayout root; a different root type throws
      // ClassCastException even after all six children were found.
      return new AdapterLiveProductCouponBinding((ConstraintLayout) rootView, clLiveRightCoupon,
          lcLiveCoupon, tvLiveCouponCopy, tvLiveCouponDiscount, tvLiveCouponSerialNum,
          tvLiveCouponTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking tv_live_coupon_title fails only after the five earlier ids
    // resolved, and the message names tv_live_coupon_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
