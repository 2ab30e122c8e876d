/*
 * Holds typed references to the views of the include_star_products_item layout: a product image in
 * a card, a sold-out marker, the name, several price texts in a price container, and a sold count.
 * The inflate overloads build the view tree from the layout and pass its root to bind. bind looks
 * up each required child by id in a fixed order, and either returns a binding holding all of them
 * or throws, naming the first id it could not find. Callers then reach the views through the
 * public fields and the root through getRoot.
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

/**
 * Each field is final and set once by the private constructor, which only bind calls, so no
 * instance can exist with a missing view.
 */
public final class IncludeStarProductsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvProductImg;

  @NonNull
  public final ImageView ivSoldOut;

  @NonNull
  public final TextView productDiscount;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productMultiPrice;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productOrgPrice;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final LinearLayout productPriceContainer;

  /**
   * This is the layout root itself rather than a child found by id, so it refers to the same
   * ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final TextView tvSoldCount;

  private IncludeStarProductsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvProductImg, @NonNull ImageView ivSoldOut,
      @NonNull TextView productDiscount, @NonNull ImageView productImg,
      @NonNull TextView productMultiPrice, @NonNull TextView productName,
      @NonNull TextView productOrgPrice, @NonNull TextView productPrice,
      @NonNull LinearLayout productPriceContainer, @NonNull ConstraintLayout rlRoot,
      @NonNull TextView tvSoldCount) {
    this.rootView = rootView;
    this.cvProductImg = cvProductImg;
    this.ivSoldOut = ivSoldOut;
    this.productDiscount = productDiscount;
    this.productImg = productImg;
    this.productMultiPrice = productMultiPrice;
    this.productName = productName;
    this.productOrgPrice = productOrgPrice;
    this.productPrice = productPrice;
    this.productPriceContainer = productPriceContainer;
    this.rlRoot = rlRoot;
    this.tvSoldCount = tvSoldCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStarProductsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStarProductsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater use the parent to build
    // layout params for the root without adding it. The addView below then attaches the root only
    // when asked, and attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.include_star_products_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStarProductsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the code after it, where id still holds the
    // failing view's id; only a path that finds every view reaches the return. If several views
    // are missing, the one checked first is named, e.g. product_name is reported before
    // tv_sold_count.
    missingId: {
      id = R.id.cv_product_img;
      CardView cvProductImg = ViewBindings.findChildViewById(rootView, id);
      if (cvProductImg == null) {
        break missingId;
      }

      id = R.id.iv_sold_out;
      ImageView ivSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSoldOut == null) {
        break missingId;
      }

      id = R.id.product_discount;
      TextView productDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productDiscount == null) {
        break missingId;
      }

      id = R.id.product_img;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.product_multi_price;
      TextView productMultiPrice = ViewBindings.findChildViewById(rootView, id);
      if (productMultiPrice == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_org_price;
      TextView productOrgPrice = ViewBindings.findChildViewById(rootView, id);
      if (productOrgPrice == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_price_container;
      LinearLayout productPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (productPriceContainer == null) {
        break missingId;
      }

      // No lookup happens here: the root is taken as rlRoot, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view exception.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.tv_sold_count;
      TextView tvSoldCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldCount == null) {
        break missingId;
      }

      return new IncludeStarProductsItemBinding((ConstraintLayout) rootView, cvProductImg, ivSoldOut,
          productDiscount, productImg, productMultiPrice, productName, productOrgPrice,
          productPrice, productPriceContainer, rlRoot, tvSoldCount);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
