/*
 * Binds the store_list_small_item layout: a ConstraintLayout root carrying a favorite icon, a
 * rating row, a flow layout of tags, several text views and an included image section. bind walks
 * the required ids in a fixed order, stops at the first one not found and throws with its resource
 * name. When every lookup succeeds, it builds one binding with final fields that holds them all.
 * The included section is found as a plain View and wrapped by
 * ModuleRecycleItemStoreitemSmallImgBinding.bind, so callers reach its views through layoutImg.
 * flRoot and getRoot both return the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

import org.apmem.tools.layouts.FlowLayout;

public final class StoreListSmallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ConstraintLayout flRoot;

  /**
   * Nested binding for the included section, created from the view found under layout_img.
   */
  @NonNull
  public final ModuleRecycleItemStoreitemSmallImgBinding layoutImg;

  @NonNull
  public final LinearLayout llRating;

  /**
   * Typed as the FlowLayout from org.apmem.tools.layouts, so the view under ll_tag_content has to
   * be that class or a subclass for the lookup's assignment to succeed.
   */
  @NonNull
  public final FlowLayout llTagContent;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView tvNoSell;

  @NonNull
  public final TextView tvProductGiftPoint;

  @NonNull
  public final TextView tvStoreSmallProduct;

  private StoreListSmallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteIcon, @NonNull ConstraintLayout flRoot,
      @NonNull ModuleRecycleItemStoreitemSmallImgBinding layoutImg,
      @NonNull LinearLayout llRating, @NonNull FlowLayout llTagContent, @NonNull TextView rating,
      @NonNull TextView storeName, @NonNull TextView tvNoSell,
      @NonNull TextView tvProductGiftPoint, @NonNull TextView tvStoreSmallProduct) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.flRoot = flRoot;
    this.layoutImg = layoutImg;
    this.llRating = llRating;
    this.llTagContent = llTagContent;
    this.rating = rating;
    this.storeName = storeName;
    this.tvNoSell = tvNoSell;
    this.tvProductGiftPoint = tvProductGiftPoint;
    this.tvStoreSmallProduct = tvStoreSmallProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a non-null parent set layout params without attaching.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.store_list_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListSmallItemBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for error reporting: the first missing id in this sequence is the one named.
    // With both ll_rating and rating absent, the message names ll_rating.
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      // flRoot is the root itself, cast before the remaining lookups. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any later id is checked.
      ConstraintLayout flRoot = (ConstraintLayout) rootView;

      id = R.id.layout_img;
      // Looked up as a plain View because the included layout is bound separately on the next
      // line.
      View layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }
      // The nested bind runs right after the include is found and before the remaining ids are
      // checked. Any exception it throws leaves this method directly instead of reaching the
      // missing-id message below.
      ModuleRecycleItemStoreitemSmallImgBinding binding_layoutImg = ModuleRecycleItemStoreitemSmallImgBinding.bind(layoutImg);

      id = R.id.ll_rating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ll_tag_content;
      FlowLayout llTagContent = ViewBindings.findChildViewById(rootView, id);
      if (llTagContent == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.tv_no_sell;
      TextView tvNoSell = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSell == null) {
        break missingId;
      }

      id = R.id.tv_product_gift_point;
      TextView tvProductGiftPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvProductGiftPoint == null) {
        break missingId;
      }

      id = R.id.tv_store_small_product;
      TextView tvStoreSmallProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreSmallProduct == null) {
        break missingId;
      }

      return new StoreListSmallItemBinding((ConstraintLayout) rootView, favoriteIcon, flRoot,
          binding_layoutImg, llRating, llTagContent, rating, storeName, tvNoSell,
          tvProductGiftPoint, tvStoreSmallProduct);
    }
    // The message carries the full resource name, e.g. com.mirevex.galrilix2:id/tv_no_sell when
    // the tv_no_sell lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
