/*
 * Binds the activity_web layout, a CoordinatorLayout root with an app bar and Toolbar, a title,
 * two share buttons, a share bar, back, close, forward and refresh frames, two image views, a
 * horizontal ProgressBar and a custom web view. inflate creates the layout and passes it to bind,
 * which resolves all fourteen children in a fixed order before building the binding. The first
 * child not found stops the lookups and becomes a NullPointerException naming its id, so a binding
 * object never holds a null field.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

import com.facebook.share.widget.ShareButton;
import com.galrilix.view.webview.CustomWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Here the Toolbar is a child found by id rather than the root; the lookup searches below the
   * CoordinatorLayout root.
   */
  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarTitleNoArrow;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as the sharing library's ShareButton, so the view under btn_share_with_facebook must be
   * that class or bind throws ClassCastException.
   */
  @NonNull
  public final ShareButton btnShareWithFacebook;

  @NonNull
  public final ImageButton btnShareWithLine;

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
  public final LinearLayout llShareBar;

  @NonNull
  public final ProgressBar pbHoriLoading;

  /**
   * The lookup result is cast to CustomWebView, so the view under wv_fragment must be that class
   * or a subclass of it.
   */
  @NonNull
  public final CustomWebView wvFragment;

  /**
   * The constructor is private and called from bind only after all fourteen checks, so every field
   * it receives is non-null.
   */
  private ActivityWebBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar actionbar,
      @NonNull TextView actionbarTitleNoArrow, @NonNull AppBarLayout appbar,
      @NonNull ShareButton btnShareWithFacebook, @NonNull ImageButton btnShareWithLine,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flClose, @NonNull FrameLayout flForward,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivBack, @NonNull ImageView ivWebForward,
      @NonNull LinearLayout llShareBar, @NonNull ProgressBar pbHoriLoading,
      @NonNull CustomWebView wvFragment) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appbar = appbar;
    this.btnShareWithFacebook = btnShareWithFacebook;
    this.btnShareWithLine = btnShareWithLine;
    this.flBack = flBack;
    this.flClose = flClose;
    this.flForward = flForward;
    this.flRefresh = flRefresh;
    this.ivBack = ivBack;
    this.ivWebForward = ivWebForward;
    this.llShareBar = llShareBar;
    this.pbHoriLoading = pbHoriLoading;
    this.wvFragment = wvFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false: the view is returned detached and without layout params
    // generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root itself; addView then
    // attaches it. With attachToParent true and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the error path; if, for example, fl_close and
    // iv_back are both absent, fl_close is reported because it is checked earlier.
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

      id = R.id.btn_share_with_facebook;
      ShareButton btnShareWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWithFacebook == null) {
        break missingId;
      }

      id = R.id.btn_share_with_line;
      ImageButton btnShareWithLine = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWithLine == null) {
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

      id = R.id.ll_share_bar;
      LinearLayout llShareBar = ViewBindings.findChildViewById(rootView, id);
      if (llShareBar == null) {
        break missingId;
      }

      id = R.id.pb_horiLoading;
      ProgressBar pbHoriLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbHoriLoading == null) {
        break missingId;
      }

      id = R.id.wv_fragment;
      CustomWebView wvFragment = ViewBindings.findChildViewById(rootView, id);
      if (wvFragment == null) {
        break missingId;
      }

      // Only here is the root cast to CoordinatorLayout, after all lookups, so a missing child is
      // reported even when the root type is also wrong.
      return new ActivityWebBinding((CoordinatorLayout) rootView, actionbar, actionbarTitleNoArrow,
          appbar, btnShareWithFacebook, btnShareWithLine, flBack, flClose, flForward, flRefresh,
          ivBack, ivWebForward, llShareBar, pbHoriLoading, wvFragment);
    }
    // getResourceName gives the package:type/name form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
