/*
 * Binds the adapter_super_brand_item layout: product texts, an image, a price container, and a
 * nested binding for an included available-icon layout. bind checks the plain children first and
 * then hands the tv_available view to AvailableCellIconBinding.bind. Only when every lookup
 * succeeds does it call the private constructor. The root appears twice in the result: as the
 * private rootView returned by getRoot and as the public rlRoot field.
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

public final class AdapterSuperBrandItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final TextView remainNo;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final AvailableCellIconBinding tvAvailable;

  private AdapterSuperBrandItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView productDiscount, @NonNull ImageView productImg,
      @NonNull TextView productMultiPrice, @NonNull TextView productName,
      @NonNull TextView productOrgPrice, @NonNull TextView productPrice,
      @NonNull LinearLayout productPriceContainer, @NonNull TextView remainNo,
      @NonNull ConstraintLayout rlRoot, @NonNull AvailableCellIconBinding tvAvailable) {
    this.rootView = rootView;
    this.productDiscount = productDiscount;
    this.productImg = productImg;
    this.productMultiPrice = productMultiPrice;
    this.productName = productName;
    this.productOrgPrice = productOrgPrice;
    this.productPrice = productPrice;
    this.productPriceContainer = productPriceContainer;
    this.remainNo = remainNo;
    this.rlRoot = rlRoot;
    this.tvAvailable = tvAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSuperBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSuperBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater; when attachToParent is true, it is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_super_brand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSuperBrandItemBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.product_discount;
      // Each lookup skips the root itself and covers only its descendants; a null result jumps to
      // the error below.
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

      id = R.id.remain_no;
      TextView remainNo = ViewBindings.findChildViewById(rootView, id);
      if (remainNo == null) {
        break missingId;
      }

      // No lookup is needed because rlRoot is the root view itself; this cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.tv_available;
      // Fetched as a plain View because its type is fixed by the included layout and is resolved
      // by the nested bind call.
      View tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }
      // Runs only after tv_available is found, so any check inside the nested bind applies to the
      // included view and not to this root.
      AvailableCellIconBinding binding_tvAvailable = AvailableCellIconBinding.bind(tvAvailable);

      return new AdapterSuperBrandItemBinding((ConstraintLayout) rootView, productDiscount,
          productImg, productMultiPrice, productName, productOrgPrice, productPrice,
          productPriceContainer, remainNo, rlRoot, binding_tvAvailable);
    }
    // If tv_available is missing, id still holds R.id.tv_available here, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
