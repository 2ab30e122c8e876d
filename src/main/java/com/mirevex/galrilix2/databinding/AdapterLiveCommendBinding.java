/*
 * Holds the five child views of the adapter_live_commend layout, a CardView, three ImageViews and
 * a title TextView, under a ConstraintLayout root. The static inflate methods create the view
 * hierarchy and pass its root to bind, whose checked lookups feed the private constructor. A
 * missing child ends in a NullPointerException naming its id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterLiveCommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvLiveImg;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivLiveImg;

  @NonNull
  public final ImageView ivLivePlay;

  @NonNull
  public final TextView tvLiveTitle;

  private AdapterLiveCommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvLiveImg, @NonNull ImageView ivLive, @NonNull ImageView ivLiveImg,
      @NonNull ImageView ivLivePlay, @NonNull TextView tvLiveTitle) {
    this.rootView = rootView;
    this.cvLiveImg = cvLiveImg;
    this.ivLive = ivLive;
    this.ivLiveImg = ivLiveImg;
    this.ivLivePlay = ivLivePlay;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLiveCommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLiveCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is given attachToRoot false even when attaching, so it returns the item root;
    // addView below then attaches it.
    View root = inflater.inflate(R.layout.adapter_live_commend, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLiveCommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, the code below the block knows
      // which one failed.
      id = R.id.cv_live_img;
      CardView cvLiveImg = ViewBindings.findChildViewById(rootView, id);
      if (cvLiveImg == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_live_img;
      ImageView ivLiveImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveImg == null) {
        break missingId;
      }

      id = R.id.iv_live_play;
      ImageView ivLivePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePlay == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new AdapterLiveCommendBinding((ConstraintLayout) rootView, cvLiveImg, ivLive,
          ivLiveImg, ivLivePlay, tvLiveTitle);
    }
    // For instance, a layout that lacks iv_live_play but has the three ids checked before it
    // yields a message naming iv_live_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
