/*
 * Binds the adapter_hotel_slide layout: one ImageView looked up by id, plus the RelativeLayout
 * root, which is exposed twice, as getRoot() and as rlHotelSlide. inflate delegates to bind, and
 * bind throws a NullPointerException naming iv_hotel_slide when that image is absent.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterHotelSlideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHotelSlide;

  /**
   * The same object as rootView; bind fills it by casting the root, not by an id search among its
   * children.
   */
  @NonNull
  public final RelativeLayout rlHotelSlide;

  private AdapterHotelSlideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHotelSlide, @NonNull RelativeLayout rlHotelSlide) {
    this.rootView = rootView;
    this.ivHotelSlide = ivHotelSlide;
    this.rlHotelSlide = rlHotelSlide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHotelSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHotelSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used here; attaching happens below, so bind sees the
    // slide's own root.
    View root = inflater.inflate(R.layout.adapter_hotel_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHotelSlideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_hotel_slide;
      ImageView ivHotelSlide = ViewBindings.findChildViewById(rootView, id);
      if (ivHotelSlide == null) {
        break missingId;
      }

      // This cast and the one in the return both throw ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rlHotelSlide = (RelativeLayout) rootView;

      return new AdapterHotelSlideBinding((RelativeLayout) rootView, ivHotelSlide, rlHotelSlide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
