/*
 * Wraps the adapter_special_item layout, whose FrameLayout root holds an image and a title.
 * inflate creates the views and calls bind. bind resolves iv_special_img and tv_special_title
 * beneath the root and builds the instance through the private constructor. A missing id ends in a
 * NullPointerException that carries its resource name.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterSpecialItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSpecialImg;

  @NonNull
  public final TextView tvSpecialTitle;

  private AdapterSpecialItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSpecialImg,
      @NonNull TextView tvSpecialTitle) {
    this.rootView = rootView;
    this.ivSpecialImg = ivSpecialImg;
    this.tvSpecialTitle = tvSpecialTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSpecialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater drops the root's own layout_ attributes. Use the
    // three-argument overload when the view will be placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpecialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given, which
    // bind relies on for its cast and lookups.
    View root = inflater.inflate(R.layout.adapter_special_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpecialItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_special_img;
      ImageView ivSpecialImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialImg == null) {
        break missingId;
      }

      id = R.id.tv_special_title;
      TextView tvSpecialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTitle == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view error.
      return new AdapterSpecialItemBinding((FrameLayout) rootView, ivSpecialImg, tvSpecialTitle);
    }
    // id holds whichever of the two lookups failed, since each step assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
