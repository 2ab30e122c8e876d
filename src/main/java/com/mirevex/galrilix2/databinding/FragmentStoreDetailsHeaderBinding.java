/*
 * Binds the views of the fragment_store_details_header layout, whose root must be a
 * ConstraintLayout, to typed final fields. Both inflate overloads produce the root view and pass
 * it to bind, which finds each required child by id in a fixed order and hands them to the private
 * constructor. The first lookup that returns null ends the sequence, and bind throws a
 * NullPointerException naming that id's resource. The binding is built only when every child is
 * present.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;
import com.youth.banner.Banner;

public final class FragmentStoreDetailsHeaderBinding implements ViewBinding {
  /**
   * The layout root handed to bind and returned by getRoot; it is not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Banner from the com.youth.banner library; a view with this id but of another type makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final Banner bannerPager;

  /**
   * A ConstraintLayout found among the descendants, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout csBannerContainer;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final LinearLayout llRatingContainer;

  @NonNull
  public final TextView multiPrice;

  @NonNull
  public final TextView orgPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final Space spaceFavorite;

  @NonNull
  public final TextView spotName;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvExtraLabels;

  @NonNull
  public final TextView tvNoSell;

  @NonNull
  public final TextView tvSlash;

  /**
   * Called only by bind once every lookup has succeeded; it stores each reference without checks.
   */
  private FragmentStoreDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerPager, @NonNull ConstraintLayout csBannerContainer,
      @NonNull ImageView ivFavorite, @NonNull LinearLayout llRatingContainer,
      @NonNull TextView multiPrice, @NonNull TextView orgPrice, @NonNull TextView price,
      @NonNull LinearLayout priceContainer, @NonNull TextView rating,
      @NonNull TextView ratingCount, @NonNull Space spaceFavorite, @NonNull TextView spotName,
      @NonNull TextView storeName, @NonNull TextView tvAvailable, @NonNull TextView tvDebug,
      @NonNull TextView tvExtraLabels, @NonNull TextView tvNoSell, @NonNull TextView tvSlash) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.csBannerContainer = csBannerContainer;
    this.ivFavorite = ivFavorite;
    this.llRatingContainer = llRatingContainer;
    this.multiPrice = multiPrice;
    this.orgPrice = orgPrice;
    this.price = price;
    this.priceContainer = priceContainer;
    this.rating = rating;
    this.ratingCount = ratingCount;
    this.spaceFavorite = spaceFavorite;
    this.spotName = spotName;
    this.storeName = storeName;
    this.tvAvailable = tvAvailable;
    this.tvDebug = tvDebug;
    this.tvExtraLabels = tvExtraLabels;
    this.tvNoSell = tvNoSell;
    this.tvSlash = tvSlash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, not the parent;
    // when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_store_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreDetailsHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed. For
    // example, if price and tv_slash are both absent, the error reports price because it is
    // checked first.
    missingId: {
      id = R.id.banner_pager;
      // findChildViewById searches below rootView only, so the root's own id would never match;
      // the root is therefore used directly at the end.
      Banner bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.cs_banner_container;
      ConstraintLayout csBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (csBannerContainer == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ll_ratingContainer;
      LinearLayout llRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRatingContainer == null) {
        break missingId;
      }

      id = R.id.multi_price;
      TextView multiPrice = ViewBindings.findChildViewById(rootView, id);
      if (multiPrice == null) {
        break missingId;
      }

      id = R.id.org_price;
      TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
      if (orgPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_count;
      TextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.space_favorite;
      Space spaceFavorite = ViewBindings.findChildViewById(rootView, id);
      if (spaceFavorite == null) {
        break missingId;
      }

      id = R.id.spot_name;
      TextView spotName = ViewBindings.findChildViewById(rootView, id);
      if (spotName == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tv_extra_labels;
      TextView tvExtraLabels = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraLabels == null) {
        break missingId;
      }

      id = R.id.tv_no_sell;
      TextView tvNoSell = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSell == null) {
        break missingId;
      }

      id = R.id.tv_slash;
      TextView tvSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvSlash == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout; this is
      // reached only after every child lookup has succeeded.
      return new FragmentStoreDetailsHeaderBinding((ConstraintLayout) rootView, bannerPager,
          csBannerContainer, ivFavorite, llRatingContainer, multiPrice, orgPrice, price,
          priceContainer, rating, ratingCount, spaceFavorite, spotName, storeName, tvAvailable,
          tvDebug, tvExtraLabels, tvNoSell, tvSlash);
    }
    // Reached only by a break; getResourceName turns the id into a package:type/entry name for the
    // message, and it throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
