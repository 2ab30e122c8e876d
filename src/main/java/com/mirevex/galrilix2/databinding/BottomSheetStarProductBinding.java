/*
 * Gives typed access to the fifteen child views of the bottom_sheet_star_product layout, whose
 * root is a ConstraintLayout. A caller either inflates the layout through one of the two inflate
 * methods or hands an already inflated tree to bind. Both paths end in bind, which looks up every
 * required view by id and only then calls the private constructor, so a finished instance never
 * holds a null view. If any id is absent, bind stops at the first one in its lookup order and
 * throws a NullPointerException that carries that id's resource name.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class BottomSheetStarProductBinding implements ViewBinding {
  /**
   * Root of the tree bind received; kept private and reached only through getRoot, typed as
   * ConstraintLayout so callers need no cast.
   */
  private final ConstraintLayout rootView;

  public final TextView btnBuy;

  public final TextView btnClose;

  public final CardView cvProduct;

  public final View divider;

  public final ImageView ivProduct;

  public final ImageView ivSoldOut;

  public final View productView;

  public final View topView;

  public final TextView tvMultiPrice;

  public final TextView tvOriginPrice;

  public final TextView tvPrice;

  public final TextView tvProductName;

  public final TextView tvSaleCount;

  public final TextView tvTitle;

  public final View verticalDivider;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private BottomSheetStarProductBinding(ConstraintLayout rootView, TextView btnBuy,
      TextView btnClose, CardView cvProduct, View divider, ImageView ivProduct,
      ImageView ivSoldOut, View productView, View topView, TextView tvMultiPrice,
      TextView tvOriginPrice, TextView tvPrice, TextView tvProductName, TextView tvSaleCount,
      TextView tvTitle, View verticalDivider) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.cvProduct = cvProduct;
    this.divider = divider;
    this.ivProduct = ivProduct;
    this.ivSoldOut = ivSoldOut;
    this.productView = productView;
    this.topView = topView;
    this.tvMultiPrice = tvMultiPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvSaleCount = tvSaleCount;
    this.tvTitle = tvTitle;
    this.verticalDivider = verticalDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are not
   * resolved against any container.
   */
  public static BottomSheetStarProductBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater but attachToRoot is always false, so parent only supplies
   * layout params here. When attachToParent is true, parent must not be null, because addView is
   * called on it.
   */
  public static BottomSheetStarProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_star_product, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout root; inflating with
      // attachToRoot true would return the parent instead, and bind would then search the wrong
      // tree.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all fifteen ids, or this method throws.
   */
  public static BottomSheetStarProductBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the one that failed.
    // For example, if btn_buy and tv_title are both missing, only btn_buy is reported, because the
    // lookups stop at the first null.
    missingId: {
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cv_product;
      CardView cvProduct = ViewBindings.findChildViewById(rootView, id);
      if (cvProduct == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_sold_out;
      ImageView ivSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSoldOut == null) {
        break missingId;
      }

      id = R.id.product_view;
      View productView = ViewBindings.findChildViewById(rootView, id);
      if (productView == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; a root that is not a
      // ConstraintLayout fails this cast with a ClassCastException.
      return new BottomSheetStarProductBinding((ConstraintLayout) rootView, btnBuy, btnClose,
          cvProduct, divider, ivProduct, ivSoldOut, productView, topView, tvMultiPrice,
          tvOriginPrice, tvPrice, tvProductName, tvSaleCount, tvTitle, verticalDivider);
    }
    // Turns the numeric id into its resource name, so the message names the missing view instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
