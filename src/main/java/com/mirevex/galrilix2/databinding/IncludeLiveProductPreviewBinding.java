/*
 * Binds the include_live_product_preview layout, whose root is a ConstraintLayout, to a preview
 * image and a close image. inflate builds the tree from the layout resource and hands it to bind.
 * bind looks up both images by id and builds the binding only when both exist; otherwise it throws
 * a NullPointerException naming the missing id.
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

public final class IncludeLiveProductPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLivePreview;

  @NonNull
  public final ImageView ivLivePreviewClose;

  private IncludeLiveProductPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLivePreview, @NonNull ImageView ivLivePreviewClose) {
    this.rootView = rootView;
    this.ivLivePreview = ivLivePreview;
    this.ivLivePreviewClose = ivLivePreviewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveProductPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only gives the inflater layout parameters. The root is attached by addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static IncludeLiveProductPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_live_product_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveProductPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The preview is checked before the close image, so if both are absent the message names
      // iv_live_preview.
      id = R.id.iv_live_preview;
      ImageView ivLivePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePreview == null) {
        break missingId;
      }

      id = R.id.iv_live_preview_close;
      ImageView ivLivePreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePreviewClose == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after both lookups succeed.
      return new IncludeLiveProductPreviewBinding((ConstraintLayout) rootView, ivLivePreview,
          ivLivePreviewClose);
    }
    // id still holds the id whose lookup failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
