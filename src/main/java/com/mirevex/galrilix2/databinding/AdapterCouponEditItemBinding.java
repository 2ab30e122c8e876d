/*
 * Holds typed references to the views of one inflated coupon-editing row inside a FrameLayout
 * root. Callers inflate the layout through either inflate method, or pass an existing root to
 * bind. bind resolves two text fields, a selection image and a FullCoupon container by ID, then
 * builds the binding. Creation is all-or-nothing: the first child that cannot be found aborts
 * binding with an exception that names its resource ID. No field changes after construction.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.view.coupon.FullCoupon;
import com.mirevex.galrilix2.R;

public final class AdapterCouponEditItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etPrefixPcode;

  @NonNull
  public final EditText etSuffixPcode;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Its declared type comes from the ID lookup in bind; if the view with this ID is of another
   * class, the assignment there fails with ClassCastException.
   */
  @NonNull
  public final FullCoupon llCouponContainer;

  private AdapterCouponEditItemBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etPrefixPcode, @NonNull EditText etSuffixPcode,
      @NonNull ImageView ivSelected, @NonNull FullCoupon llCouponContainer) {
    this.rootView = rootView;
    this.etPrefixPcode = etPrefixPcode;
    this.etSuffixPcode = etSuffixPcode;
    this.ivSelected = ivSelected;
    this.llCouponContainer = llCouponContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCouponEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCouponEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters match it; attaching is left false
    // so the returned view is the FrameLayout root that bind expects.
    View root = inflater.inflate(R.layout.adapter_coupon_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCouponEditItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at a break id always holds the ID that was
      // just not found.
      id = R.id.et_prefix_pcode;
      EditText etPrefixPcode = ViewBindings.findChildViewById(rootView, id);
      if (etPrefixPcode == null) {
        break missingId;
      }

      id = R.id.et_suffix_pcode;
      EditText etSuffixPcode = ViewBindings.findChildViewById(rootView, id);
      if (etSuffixPcode == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ll_coupon_container;
      // findChildViewById returns whatever view type is wanted by the assignment, so this line
      // depends on the layout declaring this ID on a FullCoupon.
      FullCoupon llCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCouponContainer == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws after all four children were
      // already found.
      return new AdapterCouponEditItemBinding((FrameLayout) rootView, etPrefixPcode, etSuffixPcode,
          ivSelected, llCouponContainer);
    }
    // Example: if both edit texts resolve but iv_selected does not, the exception names
    // iv_selected and ll_coupon_container is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
