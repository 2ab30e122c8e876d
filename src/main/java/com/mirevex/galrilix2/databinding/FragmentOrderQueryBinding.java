/*
 * Binds the twelve child views of the fragment_order_query layout, whose root is a
 * ConstraintLayout, to typed public fields. The inflate overloads create the view tree and pass
 * its root to bind. bind resolves every child by ID, then builds the instance through the private
 * constructor. Fields are final and non-null, so a caller can use any of them right after binding,
 * and a missing ID makes bind throw instead.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

public final class FragmentOrderQueryBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout because bind casts the root to that type; any other root fails
   * the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final ConstraintLayout csArpuUnregistered;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivArpuArrow;

  @NonNull
  public final TabLayout orderQueryTabs;

  @NonNull
  public final Toolbar orderQueryToolbar;

  @NonNull
  public final ViewPager orderQueryViewpager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvArpuUnregisterLabel;

  @NonNull
  public final TextView tvArpuUnregisterMsg;

  /**
   * Reached only from bind, once all twelve lookups have returned non-null views.
   */
  private FragmentOrderQueryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull Button btnEdit, @NonNull View contentDivider,
      @NonNull ConstraintLayout csArpuUnregistered, @NonNull FrameLayout flLoading,
      @NonNull ImageView ivArpuArrow, @NonNull TabLayout orderQueryTabs,
      @NonNull Toolbar orderQueryToolbar, @NonNull ViewPager orderQueryViewpager,
      @NonNull ProgressBar progressBar, @NonNull TextView tvArpuUnregisterLabel,
      @NonNull TextView tvArpuUnregisterMsg) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnEdit = btnEdit;
    this.contentDivider = contentDivider;
    this.csArpuUnregistered = csArpuUnregistered;
    this.flLoading = flLoading;
    this.ivArpuArrow = ivArpuArrow;
    this.orderQueryTabs = orderQueryTabs;
    this.orderQueryToolbar = orderQueryToolbar;
    this.orderQueryViewpager = orderQueryViewpager;
    this.progressBar = progressBar;
    this.tvArpuUnregisterLabel = tvArpuUnregisterLabel;
    this.tvArpuUnregisterMsg = tvArpuUnregisterMsg;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root gets no container layout params and is not attached.
   */
  @NonNull
  public static FragmentOrderQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses the parent to build layout params;
    // whether to add the root is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_order_query, parent, false);
    // addView is called on parent here, so attachToParent true needs a non-null parent; it happens
    // before bind, even if bind later throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderQueryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    // A null from any lookup breaks out of this labeled block, past the return, to the throw; id
    // keeps the ID of that failed lookup for the message.
    missingId: {
      // IDs are tried in alphabetical order of their names, progressBar included, so with several
      // missing the first in that order is the one reported.
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.content_divider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.cs_arpu_unregistered;
      ConstraintLayout csArpuUnregistered = ViewBindings.findChildViewById(rootView, id);
      if (csArpuUnregistered == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_arpu_arrow;
      ImageView ivArpuArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArpuArrow == null) {
        break missingId;
      }

      id = R.id.order_query_tabs;
      // A view found under this ID but not a TabLayout throws ClassCastException on assignment;
      // only an absent view takes the missing-ID path.
      TabLayout orderQueryTabs = ViewBindings.findChildViewById(rootView, id);
      if (orderQueryTabs == null) {
        break missingId;
      }

      id = R.id.order_query_toolbar;
      Toolbar orderQueryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (orderQueryToolbar == null) {
        break missingId;
      }

      id = R.id.order_query_viewpager;
      ViewPager orderQueryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (orderQueryViewpager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_arpu_unregister_label;
      TextView tvArpuUnregisterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuUnregisterLabel == null) {
        break missingId;
      }

      id = R.id.tv_arpu_unregister_msg;
      TextView tvArpuUnregisterMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuUnregisterMsg == null) {
        break missingId;
      }

      return new FragmentOrderQueryBinding((ConstraintLayout) rootView, btnDone, btnEdit,
          contentDivider, csArpuUnregistered, flLoading, ivArpuArrow, orderQueryTabs,
          orderQueryToolbar, orderQueryViewpager, progressBar, tvArpuUnregisterLabel,
          tvArpuUnregisterMsg);
    }
    // Example: without order_query_tabs, the six lookups before it succeed, id is
    // R.id.order_query_tabs, and getResourceName gives its package:id/order_query_tabs name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
