/*
 * Binds the brand-icon layout. inflate creates the view tree, then bind finds the card container
 * and the icon inside the FrameLayout root and builds the holder only when both are found. Its
 * fields are set once and never change.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterBrandIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView flContainer;

  @NonNull
  public final ImageView ivBrandIcon;

  private AdapterBrandIconBinding(@NonNull FrameLayout rootView, @NonNull CardView flContainer,
      @NonNull ImageView ivBrandIcon) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBrandIcon = ivBrandIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBrandIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBrandIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the parent's layout params without attaching.
    // The manual addView below does the attaching when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_brand_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBrandIconBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Lookups go in order, fl_container then iv_brand_icon. The first one missing ends the block,
    // and id names it in the exception.
    missingId: {
      id = R.id.fl_container;
      CardView flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_brand_icon;
      ImageView ivBrandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandIcon == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here rather than the
      // missing-view error.
      return new AdapterBrandIconBinding((FrameLayout) rootView, flContainer, ivBrandIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
