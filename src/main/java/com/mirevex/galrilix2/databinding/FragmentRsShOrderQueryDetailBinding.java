/*
 * Binds fragment_rs_sh_order_query_detail, rooted in a CoordinatorLayout, to typed fields. The
 * fields cover its toolbar, app bar, tab strip, view pager, loading frame and several text, image
 * and layout views, plus one nested binding for an included layout. inflate creates the view tree
 * and passes its root to bind. bind checks thirteen ids in order, wraps the view_waiting view in
 * IncludeWaitingOrderBinding, and then constructs the holder. A failed lookup stops the sequence
 * and raises an exception that names the missing id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

public final class FragmentRsShOrderQueryDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivGiftIntroduction;

  @NonNull
  public final LinearLayout llRsShOrderQueryDetailBack;

  @NonNull
  public final LinearLayout llRsShOrderQueryDetailCapture;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout rsShOrderQueryDetailTabs;

  @NonNull
  public final ViewPager rsShOrderQueryDetailViewpager;

  @NonNull
  public final TextView tvRsShOrderQueryDetailOnsale;

  @NonNull
  public final TextView tvRsShOrderQueryDetailTitle;

  /**
   * Holds the included layout as its own binding instead of a raw View, so the included layout's
   * inner views are reached through that binding's fields.
   */
  @NonNull
  public final IncludeWaitingOrderBinding viewWaiting;

  private FragmentRsShOrderQueryDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar actionbar, @NonNull AppBarLayout appbar, @NonNull View contentDivider,
      @NonNull FrameLayout flLoading, @NonNull ImageView ivGiftIntroduction,
      @NonNull LinearLayout llRsShOrderQueryDetailBack,
      @NonNull LinearLayout llRsShOrderQueryDetailCapture, @NonNull ProgressBar progressBar,
      @NonNull TabLayout rsShOrderQueryDetailTabs, @NonNull ViewPager rsShOrderQueryDetailViewpager,
      @NonNull TextView tvRsShOrderQueryDetailOnsale, @NonNull TextView tvRsShOrderQueryDetailTitle,
      @NonNull IncludeWaitingOrderBinding viewWaiting) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.appbar = appbar;
    this.contentDivider = contentDivider;
    this.flLoading = flLoading;
    this.ivGiftIntroduction = ivGiftIntroduction;
    this.llRsShOrderQueryDetailBack = llRsShOrderQueryDetailBack;
    this.llRsShOrderQueryDetailCapture = llRsShOrderQueryDetailCapture;
    this.progressBar = progressBar;
    this.rsShOrderQueryDetailTabs = rsShOrderQueryDetailTabs;
    this.rsShOrderQueryDetailViewpager = rsShOrderQueryDetailViewpager;
    this.tvRsShOrderQueryDetailOnsale = tvRsShOrderQueryDetailOnsale;
    this.tvRsShOrderQueryDetailTitle = tvRsShOrderQueryDetailTitle;
    this.viewWaiting = viewWaiting;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRsShOrderQueryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRsShOrderQueryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater hands back the layout's own root, which bind requires; any
    // parent only lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_rs_sh_order_query_detail, parent, false);
    // attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRsShOrderQueryDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks to the throw after this block with id left at the failing lookup,
    // so at most one missing view is reported per call.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.content_divider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_gift_introduction;
      ImageView ivGiftIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIntroduction == null) {
        break missingId;
      }

      id = R.id.ll_rs_sh_order_query_detail_back;
      LinearLayout llRsShOrderQueryDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (llRsShOrderQueryDetailBack == null) {
        break missingId;
      }

      id = R.id.ll_rs_sh_order_query_detail_capture;
      LinearLayout llRsShOrderQueryDetailCapture = ViewBindings.findChildViewById(rootView, id);
      if (llRsShOrderQueryDetailCapture == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rs_sh_order_query_detail_tabs;
      TabLayout rsShOrderQueryDetailTabs = ViewBindings.findChildViewById(rootView, id);
      if (rsShOrderQueryDetailTabs == null) {
        break missingId;
      }

      id = R.id.rs_sh_order_query_detail_viewpager;
      ViewPager rsShOrderQueryDetailViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rsShOrderQueryDetailViewpager == null) {
        break missingId;
      }

      id = R.id.tv_rs_sh_order_query_detail_onsale;
      TextView tvRsShOrderQueryDetailOnsale = ViewBindings.findChildViewById(rootView, id);
      if (tvRsShOrderQueryDetailOnsale == null) {
        break missingId;
      }

      id = R.id.tv_rs_sh_order_query_detail_title;
      TextView tvRsShOrderQueryDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRsShOrderQueryDetailTitle == null) {
        break missingId;
      }

      id = R.id.view_waiting;
      // Only the presence of view_waiting is checked here, as a plain View; its inner views are
      // resolved in the next step.
      View viewWaiting = ViewBindings.findChildViewById(rootView, id);
      if (viewWaiting == null) {
        break missingId;
      }
      // Runs after the view_waiting check and before construction. If this call throws, its
      // exception propagates directly and the missing-view message below is not produced.
      IncludeWaitingOrderBinding binding_viewWaiting = IncludeWaitingOrderBinding.bind(viewWaiting);

      // The cast throws ClassCastException if the root given to bind is not a CoordinatorLayout.
      return new FragmentRsShOrderQueryDetailBinding((CoordinatorLayout) rootView, actionbar,
          appbar, contentDivider, flLoading, ivGiftIntroduction, llRsShOrderQueryDetailBack,
          llRsShOrderQueryDetailCapture, progressBar, rsShOrderQueryDetailTabs,
          rsShOrderQueryDetailViewpager, tvRsShOrderQueryDetailOnsale, tvRsShOrderQueryDetailTitle,
          binding_viewWaiting);
    }
    // For example, if both the tabs and the view pager are absent, only
    // rs_sh_order_query_detail_tabs is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
