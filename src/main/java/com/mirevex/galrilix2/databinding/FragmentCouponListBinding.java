/*
 * Binds the fragment_coupon_list layout to typed fields for its toolbar, an EpoxyRecyclerView and
 * a divider view. The inflate methods build the tree and hand its root to bind, which checks the
 * three children in order and throws a NullPointerException naming the first one missing.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.mirevex.galrilix2.R;

public final class FragmentCouponListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  /**
   * Typed as EpoxyRecyclerView, so the view in the layout under this id must be one for the lookup
   * to bind.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final View viewDivider;

  private FragmentCouponListBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar actionbar,
      @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView, so the inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.fragment_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookup order is actionbar, epoxy_recycler_view, view_divider; a break on any of them leaves
    // id at that view.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.epoxy_recycler_view;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout, or this cast throws.
      return new FragmentCouponListBinding((ConstraintLayout) rootView, actionbar, epoxyRecyclerView,
          viewDivider);
    }
    // Yields a name like package:id/view_divider when the divider is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
