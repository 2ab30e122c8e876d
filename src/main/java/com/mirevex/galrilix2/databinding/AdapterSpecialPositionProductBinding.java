/*
 * Holds typed handles to the two images and five text views of the
 * adapter_special_position_product layout under a ConstraintLayout root. inflate builds the tree
 * and passes it to bind. bind resolves seven ids in a fixed sequence, stops at the first one that
 * is absent, and otherwise hands all the views to the private constructor. The fields are final
 * and filled only there, so a caller holding an instance can use every view without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterSpecialPositionProductBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns the concrete ConstraintLayout type
   * instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivProductState;

  @NonNull
  public final TextView tvMultiPrice;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSaleCount;

  /**
   * Parameters follow the field order, and bind must supply them the same way. Five of them are
   * TextViews, so a swap would compile yet bind the wrong views.
   */
  private AdapterSpecialPositionProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProduct, @NonNull ImageView ivProductState,
      @NonNull TextView tvMultiPrice, @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvSaleCount) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.ivProductState = ivProductState;
    this.tvMultiPrice = tvMultiPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvSaleCount = tvSaleCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSpecialPositionProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpecialPositionProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root even though attaching is
    // deferred. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_special_position_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree. Each call searches again and returns a new binding;
   * nothing is cached.
   */
  @NonNull
  public static AdapterSpecialPositionProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      // Each step overwrites id before its search, so when the chain breaks, id names the view
      // that was not found. With tv_price and tv_sale_count both missing, the message names
      // tv_price.
      id = R.id.iv_productState;
      ImageView ivProductState = ViewBindings.findChildViewById(rootView, id);
      if (ivProductState == null) {
        break missingId;
      }

      id = R.id.tv_multi_price;
      TextView tvMultiPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiPrice == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_sale_count;
      TextView tvSaleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleCount == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all seven lookups succeed, so a wrong root
      // type fails here with ClassCastException.
      return new AdapterSpecialPositionProductBinding((ConstraintLayout) rootView, ivProduct,
          ivProductState, tvMultiPrice, tvOriginPrice, tvPrice, tvProductName, tvSaleCount);
    }
    // getResourceName gives the full name, for example com.mirevex.galrilix2:id/tv_price, and the
    // combined text becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
