/*
 * Inflates or wraps the fragment_webview layout, whose root is a CoordinatorLayout, and holds nine
 * of its descendant views in final fields. These are a Toolbar, a TextView, an AppBarLayout, a
 * plain View, a Facebook ShareButton, an ImageButton, a LinearLayout, a ProgressBar and a
 * CustomWebView. Both inflate overloads end in bind, which resolves the ids in order and stops at
 * the first missing one with a NullPointerException naming it. Only after all nine are found is
 * the root cast to CoordinatorLayout and the object built.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class FragmentWebviewBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, unlike the ConstraintLayout roots of the other bindings here, and
   * getRoot returns this type so callers get CoordinatorLayout methods without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarTitleNoArrow;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View border;

  /**
   * Typed as the library's ShareButton, so bind fails with ClassCastException if the view under
   * this id is a different class.
   */
  @NonNull
  public final ShareButton btnShareWithFacebook;

  @NonNull
  public final ImageButton btnShareWithLine;

  @NonNull
  public final LinearLayout llShareBar;

  @NonNull
  public final ProgressBar pbHoriLoading;

  /**
   * Typed as CustomWebView, so the view under wv_fragment must be that class or a subclass of it.
   */
  @NonNull
  public final CustomWebView wvFragment;

  private FragmentWebviewBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar actionbar,
      @NonNull TextView actionbarTitleNoArrow, @NonNull AppBarLayout appbar, @NonNull View border,
      @NonNull ShareButton btnShareWithFacebook, @NonNull ImageButton btnShareWithLine,
      @NonNull LinearLayout llShareBar, @NonNull ProgressBar pbHoriLoading,
      @NonNull CustomWebView wvFragment) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appbar = appbar;
    this.border = border;
    this.btnShareWithFacebook = btnShareWithFacebook;
    this.btnShareWithLine = btnShareWithLine;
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
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent and no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Order decides which id is reported: actionbar is checked first and wv_fragment last.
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

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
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

      id = R.id.ll_share_bar;
      LinearLayout llShareBar = ViewBindings.findChildViewById(rootView, id);
      if (llShareBar == null) {
        break missingId;
      }

      id = R.id.pb_hori_loading;
      ProgressBar pbHoriLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbHoriLoading == null) {
        break missingId;
      }

      id = R.id.wv_fragment;
      CustomWebView wvFragment = ViewBindings.findChildViewById(rootView, id);
      if (wvFragment == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException, which happens only after
      // all lookups have passed.
      return new FragmentWebviewBinding((CoordinatorLayout) rootView, actionbar,
          actionbarTitleNoArrow, appbar, border, btnShareWithFacebook, btnShareWithLine, llShareBar,
          pbHoriLoading, wvFragment);
    }
    // Example: if only btn_share_with_line is missing, id holds R.id.btn_share_with_line and the
    // message ends with its package:id/btn_share_with_line name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
