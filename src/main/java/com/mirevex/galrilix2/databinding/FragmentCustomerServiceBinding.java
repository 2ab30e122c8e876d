/*
 * Wraps the fragment_customer_service layout: its root ConstraintLayout plus a toolbar, an app
 * bar, an image, a progress bar and a WebView, exposed as final fields. Both inflate overloads
 * inflate the layout and pass the result to bind, which looks up the five children in a fixed
 * order. bind builds the object only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first ID not found.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivCustomOmnichat;

  @NonNull
  public final ProgressBar pbHoriLoading;

  @NonNull
  public final WebView wvFragment;

  private FragmentCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull AppBarLayout appbar,
      @NonNull ImageView ivCustomOmnichat, @NonNull ProgressBar pbHoriLoading,
      @NonNull WebView wvFragment) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.appbar = appbar;
    this.ivCustomOmnichat = ivCustomOmnichat;
    this.pbHoriLoading = pbHoriLoading;
    this.wvFragment = wvFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to addView so bind runs on the inflated root itself. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID of the view that was
    // not found.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.iv_custom_omnichat;
      ImageView ivCustomOmnichat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCustomOmnichat == null) {
        break missingId;
      }

      id = R.id.pb_hori_loading;
      ProgressBar pbHoriLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbHoriLoading == null) {
        break missingId;
      }

      id = R.id.wv_fragment;
      // The WebView is checked last, so a layout missing both it and an earlier view reports the
      // earlier one.
      WebView wvFragment = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wvFragment == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new FragmentCustomerServiceBinding((ConstraintLayout) rootView, actionbar, appbar,
          ivCustomOmnichat, pbHoriLoading, wvFragment);
    }
    // Converts the numeric ID to its resource name for the exception message. Only the first
    // missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
