/*
 * Binds the adapter_live_product_item layout, whose root is a CardView holding ten required views:
 * a nested card, two images, a price row and six text views. inflate creates the tree from the
 * layout and hands it to bind. bind can also wrap a root that was already inflated. It looks up
 * each id in order below the root, stops at the first that is absent and throws with its resource
 * name, so a returned binding never carries a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterLiveProductItemBinding implements ViewBinding {
  /**
   * The root card. It is distinct from cvLiveProduct, which bind finds by id under the root rather
   * than taking the root itself.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A second CardView nested inside the root. ViewBindings.findChildViewById searches the root's
   * children and their subtrees, never the root itself, so this cannot be the root card.
   */
  @NonNull
  public final CardView cvLiveProduct;

  @NonNull
  public final ImageView ivLiveProduct;

  @NonNull
  public final ImageView ivLiveSoldOutProduct;

  @NonNull
  public final LinearLayout llLiveProductPrice;

  @NonNull
  public final TextView tvLiveProductGiftPoint;

  @NonNull
  public final TextView tvLiveProductName;

  @NonNull
  public final TextView tvLiveProductOriPrice;

  @NonNull
  public final TextView tvLiveProductPrice;

  @NonNull
  public final TextView tvLiveProductPriceUp;

  @NonNull
  public final TextView tvLiveProductRemainNo;

  private AdapterLiveProductItemBinding(@NonNull CardView rootView,
      @NonNull CardView cvLiveProduct, @NonNull ImageView ivLiveProduct,
      @NonNull ImageView ivLiveSoldOutProduct, @NonNull LinearLayout llLiveProductPrice,
      @NonNull TextView tvLiveProductGiftPoint, @NonNull TextView tvLiveProductName,
      @NonNull TextView tvLiveProductOriPrice, @NonNull TextView tvLiveProductPrice,
      @NonNull TextView tvLiveProductPriceUp, @NonNull TextView tvLiveProductRemainNo) {
    this.rootView = rootView;
    this.cvLiveProduct = cvLiveProduct;
    this.ivLiveProduct = ivLiveProduct;
    this.ivLiveSoldOutProduct = ivLiveSoldOutProduct;
    this.llLiveProductPrice = llLiveProductPrice;
    this.tvLiveProductGiftPoint = tvLiveProductGiftPoint;
    this.tvLiveProductName = tvLiveProductName;
    this.tvLiveProductOriPrice = tvLiveProductOriPrice;
    this.tvLiveProductPrice = tvLiveProductPrice;
    this.tvLiveProductPriceUp = tvLiveProductPriceUp;
    this.tvLiveProductRemainNo = tvLiveProductRemainNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not turned into
   * layout params until it is added somewhere.
   */
  @NonNull
  public static AdapterLiveProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLiveProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, so the
    // same bind path runs whether or not the root is attached. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.adapter_live_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLiveProductItemBinding bind(@NonNull View rootView) {
    // Holds the id being resolved. It is updated before every lookup so the error path after the
    // block reports the id that broke out.
    int id;
    missingId: {
      id = R.id.cv_live_product;
      CardView cvLiveProduct = ViewBindings.findChildViewById(rootView, id);
      if (cvLiveProduct == null) {
        break missingId;
      }

      id = R.id.iv_live_product;
      ImageView ivLiveProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveProduct == null) {
        break missingId;
      }

      id = R.id.iv_live_sold_out_product;
      ImageView ivLiveSoldOutProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveSoldOutProduct == null) {
        break missingId;
      }

      id = R.id.ll_live_product_price;
      // Each lookup's local type drives an unchecked cast. If the view with this id is not a
      // LinearLayout, the assignment throws ClassCastException instead of the missing-view error.
      LinearLayout llLiveProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (llLiveProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_live_product_gift_point;
      TextView tvLiveProductGiftPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveProductGiftPoint == null) {
        break missingId;
      }

      id = R.id.tv_live_product_name;
      TextView tvLiveProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveProductName == null) {
        break missingId;
      }

      id = R.id.tv_live_product_ori_price;
      TextView tvLiveProductOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveProductOriPrice == null) {
        break missingId;
      }

      id = R.id.tv_live_product_price;
      TextView tvLiveProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_live_product_price_up;
      TextView tvLiveProductPriceUp = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveProductPriceUp == null) {
        break missingId;
      }

      id = R.id.tv_live_product_remain_no;
      TextView tvLiveProductRemainNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveProductRemainNo == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast then requires the root itself to be
      // a CardView.
      return new AdapterLiveProductItemBinding((CardView) rootView, cvLiveProduct, ivLiveProduct,
          ivLiveSoldOutProduct, llLiveProductPrice, tvLiveProductGiftPoint, tvLiveProductName,
          tvLiveProductOriPrice, tvLiveProductPrice, tvLiveProductPriceUp, tvLiveProductRemainNo);
    }
    // For example, with only tv_live_product_remain_no absent, the nine earlier lookups still run
    // and the message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
