/*
 * Binds the adapter_favorite_item layout to typed fields: a ConstraintLayout root and nineteen
 * descendant views, made up of layouts, a card, image views and text views. The inflate methods
 * inflate the layout and hand it to bind, which may also be called on an existing view. bind
 * resolves each descendant by id in a fixed order, stops at the first absent one and throws,
 * naming it. Otherwise it passes everything to the private constructor, which keeps the views in
 * final fields.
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

public final class AdapterFavoriteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csFavoriteContent;

  @NonNull
  public final ConstraintLayout csFavoriteSwipeDelete;

  @NonNull
  public final CardView cvFavoriteImg;

  @NonNull
  public final ImageView ivFavoriteCheck;

  @NonNull
  public final ImageView ivFavoriteImg;

  @NonNull
  public final ImageView ivFavoriteState;

  @NonNull
  public final LinearLayout llFavoriteBottom;

  @NonNull
  public final LinearLayout llFavoriteContent;

  @NonNull
  public final ConstraintLayout llFavoriteRoot;

  @NonNull
  public final TextView tvFavoriteExtraLabel;

  @NonNull
  public final TextView tvFavoriteFinalPrice;

  @NonNull
  public final TextView tvFavoriteLastTime;

  @NonNull
  public final TextView tvFavoriteName;

  @NonNull
  public final TextView tvFavoriteOrgPrice;

  @NonNull
  public final TextView tvFavoritePreferential;

  @NonNull
  public final TextView tvFavoritePriceUp;

  @NonNull
  public final TextView tvFavoriteSlash;

  @NonNull
  public final TextView tvFavoriteSpecial;

  @NonNull
  public final TextView tvFavoriteSpotName;

  @NonNull
  public final TextView tvFavoriteSwipeDelete;

  /**
   * Private, so instances come only from bind, after all nineteen lookups have succeeded. The
   * parameter order must match the argument order of the call at the end of bind.
   */
  private AdapterFavoriteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csFavoriteContent,
      @NonNull ConstraintLayout csFavoriteSwipeDelete, @NonNull CardView cvFavoriteImg,
      @NonNull ImageView ivFavoriteCheck, @NonNull ImageView ivFavoriteImg,
      @NonNull ImageView ivFavoriteState, @NonNull LinearLayout llFavoriteBottom,
      @NonNull LinearLayout llFavoriteContent, @NonNull ConstraintLayout llFavoriteRoot,
      @NonNull TextView tvFavoriteExtraLabel, @NonNull TextView tvFavoriteFinalPrice,
      @NonNull TextView tvFavoriteLastTime, @NonNull TextView tvFavoriteName,
      @NonNull TextView tvFavoriteOrgPrice, @NonNull TextView tvFavoritePreferential,
      @NonNull TextView tvFavoritePriceUp, @NonNull TextView tvFavoriteSlash,
      @NonNull TextView tvFavoriteSpecial, @NonNull TextView tvFavoriteSpotName,
      @NonNull TextView tvFavoriteSwipeDelete) {
    this.rootView = rootView;
    this.csFavoriteContent = csFavoriteContent;
    this.csFavoriteSwipeDelete = csFavoriteSwipeDelete;
    this.cvFavoriteImg = cvFavoriteImg;
    this.ivFavoriteCheck = ivFavoriteCheck;
    this.ivFavoriteImg = ivFavoriteImg;
    this.ivFavoriteState = ivFavoriteState;
    this.llFavoriteBottom = llFavoriteBottom;
    this.llFavoriteContent = llFavoriteContent;
    this.llFavoriteRoot = llFavoriteRoot;
    this.tvFavoriteExtraLabel = tvFavoriteExtraLabel;
    this.tvFavoriteFinalPrice = tvFavoriteFinalPrice;
    this.tvFavoriteLastTime = tvFavoriteLastTime;
    this.tvFavoriteName = tvFavoriteName;
    this.tvFavoriteOrgPrice = tvFavoriteOrgPrice;
    this.tvFavoritePreferential = tvFavoritePreferential;
    this.tvFavoritePriceUp = tvFavoritePriceUp;
    this.tvFavoriteSlash = tvFavoriteSlash;
    this.tvFavoriteSpecial = tvFavoriteSpecial;
    this.tvFavoriteSpotName = tvFavoriteSpotName;
    this.tvFavoriteSwipeDelete = tvFavoriteSwipeDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is inflated against parent only for
    // layout params and then added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static AdapterFavoriteItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Lookups run in declaration order. A break leaves id on the failed lookup and skips every
    // later one, so the error names only the first missing view. A found view of the wrong type
    // throws a ClassCastException at its assignment instead.
    missingId: {
      id = R.id.cs_favorite_content;
      ConstraintLayout csFavoriteContent = ViewBindings.findChildViewById(rootView, id);
      if (csFavoriteContent == null) {
        break missingId;
      }

      id = R.id.cs_favorite_swipe_delete;
      ConstraintLayout csFavoriteSwipeDelete = ViewBindings.findChildViewById(rootView, id);
      if (csFavoriteSwipeDelete == null) {
        break missingId;
      }

      id = R.id.cv_favorite_img;
      CardView cvFavoriteImg = ViewBindings.findChildViewById(rootView, id);
      if (cvFavoriteImg == null) {
        break missingId;
      }

      id = R.id.iv_favorite_check;
      ImageView ivFavoriteCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteCheck == null) {
        break missingId;
      }

      id = R.id.iv_favorite_img;
      ImageView ivFavoriteImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteImg == null) {
        break missingId;
      }

      id = R.id.iv_favorite_state;
      ImageView ivFavoriteState = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteState == null) {
        break missingId;
      }

      id = R.id.ll_favorite_bottom;
      LinearLayout llFavoriteBottom = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteBottom == null) {
        break missingId;
      }

      id = R.id.ll_favorite_content;
      LinearLayout llFavoriteContent = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteContent == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only below rootView and
      // this field is the root itself. A root of another type throws a ClassCastException here,
      // after the first eight lookups have already run.
      ConstraintLayout llFavoriteRoot = (ConstraintLayout) rootView;

      id = R.id.tv_favorite_extra_label;
      TextView tvFavoriteExtraLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteExtraLabel == null) {
        break missingId;
      }

      id = R.id.tv_favorite_final_price;
      TextView tvFavoriteFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_favorite_last_time;
      TextView tvFavoriteLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteLastTime == null) {
        break missingId;
      }

      id = R.id.tv_favorite_name;
      TextView tvFavoriteName = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteName == null) {
        break missingId;
      }

      id = R.id.tv_favorite_org_price;
      TextView tvFavoriteOrgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteOrgPrice == null) {
        break missingId;
      }

      id = R.id.tv_favorite_preferential;
      TextView tvFavoritePreferential = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoritePreferential == null) {
        break missingId;
      }

      id = R.id.tv_favorite_price_up;
      TextView tvFavoritePriceUp = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoritePriceUp == null) {
        break missingId;
      }

      id = R.id.tv_favorite_slash;
      TextView tvFavoriteSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteSlash == null) {
        break missingId;
      }

      id = R.id.tv_favorite_special;
      TextView tvFavoriteSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteSpecial == null) {
        break missingId;
      }

      id = R.id.tv_favorite_spot_name;
      TextView tvFavoriteSpotName = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteSpotName == null) {
        break missingId;
      }

      id = R.id.tv_favorite_swipe_delete;
      TextView tvFavoriteSwipeDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteSwipeDelete == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the private root and llFavoriteRoot end up
      // holding the same object.
      return new AdapterFavoriteItemBinding((ConstraintLayout) rootView, csFavoriteContent,
          csFavoriteSwipeDelete, cvFavoriteImg, ivFavoriteCheck, ivFavoriteImg, ivFavoriteState,
          llFavoriteBottom, llFavoriteContent, llFavoriteRoot, tvFavoriteExtraLabel,
          tvFavoriteFinalPrice, tvFavoriteLastTime, tvFavoriteName, tvFavoriteOrgPrice,
          tvFavoritePreferential, tvFavoritePriceUp, tvFavoriteSlash, tvFavoriteSpecial,
          tvFavoriteSpotName, tvFavoriteSwipeDelete);
    }
    // Example: if only tv_favorite_slash is absent, the fifteen lookups before it succeed, id
    // holds R.id.tv_favorite_slash and the last three lookups never run. The message then ends in
    // package:id/tv_favorite_slash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
