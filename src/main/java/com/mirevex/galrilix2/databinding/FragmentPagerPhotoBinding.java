/*
 * Wraps the fragment_pager_photo layout: a RelativeLayout root holding one TouchImageView. inflate
 * creates the tree, and bind either finds that image view and returns the binding or throws with
 * the view's id name.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.view.slide_photo.TouchImageView;
import com.mirevex.galrilix2.R;

public final class FragmentPagerPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TouchImageView ivHotelSlideImage;

  private FragmentPagerPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchImageView ivHotelSlideImage) {
    this.rootView = rootView;
    this.ivHotelSlideImage = ivHotelSlideImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams. Attaching happens below so that bind gets the layout
    // root itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pager_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // There is only one lookup, so on failure id always holds iv_hotel_slide_image.
    missingId: {
      id = R.id.iv_hotel_slide_image;
      TouchImageView ivHotelSlideImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHotelSlideImage == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException even
      // though the image view was found.
      return new FragmentPagerPhotoBinding((RelativeLayout) rootView, ivHotelSlideImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
