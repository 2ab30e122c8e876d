/*
 * Binds fragment_life_web, a CoordinatorLayout tree with a toolbar and app bar, four FrameLayouts,
 * two ImageViews, a ProgressBar and a platform WebView. Callers inflate through either overload or
 * pass an existing tree to bind. bind resolves eleven children one after another and either
 * returns a fully populated instance or throws naming the first missing id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentLifeWebBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarTitleNoArrow;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flForward;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWebForward;

  @NonNull
  public final ProgressBar pbHoriLoading;

  /**
   * Declared as the platform WebView, so a layout that uses any WebView subclass under wv_fragment
   * still binds into this field.
   */
  @NonNull
  public final WebView wvFragment;

  /**
   * Parameter order matches the field order. Adding a view to the layout means changing this
   * signature and its single call in bind together.
   */
  private FragmentLifeWebBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar actionbar,
      @NonNull TextView actionbarTitleNoArrow, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flClose, @NonNull FrameLayout flForward,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivBack, @NonNull ImageView ivWebForward,
      @NonNull ProgressBar pbHoriLoading, @NonNull WebView wvFragment) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appbar = appbar;
    this.flBack = flBack;
    this.flClose = flClose;
    this.flForward = flForward;
    this.flRefresh = flRefresh;
    this.ivBack = ivBack;
    this.ivWebForward = ivWebForward;
    this.pbHoriLoading = pbHoriLoading;
    this.wvFragment = wvFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifeWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. With attachToParent true,
    // parent is required or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_life_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifeWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step overwrites id before its lookup, so the value left at a break is exactly the
    // failed one. For example, if fl_close and wv_fragment are both absent, the error names
    // fl_close.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.actionbar_title_no_arrow;
      TextView actionbarTitleNoArrow = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleNoArrow == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.fl_forward;
      FrameLayout flForward = ViewBindings.findChildViewById(rootView, id);
      if (flForward == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_web_forward;
      ImageView ivWebForward = ViewBindings.findChildViewById(rootView, id);
      if (ivWebForward == null) {
        break missingId;
      }

      id = R.id.pb_hori_loading;
      ProgressBar pbHoriLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbHoriLoading == null) {
        break missingId;
      }

      id = R.id.wv_fragment;
      // A subclass of WebView found here is accepted. A view of an unrelated type with this id
      // throws ClassCastException at the assignment.
      WebView wvFragment = ViewBindings.findChildViewById(rootView, id);
      if (wvFragment == null) {
        break missingId;
      }

      // Casts the root only after all eleven lookups succeed.
      return new FragmentLifeWebBinding((CoordinatorLayout) rootView, actionbar,
          actionbarTitleNoArrow, appbar, flBack, flClose, flForward, flRefresh, ivBack,
          ivWebForward, pbHoriLoading, wvFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing fl_close, the resource name passed into the message ends in ":id/fl_close".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
