/*
 * Binds the more_product_item layout to typed fields, giving callers direct handles on its image
 * card, name, price and discount texts, price container, remaining-count text and availability
 * icon. Instances come only from bind, either called on an existing view or reached through
 * inflate, which builds the layout and passes its root on. bind resolves each child in a fixed
 * order and throws at the first absent one, so no field is ever left null. The root must be a
 * ConstraintLayout, and rlRoot is the same object as that root.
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

public final class MoreProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvProductImg;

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

  /**
   * Holds a nested binding made by AvailableCellIconBinding.bind over the tv_available child, not
   * the child view itself.
   */
  @NonNull
  public final AvailableCellIconBinding tvAvailable;

  private MoreProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvProductImg,
      @NonNull TextView productDiscount, @NonNull ImageView productImg,
      @NonNull TextView productMultiPrice, @NonNull TextView productName,
      @NonNull TextView productOrgPrice, @NonNull TextView productPrice,
      @NonNull LinearLayout productPriceContainer, @NonNull TextView remainNo,
      @NonNull ConstraintLayout rlRoot, @NonNull AvailableCellIconBinding tvAvailable) {
    this.rootView = rootView;
    this.cvProductImg = cvProductImg;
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
  public static MoreProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than the parent, while a
    // non-null parent still supplies its LayoutParams; attaching, when asked, happens just below.
    View root = inflater.inflate(R.layout.more_product_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreProductItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // A null lookup breaks to the throw with id still holding the id just tried, so the first
    // absent child in this order is the one reported: if both product_img and remain_no are
    // absent, the message names product_img.
    missingId: {
      id = R.id.cv_product_img;
      CardView cvProductImg = ViewBindings.findChildViewById(rootView, id);
      if (cvProductImg == null) {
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

      id = R.id.remain_no;
      TextView remainNo = ViewBindings.findChildViewById(rootView, id);
      if (remainNo == null) {
        break missingId;
      }

      // rlRoot needs no lookup because it is the root itself; a root of any other type fails here
      // with ClassCastException rather than the missing-view error.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.tv_available;
      View tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }
      AvailableCellIconBinding binding_tvAvailable = AvailableCellIconBinding.bind(tvAvailable);

      return new MoreProductItemBinding((ConstraintLayout) rootView, cvProductImg, productDiscount,
          productImg, productMultiPrice, productName, productOrgPrice, productPrice,
          productPriceContainer, remainNo, rlRoot, binding_tvAvailable);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the message
    // ends in id/ followed by the child's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
