/*
 * Binds the adapter_live_list_item layout: a ConstraintLayout root with two text views, an image
 * view and an included block that gets its own IncludeLiveImgBinding. Both inflate overloads
 * funnel into bind, which checks the four required ids in a fixed order. It throws on the first
 * one that is absent, so a built instance always holds every view.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterLiveListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLiveListItemTime;

  @NonNull
  public final TextView tvLiveListItemTitle;

  @NonNull
  public final ImageView tvLiveListItemTitlePoint;

  /**
   * Holds a nested binding rather than the included View, so callers reach the include's children
   * through this object.
   */
  @NonNull
  public final IncludeLiveImgBinding viewLiveListImg;

  private AdapterLiveListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLiveListItemTime, @NonNull TextView tvLiveListItemTitle,
      @NonNull ImageView tvLiveListItemTitlePoint, @NonNull IncludeLiveImgBinding viewLiveListImg) {
    this.rootView = rootView;
    this.tvLiveListItemTime = tvLiveListItemTime;
    this.tvLiveListItemTitle = tvLiveListItemTitle;
    this.tvLiveListItemTitlePoint = tvLiveListItemTitlePoint;
    this.viewLiveListImg = viewLiveListImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater read layout params for the root without attaching it.
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.adapter_live_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLiveListItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup breaks out, it still names the view that
    // was not found. With both time and title absent, time is reported because it is checked
    // first.
    int id;
    missingId: {
      id = R.id.tv_live_list_item_time;
      TextView tvLiveListItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveListItemTime == null) {
        break missingId;
      }

      id = R.id.tv_live_list_item_title;
      TextView tvLiveListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveListItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_list_item_title_point;
      ImageView tvLiveListItemTitlePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveListItemTitlePoint == null) {
        break missingId;
      }

      id = R.id.view_live_list_img;
      // Looked up as a plain View, then handed to IncludeLiveImgBinding.bind to build the nested
      // binding stored in the field.
      View viewLiveListImg = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveListImg == null) {
        break missingId;
      }
      IncludeLiveImgBinding binding_viewLiveListImg = IncludeLiveImgBinding.bind(viewLiveListImg);

      return new AdapterLiveListItemBinding((ConstraintLayout) rootView, tvLiveListItemTime,
          tvLiveListItemTitle, tvLiveListItemTitlePoint, binding_viewLiveListImg);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the
    // NullPointerException message names the missing layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
