/*
 * Binds a store list row layout to typed references for fifteen child views, including a
 * constraint Guideline, under a CardView root. inflate turns R.layout.adapter_store_map_list_item
 * into a view tree and passes its root to bind. bind resolves each id in a fixed order and
 * constructs the binding only when all of them are found; otherwise it throws with the missing
 * id's resource name. The fields are final and assigned once, so a binding always refers to the
 * tree it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterStoreMapListItemBinding implements ViewBinding {
  /**
   * CardView, matching the cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvStoreImg;

  /**
   * A Guideline is a view in the tree too, so it is looked up and must exist just like the visible
   * widgets.
   */
  @NonNull
  public final Guideline guideImageVertical;

  @NonNull
  public final ImageView ivStoreDistance;

  @NonNull
  public final ImageView ivStoreImg;

  @NonNull
  public final LinearLayout layoutDebug;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final LinearLayout llStoreDistance;

  @NonNull
  public final LinearLayout llStoreHint;

  @NonNull
  public final TextView tvGid;

  @NonNull
  public final TextView tvSid;

  @NonNull
  public final TextView tvStoreDistance;

  @NonNull
  public final TextView tvStoreHint;

  @NonNull
  public final TextView tvStoreRating;

  @NonNull
  public final TextView tvStoreSpot;

  @NonNull
  public final TextView tvStoreTitle;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private AdapterStoreMapListItemBinding(@NonNull CardView rootView, @NonNull CardView cvStoreImg,
      @NonNull Guideline guideImageVertical, @NonNull ImageView ivStoreDistance,
      @NonNull ImageView ivStoreImg, @NonNull LinearLayout layoutDebug,
      @NonNull LinearLayout llRating, @NonNull LinearLayout llStoreDistance,
      @NonNull LinearLayout llStoreHint, @NonNull TextView tvGid, @NonNull TextView tvSid,
      @NonNull TextView tvStoreDistance, @NonNull TextView tvStoreHint,
      @NonNull TextView tvStoreRating, @NonNull TextView tvStoreSpot,
      @NonNull TextView tvStoreTitle) {
    this.rootView = rootView;
    this.cvStoreImg = cvStoreImg;
    this.guideImageVertical = guideImageVertical;
    this.ivStoreDistance = ivStoreDistance;
    this.ivStoreImg = ivStoreImg;
    this.layoutDebug = layoutDebug;
    this.llRating = llRating;
    this.llStoreDistance = llStoreDistance;
    this.llStoreHint = llStoreHint;
    this.tvGid = tvGid;
    this.tvSid = tvSid;
    this.tvStoreDistance = tvStoreDistance;
    this.tvStoreHint = tvStoreHint;
    this.tvStoreRating = tvStoreRating;
    this.tvStoreSpot = tvStoreSpot;
    this.tvStoreTitle = tvStoreTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoreMapListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreMapListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attachment is left to the
    // addView below.
    View root = inflater.inflate(R.layout.adapter_store_map_list_item, parent, false);
    // A true flag with a null parent fails at addView, so callers who want attachment must supply
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must be a CardView whose descendants include all fifteen ids.
   * ViewBindings.findChildViewById searches below rootView, not rootView itself.
   */
  @NonNull
  public static AdapterStoreMapListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Each lookup that returns null breaks out of this block with id left at the failing resource
    // id, which skips the constructor call.
    missingId: {
      // Order matters only for reporting. If both cv_store_img and tv_store_title are missing, the
      // message names cv_store_img because it is checked first.
      id = R.id.cv_store_img;
      CardView cvStoreImg = ViewBindings.findChildViewById(rootView, id);
      if (cvStoreImg == null) {
        break missingId;
      }

      id = R.id.guide_image_vertical;
      Guideline guideImageVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideImageVertical == null) {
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

      id = R.id.layout_debug;
      LinearLayout layoutDebug = ViewBindings.findChildViewById(rootView, id);
      if (layoutDebug == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ll_store_distance;
      LinearLayout llStoreDistance = ViewBindings.findChildViewById(rootView, id);
      if (llStoreDistance == null) {
        break missingId;
      }

      id = R.id.ll_store_hint;
      LinearLayout llStoreHint = ViewBindings.findChildViewById(rootView, id);
      if (llStoreHint == null) {
        break missingId;
      }

      id = R.id.tv_gid;
      TextView tvGid = ViewBindings.findChildViewById(rootView, id);
      if (tvGid == null) {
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

      id = R.id.tv_store_hint;
      TextView tvStoreHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreHint == null) {
        break missingId;
      }

      id = R.id.tv_store_rating;
      TextView tvStoreRating = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreRating == null) {
        break missingId;
      }

      id = R.id.tv_store_spot;
      TextView tvStoreSpot = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreSpot == null) {
        break missingId;
      }

      id = R.id.tv_store_title;
      TextView tvStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so all constructor arguments are non-null.
      return new AdapterStoreMapListItemBinding((CardView) rootView, cvStoreImg, guideImageVertical,
          ivStoreDistance, ivStoreImg, layoutDebug, llRating, llStoreDistance, llStoreHint, tvGid,
          tvSid, tvStoreDistance, tvStoreHint, tvStoreRating, tvStoreSpot, tvStoreTitle);
    }
    // For a missing tv_store_spot, the message ends in "com.mirevex.galrilix2:id/tv_store_spot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
