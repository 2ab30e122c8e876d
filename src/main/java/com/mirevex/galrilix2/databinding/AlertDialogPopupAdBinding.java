/*
 * Binds the popup-ad dialog layout, a ConstraintLayout root with two ImageViews, one for the ad
 * and one for closing it. The inflate overloads create the views and pass the root to bind. bind
 * finds both images by id and returns the wrapper, or throws a NullPointerException that names the
 * id it failed to find.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AlertDialogPopupAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopupAd;

  @NonNull
  public final ImageView ivPopupAdClose;

  private AlertDialogPopupAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPopupAd, @NonNull ImageView ivPopupAdClose) {
    this.rootView = rootView;
    this.ivPopupAd = ivPopupAd;
    this.ivPopupAdClose = ivPopupAdClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params by a
   * container.
   */
  @NonNull
  public static AlertDialogPopupAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogPopupAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, and the manual addView below does the attaching, so the view
    // is added once.
    View root = inflater.inflate(R.layout.alert_dialog_popup_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogPopupAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_popup_ad;
      // Checked before the close button, so if both images are missing the message names
      // iv_popup_ad.
      ImageView ivPopupAd = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupAd == null) {
        break missingId;
      }

      id = R.id.iv_popup_ad_close;
      ImageView ivPopupAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupAdClose == null) {
        break missingId;
      }

      // Both references are non-null at this point; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new AlertDialogPopupAdBinding((ConstraintLayout) rootView, ivPopupAd,
          ivPopupAdClose);
    }
    // id still holds the value set just before the failed lookup, so the name resolved here
    // matches the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
