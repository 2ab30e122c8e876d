/*
 * Binds the channel-item layout, wrapping a Guideline, an image and two text views found under a
 * LinearLayout root. inflate builds the tree from the layout resource and hands its root to bind,
 * which builds the holder only after all four lookups succeed.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterChannelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline center;

  @NonNull
  public final ImageView ivCatImage;

  @NonNull
  public final TextView tvCatNotify;

  @NonNull
  public final TextView tvCatTitle;

  private AdapterChannelItemBinding(@NonNull LinearLayout rootView, @NonNull Guideline center,
      @NonNull ImageView ivCatImage, @NonNull TextView tvCatNotify,
      @NonNull TextView tvCatTitle) {
    this.rootView = rootView;
    this.center = center;
    this.ivCatImage = ivCatImage;
    this.tvCatNotify = tvCatNotify;
    this.tvCatTitle = tvCatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment waits for the check below. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.adapter_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChannelItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Each failed lookup breaks to the code after this block, where id still names the view that
    // was missing.
    missingId: {
      // A Guideline is a layout helper view, yet it is still required here: without it, bind
      // throws.
      id = R.id.center;
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.iv_cat_image;
      ImageView ivCatImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCatImage == null) {
        break missingId;
      }

      id = R.id.tv_cat_notify;
      TextView tvCatNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvCatNotify == null) {
        break missingId;
      }

      // For example, if only tv_cat_title is absent, the three earlier lookups succeed and the
      // exception names tv_cat_title.
      id = R.id.tv_cat_title;
      TextView tvCatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCatTitle == null) {
        break missingId;
      }

      // All four views are present by this point; the root is cast to LinearLayout, and any other
      // root type throws ClassCastException.
      return new AdapterChannelItemBinding((LinearLayout) rootView, center, ivCatImage,
          tvCatNotify, tvCatTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
