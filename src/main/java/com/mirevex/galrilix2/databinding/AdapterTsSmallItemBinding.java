/*
 * Binds the adapter_ts_small_item layout. Its root CardView is also exposed as cvTsSmall,
 * alongside images, text views, an inner image CardView and a nested AdapterStorePriceBinding for
 * the price area. inflate builds the tree and calls bind. bind casts the root, then finds each
 * remaining view in field order and throws NullPointerException naming the first id it cannot
 * find. A returned binding therefore has every field non-null.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterTsSmallItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final CardView cvTsSmall;

  @NonNull
  public final ImageView ivSoldOut;

  @NonNull
  public final AdapterStorePriceBinding llPriceContainer;

  @NonNull
  public final ImageView storeImg;

  @NonNull
  public final CardView storeImgContainer;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView tvProductGiftPoint;

  @NonNull
  public final TextView tvStoreSmallProduct;

  @NonNull
  public final TextView tvTodaySpecialDiscount;

  private AdapterTsSmallItemBinding(@NonNull CardView rootView, @NonNull CardView cvTsSmall,
      @NonNull ImageView ivSoldOut, @NonNull AdapterStorePriceBinding llPriceContainer,
      @NonNull ImageView storeImg, @NonNull CardView storeImgContainer,
      @NonNull TextView storeName, @NonNull TextView tvProductGiftPoint,
      @NonNull TextView tvStoreSmallProduct, @NonNull TextView tvTodaySpecialDiscount) {
    this.rootView = rootView;
    this.cvTsSmall = cvTsSmall;
    this.ivSoldOut = ivSoldOut;
    this.llPriceContainer = llPriceContainer;
    this.storeImg = storeImg;
    this.storeImgContainer = storeImgContainer;
    this.storeName = storeName;
    this.tvProductGiftPoint = tvProductGiftPoint;
    this.tvStoreSmallProduct = tvStoreSmallProduct;
    this.tvTodaySpecialDiscount = tvTodaySpecialDiscount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTsSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTsSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root view, not the parent, is bound; the parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.adapter_ts_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTsSmallItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is done for this field. The cast throws ClassCastException for a root that is
      // not a CardView, before any id is set.
      CardView cvTsSmall = (CardView) rootView;

      // This is the first searched id. A break at any later step reports the id set just before
      // it; for example, a missing store_img after the price container binds puts store_img in the
      // message.
      id = R.id.iv_sold_out;
      ImageView ivSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSoldOut == null) {
        break missingId;
      }

      id = R.id.ll_price_container;
      // Kept as a plain View because it is passed to AdapterStorePriceBinding.bind, and the field
      // stores the resulting binding, not the view.
      View llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }
      // Built before the later lookups, so this nested binding exists even when a subsequent view
      // is missing and the method throws.
      AdapterStorePriceBinding binding_llPriceContainer = AdapterStorePriceBinding.bind(llPriceContainer);

      id = R.id.store_img;
      ImageView storeImg = ViewBindings.findChildViewById(rootView, id);
      if (storeImg == null) {
        break missingId;
      }

      id = R.id.store_img_container;
      CardView storeImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeImgContainer == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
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

      id = R.id.tv_today_special_discount;
      TextView tvTodaySpecialDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySpecialDiscount == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cvTsSmall.
      return new AdapterTsSmallItemBinding((CardView) rootView, cvTsSmall, ivSoldOut,
          binding_llPriceContainer, storeImg, storeImgContainer, storeName, tvProductGiftPoint,
          tvStoreSmallProduct, tvTodaySpecialDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
