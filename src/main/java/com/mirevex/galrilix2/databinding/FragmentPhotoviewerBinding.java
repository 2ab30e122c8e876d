/*
 * Binds the fragment_photoviewer layout: a RelativeLayout root containing a RecyclerView, a
 * TextView and an ExtendedViewPager. inflate creates the tree and passes it to bind. bind resolves
 * the three ids in order and throws with the name of the first missing one.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.view.slide_photo.ExtendedViewPager;
import com.mirevex.galrilix2.R;

public final class FragmentPhotoviewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvHotelSlide;

  @NonNull
  public final TextView tvHotelSlideNum;

  /**
   * Typed as ExtendedViewPager, so a view with this id of another class is found but fails with
   * ClassCastException when assigned in bind.
   */
  @NonNull
  public final ExtendedViewPager viewpager;

  private FragmentPhotoviewerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvHotelSlide, @NonNull TextView tvHotelSlideNum,
      @NonNull ExtendedViewPager viewpager) {
    this.rootView = rootView;
    this.rvHotelSlide = rvHotelSlide;
    this.tvHotelSlideNum = tvHotelSlideNum;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching happens separately so that bind receives the
    // layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_photoviewer, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoviewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed check breaks here with id at the missing view. For example, if tv_hotel_slide_num
    // is absent, id holds that id and the viewpager id is never looked up.
    missingId: {
      id = R.id.rv_hotel_slide;
      RecyclerView rvHotelSlide = ViewBindings.findChildViewById(rootView, id);
      if (rvHotelSlide == null) {
        break missingId;
      }

      id = R.id.tv_hotel_slide_num;
      TextView tvHotelSlideNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelSlideNum == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ExtendedViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new FragmentPhotoviewerBinding((RelativeLayout) rootView, rvHotelSlide, tvHotelSlideNum,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
