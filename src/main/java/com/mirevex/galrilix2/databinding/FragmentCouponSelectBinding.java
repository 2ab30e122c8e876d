/*
 * Wraps the fragment_coupon_select layout in an object that exposes its root ConstraintLayout and
 * five child views as final fields. Callers get one from either inflate overload, which inflates
 * the layout and hands the result to bind, or by calling bind on a view that is already inflated.
 * bind looks up each required child by ID and constructs the object only when all five are found.
 * Otherwise it throws a NullPointerException naming the missing ID, so a returned binding never
 * holds a null field.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.mirevex.galrilix2.R;

public final class FragmentCouponSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final Button btnCouponConfirm;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final FrameLayout flConfirmContainer;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private FragmentCouponSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull Button btnCouponConfirm,
      @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull FrameLayout flConfirmContainer,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnCouponConfirm = btnCouponConfirm;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.flConfirmContainer = flConfirmContainer;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build the root's layout params; attaching is
    // always false here and is done by addView below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_coupon_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out leaves id on the first missing
    // view. The order is actionbar, btn_coupon_confirm, epoxyRecyclerView, fl_confirm_container,
    // then view_divider.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.btn_coupon_confirm;
      Button btnCouponConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCouponConfirm == null) {
        break missingId;
      }

      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.fl_confirm_container;
      FrameLayout flConfirmContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flConfirmContainer == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException
      // instead of the missing-view error.
      return new FragmentCouponSelectBinding((ConstraintLayout) rootView, actionbar,
          btnCouponConfirm, epoxyRecyclerView, flConfirmContainer, viewDivider);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the message names
    // the view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
