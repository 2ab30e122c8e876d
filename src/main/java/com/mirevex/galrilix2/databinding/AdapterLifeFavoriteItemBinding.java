/*
 * Exposes sixteen public views of the adapter_life_favorite_item layout: two ImageViews, two
 * Guidelines, nine TextViews, two plain Views and the ConstraintLayout root. inflate creates the
 * layout and always ends in bind, which runs fifteen id lookups in declaration order and takes the
 * root by cast partway through. Any absent id stops the lookups and is reported by name in a
 * NullPointerException, so no instance is ever built with a missing view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterLifeFavoriteItemBinding implements ViewBinding {
  /**
   * Set from the same cast object as llFavoriteRoot, so getRoot() and llFavoriteRoot always return
   * one instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Guidelines are found like any other child, so a layout that drops either one fails bind even
   * though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineVerticalLeft;

  @NonNull
  public final Guideline guidelineVerticalRight;

  @NonNull
  public final ImageView ivFavoriteImg;

  @NonNull
  public final ImageView ivFavoriteState;

  /**
   * Declared only as View, so code that needs a specific layout type must cast it itself.
   */
  @NonNull
  public final View llFavoriteBottom;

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
  public final TextView tvFavoriteSpecial;

  @NonNull
  public final TextView tvFavoriteSpotName;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the arguments as given, in
   * the same order as the fields.
   */
  private AdapterLifeFavoriteItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Guideline guidelineVerticalLeft, @NonNull Guideline guidelineVerticalRight,
      @NonNull ImageView ivFavoriteImg, @NonNull ImageView ivFavoriteState,
      @NonNull View llFavoriteBottom, @NonNull ConstraintLayout llFavoriteRoot,
      @NonNull TextView tvFavoriteExtraLabel, @NonNull TextView tvFavoriteFinalPrice,
      @NonNull TextView tvFavoriteLastTime, @NonNull TextView tvFavoriteName,
      @NonNull TextView tvFavoriteOrgPrice, @NonNull TextView tvFavoritePreferential,
      @NonNull TextView tvFavoritePriceUp, @NonNull TextView tvFavoriteSpecial,
      @NonNull TextView tvFavoriteSpotName) {
    this.rootView = rootView;
    this.divider = divider;
    this.guidelineVerticalLeft = guidelineVerticalLeft;
    this.guidelineVerticalRight = guidelineVerticalRight;
    this.ivFavoriteImg = ivFavoriteImg;
    this.ivFavoriteState = ivFavoriteState;
    this.llFavoriteBottom = llFavoriteBottom;
    this.llFavoriteRoot = llFavoriteRoot;
    this.tvFavoriteExtraLabel = tvFavoriteExtraLabel;
    this.tvFavoriteFinalPrice = tvFavoriteFinalPrice;
    this.tvFavoriteLastTime = tvFavoriteLastTime;
    this.tvFavoriteName = tvFavoriteName;
    this.tvFavoriteOrgPrice = tvFavoriteOrgPrice;
    this.tvFavoritePreferential = tvFavoritePreferential;
    this.tvFavoritePriceUp = tvFavoritePriceUp;
    this.tvFavoriteSpecial = tvFavoriteSpecial;
    this.tvFavoriteSpotName = tvFavoriteSpotName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type directly, narrowing ViewBinding's View return type, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static AdapterLifeFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLifeFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the item root, not the parent, which bind
    // needs; a true attachToParent then adds the root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_life_favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLifeFavoriteItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which name is reported: with both divider and
      // tv_favorite_name missing, the message names divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_left;
      Guideline guidelineVerticalLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalLeft == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_right;
      Guideline guidelineVerticalRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalRight == null) {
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
      View llFavoriteBottom = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteBottom == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because the root is the view being searched; a root that is
      // not a ConstraintLayout throws ClassCastException here, before the text views are checked.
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
      // A found view of the wrong class, such as a non-TextView with id tv_favorite_price_up,
      // throws ClassCastException at this assignment rather than breaking out.
      TextView tvFavoritePriceUp = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoritePriceUp == null) {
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

      // Reached only when all fifteen lookups have returned a view; the root cast is repeated here
      // for the rootView argument.
      return new AdapterLifeFavoriteItemBinding((ConstraintLayout) rootView, divider,
          guidelineVerticalLeft, guidelineVerticalRight, ivFavoriteImg, ivFavoriteState,
          llFavoriteBottom, llFavoriteRoot, tvFavoriteExtraLabel, tvFavoriteFinalPrice,
          tvFavoriteLastTime, tvFavoriteName, tvFavoriteOrgPrice, tvFavoritePreferential,
          tvFavoritePriceUp, tvFavoriteSpecial, tvFavoriteSpotName);
    }
    // id still holds the id of the failed lookup, for example R.id.tv_favorite_spot_name if only
    // the last check failed, which gives a message ending in package:id/tv_favorite_spot_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
