/*
 * Binds the fragment_coupon_product layout, rooted in a CoordinatorLayout, to typed fields for an
 * app bar, a filter container, a list inside a swipe-to-refresh layout and an empty-message text.
 * Inflating creates the tree and passes its root to bind; bind may also be called on a root
 * inflated elsewhere. Children are resolved in declaration order, and the first missing one stops
 * binding with its resource name in a NullPointerException, so every field of a built instance is
 * non-null.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentCouponProductBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A FrameLayout container found by id fl_home_popup_filter; it is bound like every other child
   * and must exist in this layout.
   */
  @NonNull
  public final FrameLayout flHomePopupFilter;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyMsg;

  private FragmentCouponProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout flHomePopupFilter,
      @NonNull RecyclerView recyclerview, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmptyMsg) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.flHomePopupFilter = flHomePopupFilter;
    this.recyclerview = recyclerview;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyMsg = tvEmptyMsg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root comes back to bind; parent only supplies layout params,
    // and addView attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_coupon_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponProductBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id first, so a break below leaves it naming the missing view for the throw
    // after the block.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fl_home_popup_filter;
      FrameLayout flHomePopupFilter = ViewBindings.findChildViewById(rootView, id);
      if (flHomePopupFilter == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed; the cast fails with ClassCastException unless
      // the root is a CoordinatorLayout.
      return new FragmentCouponProductBinding((CoordinatorLayout) rootView, appbar,
          flHomePopupFilter, recyclerview, swipeRefresh, tvEmptyMsg);
    }
    // For example, a missing tv_empty_msg yields a message ending in a name like
    // package:id/tv_empty_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
