/*
 * Binds one inflated store card layout to typed references for its fifteen named child views, so
 * callers read fields instead of searching the tree. The inflate overloads build the tree from
 * R.layout.adapter_store_map_item and pass its root to bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws if any id is absent. Every field is final
 * and set once in the constructor, and it points into the same view tree that getRoot returns, so
 * holding a binding keeps that whole tree referenced.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterStoreMapItemBinding implements ViewBinding {
  /**
   * The root is typed CardView because bind casts the passed view to CardView. It is private and
   * exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout csStoreInfo;

  @NonNull
  public final ConstraintLayout cvProductLaunched;

  @NonNull
  public final CardView cvStoreImg;

  @NonNull
  public final ImageView ivStoreDistance;

  @NonNull
  public final ImageView ivStoreImg;

  @NonNull
  public final ImageView ivVideoAction;

  @NonNull
  public final LinearLayout layoutDebug;

  @NonNull
  public final LinearLayout llStoreDistance;

  @NonNull
  public final LinearLayout llStoreInfo;

  @NonNull
  public final TextView tvGid;

  @NonNull
  public final TextView tvProductLaunched;

  @NonNull
  public final TextView tvSid;

  @NonNull
  public final TextView tvStoreDistance;

  @NonNull
  public final TextView tvStoreRating;

  @NonNull
  public final TextView tvStoreTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AdapterStoreMapItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout csStoreInfo, @NonNull ConstraintLayout cvProductLaunched,
      @NonNull CardView cvStoreImg, @NonNull ImageView ivStoreDistance,
      @NonNull ImageView ivStoreImg, @NonNull ImageView ivVideoAction,
      @NonNull LinearLayout layoutDebug, @NonNull LinearLayout llStoreDistance,
      @NonNull LinearLayout llStoreInfo, @NonNull TextView tvGid,
      @NonNull TextView tvProductLaunched, @NonNull TextView tvSid,
      @NonNull TextView tvStoreDistance, @NonNull TextView tvStoreRating,
      @NonNull TextView tvStoreTitle) {
    this.rootView = rootView;
    this.csStoreInfo = csStoreInfo;
    this.cvProductLaunched = cvProductLaunched;
    this.cvStoreImg = cvStoreImg;
    this.ivStoreDistance = ivStoreDistance;
    this.ivStoreImg = ivStoreImg;
    this.ivVideoAction = ivVideoAction;
    this.layoutDebug = layoutDebug;
    this.llStoreDistance = llStoreDistance;
    this.llStoreInfo = llStoreInfo;
    this.tvGid = tvGid;
    this.tvProductLaunched = tvProductLaunched;
    this.tvSid = tvSid;
    this.tvStoreDistance = tvStoreDistance;
    this.tvStoreRating = tvStoreRating;
    this.tvStoreTitle = tvStoreTitle;
  }

  /**
   * Returns the root field itself, the same view that was inflated or passed to bind.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout params for the root,
   * and the view is not attached; the caller must add it somewhere.
   */
  @NonNull
  public static AdapterStoreMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach set to false lets the inflater build layout params suited to
    // that parent type, while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.adapter_store_map_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose descendants hold the required ids. rootView itself
   * must be a CardView, or the final cast throws ClassCastException.
   */
  @NonNull
  public static AdapterStoreMapItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the return to the shared error path,
    // with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view. If several ids are
      // absent, only the first one in this sequence is reported.
      id = R.id.cs_store_info;
      ConstraintLayout csStoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (csStoreInfo == null) {
        break missingId;
      }

      id = R.id.cv_product_launched;
      ConstraintLayout cvProductLaunched = ViewBindings.findChildViewById(rootView, id);
      if (cvProductLaunched == null) {
        break missingId;
      }

      id = R.id.cv_store_img;
      CardView cvStoreImg = ViewBindings.findChildViewById(rootView, id);
      if (cvStoreImg == null) {
        break missingId;
      }

      id = R.id.iv_store_distance;
      ImageView ivStoreDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreDistance == null) {
        break missingId;
      }

      id = R.id.iv_store_img;
      ImageView ivStoreImg = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreImg == null) {
        break missingId;
      }

      id = R.id.iv_video_action;
      ImageView ivVideoAction = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoAction == null) {
        break missingId;
      }

      id = R.id.layout_debug;
      LinearLayout layoutDebug = ViewBindings.findChildViewById(rootView, id);
      if (layoutDebug == null) {
        break missingId;
      }

      id = R.id.ll_store_distance;
      LinearLayout llStoreDistance = ViewBindings.findChildViewById(rootView, id);
      if (llStoreDistance == null) {
        break missingId;
      }

      id = R.id.ll_store_info;
      LinearLayout llStoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (llStoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_gid;
      TextView tvGid = ViewBindings.findChildViewById(rootView, id);
      if (tvGid == null) {
        break missingId;
      }

      id = R.id.tv_product_launched;
      TextView tvProductLaunched = ViewBindings.findChildViewById(rootView, id);
      if (tvProductLaunched == null) {
        break missingId;
      }

      id = R.id.tv_sid;
      TextView tvSid = ViewBindings.findChildViewById(rootView, id);
      if (tvSid == null) {
        break missingId;
      }

      id = R.id.tv_store_distance;
      TextView tvStoreDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDistance == null) {
        break missingId;
      }

      id = R.id.tv_store_rating;
      TextView tvStoreRating = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreRating == null) {
        break missingId;
      }

      id = R.id.tv_store_title;
      TextView tvStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The cast assumes the layout's root
      // element is a CardView.
      return new AdapterStoreMapItemBinding((CardView) rootView, csStoreInfo, cvProductLaunched,
          cvStoreImg, ivStoreDistance, ivStoreImg, ivVideoAction, layoutDebug, llStoreDistance,
          llStoreInfo, tvGid, tvProductLaunched, tvSid, tvStoreDistance, tvStoreRating,
          tvStoreTitle);
    }
    // getResourceName gives "package:type/entry". If tv_gid is missing, the message ends in
    // "com.mirevex.galrilix2:id/tv_gid", so it names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers get either a fully populated binding or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
