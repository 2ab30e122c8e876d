/*
 * Binds the views of the fragment_omnichat_webview layout to twelve public fields under a
 * CoordinatorLayout root. The inflate overloads produce the root view and pass it to bind. bind
 * checks eleven ids in order and fills clBaseView with the root itself. Any absent id stops the
 * process with a NullPointerException naming it, so a caller either gets every field set or no
 * binding at all.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.galrilix.view.webview.CustomWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentOmnichatWebviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarTitleNoArrow;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Same object as rootView: bind casts the root into it instead of looking up an id.
   */
  @NonNull
  public final CoordinatorLayout clBaseView;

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
  public final ProgressBar pbLoading;

  /**
   * Typed as CustomWebView, so the view under wvOmnichat must be that class or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final CustomWebView wvOmnichat;

  /**
   * Only bind calls this, passing the root twice, once as rootView and once as clBaseView.
   */
  private FragmentOmnichatWebviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar actionbar, @NonNull TextView actionbarTitleNoArrow,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout clBaseView,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flClose, @NonNull FrameLayout flForward,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivBack, @NonNull ImageView ivWebForward,
      @NonNull ProgressBar pbLoading, @NonNull CustomWebView wvOmnichat) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appbar = appbar;
    this.clBaseView = clBaseView;
    this.flBack = flBack;
    this.flClose = flClose;
    this.flForward = flForward;
    this.flRefresh = flRefresh;
    this.ivBack = ivBack;
    this.ivWebForward = ivWebForward;
    this.pbLoading = pbLoading;
    this.wvOmnichat = wvOmnichat;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, nothing attached.
   */
  @NonNull
  public static FragmentOmnichatWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static FragmentOmnichatWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while the false flag keeps the
    // inflater returning root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_omnichat_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOmnichatWebviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported.
    int id;
    // id is updated before each lookup so the throw after the block reports whichever view failed.
    // For example, with flClose and ivBack both missing, flClose is reported, since it is looked
    // up first and control leaves the block at once.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, R.id.actionbar);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.actionbarTitleNoArrow;
      TextView actionbarTitleNoArrow = ViewBindings.findChildViewById(rootView, R.id.actionbarTitleNoArrow);
      if (actionbarTitleNoArrow == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      // Cast without a lookup; a root that is not a CoordinatorLayout throws ClassCastException
      // here, before flBack is checked.
      CoordinatorLayout clBaseView = (CoordinatorLayout) rootView;

      id = R.id.flBack;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, R.id.flBack);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.flClose;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, R.id.flClose);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.flForward;
      FrameLayout flForward = ViewBindings.findChildViewById(rootView, R.id.flForward);
      if (flForward == null) {
        break missingId;
      }

      id = R.id.flRefresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, R.id.flRefresh);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivWebForward;
      ImageView ivWebForward = ViewBindings.findChildViewById(rootView, R.id.ivWebForward);
      if (ivWebForward == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, R.id.pbLoading);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.wvOmnichat;
      // The generic result is checked against CustomWebView on assignment; a view of another class
      // under this id raises ClassCastException rather than the missing-view error.
      CustomWebView wvOmnichat = ViewBindings.findChildViewById(rootView, R.id.wvOmnichat);
      if (wvOmnichat == null) {
        break missingId;
      }

      // Reached only when all eleven looked-up views are non-null.
      return new FragmentOmnichatWebviewBinding((CoordinatorLayout) rootView, actionbar,
          actionbarTitleNoArrow, appbar, clBaseView, flBack, flClose, flForward, flRefresh, ivBack,
          ivWebForward, pbLoading, wvOmnichat);
    }
    // Turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
