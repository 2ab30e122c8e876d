/*
 * Binds the include_live_img layout, whose root is a CardView holding three image views, to typed
 * fields. inflate creates the tree from the layout resource and passes it to bind. bind treats the
 * root itself as cvLiveListHeader, then looks up the three images by id. It returns a binding when
 * all are found and otherwise throws with the first missing id's resource name.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class IncludeLiveImgBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same instance as rootView; both come from the single view given to bind.
   */
  @NonNull
  public final CardView cvLiveListHeader;

  @NonNull
  public final ImageView ivLiveListImg;

  @NonNull
  public final ImageView ivLiveListLive;

  @NonNull
  public final ImageView ivLiveListPlayer;

  private IncludeLiveImgBinding(@NonNull CardView rootView, @NonNull CardView cvLiveListHeader,
      @NonNull ImageView ivLiveListImg, @NonNull ImageView ivLiveListLive,
      @NonNull ImageView ivLiveListPlayer) {
    this.rootView = rootView;
    this.cvLiveListHeader = cvLiveListHeader;
    this.ivLiveListImg = ivLiveListImg;
    this.ivLiveListLive = ivLiveListLive;
    this.ivLiveListPlayer = ivLiveListPlayer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView is called on parent, so parent must not be null. Otherwise
    // parent only shapes layout parameters.
    View root = inflater.inflate(R.layout.include_live_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no lookup for the header: it is the root, cast here. A root that is not a
      // CardView throws ClassCastException before any image is checked.
      CardView cvLiveListHeader = (CardView) rootView;

      id = R.id.iv_live_list_img;
      ImageView ivLiveListImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveListImg == null) {
        break missingId;
      }

      id = R.id.iv_live_list_live;
      ImageView ivLiveListLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveListLive == null) {
        break missingId;
      }

      id = R.id.iv_live_list_player;
      ImageView ivLiveListPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveListPlayer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the header.
      return new IncludeLiveImgBinding((CardView) rootView, cvLiveListHeader, ivLiveListImg,
          ivLiveListLive, ivLiveListPlayer);
    }
    // Example: if only iv_live_list_player is missing, the first two lookups succeed and the
    // message names iv_live_list_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
