/*
 * Binds fragment_scan_write_off, rooted in a RelativeLayout, to typed fields. The fields cover a
 * toolbar and app bar, capture containers and a preview frame, a top mask image, an alert text, a
 * card container and a flashlight CheckBox. inflate builds the views from the resource and calls
 * bind. bind checks nine ids in a fixed order and builds the holder when all of them are present;
 * otherwise it throws with the first missing id's name. The holder keeps only references, so all
 * UI state stays in the views themselves.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentScanWriteOffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout captureContainer;

  @NonNull
  public final RelativeLayout captureCropView;

  @NonNull
  public final FrameLayout capturePreview;

  @NonNull
  public final ImageView maskTop;

  @NonNull
  public final TextView payAlertMessage;

  @NonNull
  public final RelativeLayout payCardContainer;

  /**
   * A CheckBox, so its on/off state is read with isChecked, and changes are observed through
   * setOnCheckedChangeListener.
   */
  @NonNull
  public final CheckBox toggleFlashlight;

  private FragmentScanWriteOffBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar actionbar,
      @NonNull AppBarLayout appbar, @NonNull RelativeLayout captureContainer,
      @NonNull RelativeLayout captureCropView, @NonNull FrameLayout capturePreview,
      @NonNull ImageView maskTop, @NonNull TextView payAlertMessage,
      @NonNull RelativeLayout payCardContainer, @NonNull CheckBox toggleFlashlight) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.appbar = appbar;
    this.captureContainer = captureContainer;
    this.captureCropView = captureCropView;
    this.capturePreview = capturePreview;
    this.maskTop = maskTop;
    this.payAlertMessage = payAlertMessage;
    this.payCardContainer = payCardContainer;
    this.toggleFlashlight = toggleFlashlight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent; the caller must attach it before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanWriteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false makes the inflater return the layout root itself rather than the
    // parent, while a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_scan_write_off, parent, false);
    // parent must not be null when attaching is requested, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanWriteOffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups stop at the first null and jump to the throw below; id keeps that lookup's value,
    // and views after it are left unchecked.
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

      id = R.id.capture_container;
      RelativeLayout captureContainer = ViewBindings.findChildViewById(rootView, id);
      if (captureContainer == null) {
        break missingId;
      }

      id = R.id.capture_crop_view;
      RelativeLayout captureCropView = ViewBindings.findChildViewById(rootView, id);
      if (captureCropView == null) {
        break missingId;
      }

      id = R.id.capture_preview;
      FrameLayout capturePreview = ViewBindings.findChildViewById(rootView, id);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.mask_top;
      ImageView maskTop = ViewBindings.findChildViewById(rootView, id);
      if (maskTop == null) {
        break missingId;
      }

      id = R.id.pay_alert_message;
      TextView payAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (payAlertMessage == null) {
        break missingId;
      }

      id = R.id.pay_card_container;
      RelativeLayout payCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (payCardContainer == null) {
        break missingId;
      }

      id = R.id.toggleFlashlight;
      // A view under toggleFlashlight that is not a CheckBox throws ClassCastException at this
      // assignment instead of being reported as missing.
      CheckBox toggleFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (toggleFlashlight == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new FragmentScanWriteOffBinding((RelativeLayout) rootView, actionbar, appbar,
          captureContainer, captureCropView, capturePreview, maskTop, payAlertMessage,
          payCardContainer, toggleFlashlight);
    }
    // Only reached through a break, so the resource name looked up here is the first missing
    // view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
