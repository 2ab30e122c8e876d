/*
 * Binds the adapter_ts_large_item layout, exposing a card, an inner RelativeLayout, two images,
 * three text views and a nested AdapterStorePriceBinding for the price area. inflate builds the
 * tree and calls bind, which searches for each view in field order. bind stops with
 * NullPointerException naming the first missing id. The price area is found as a plain View and
 * then wrapped by AdapterStorePriceBinding.bind, so its contents are reached through
 * llPriceContainer.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterTsLargeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvTsLarge;

  @NonNull
  public final RelativeLayout dailyDealsListItemInner;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivSoldOut;

  /**
   * Holds a binding object rather than a view, so the price container view is reached through that
   * binding.
   */
  @NonNull
  public final AdapterStorePriceBinding llPriceContainer;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView tvProductGiftPoint;

  @NonNull
  public final TextView tvSmallTodaySpecialDiscount;

  private AdapterTsLargeItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvTsLarge,
      @NonNull RelativeLayout dailyDealsListItemInner, @NonNull ImageView ivImg,
      @NonNull ImageView ivSoldOut, @NonNull AdapterStorePriceBinding llPriceContainer,
      @NonNull TextView storeName, @NonNull TextView tvProductGiftPoint,
      @NonNull TextView tvSmallTodaySpecialDiscount) {
    this.rootView = rootView;
    this.cvTsLarge = cvTsLarge;
    this.dailyDealsListItemInner = dailyDealsListItemInner;
    this.ivImg = ivImg;
    this.ivSoldOut = ivSoldOut;
    this.llPriceContainer = llPriceContainer;
    this.storeName = storeName;
    this.tvProductGiftPoint = tvProductGiftPoint;
    this.tvSmallTodaySpecialDiscount = tvSmallTodaySpecialDiscount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTsLargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTsLargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, not in inflate, so the returned root is always the inflated view. A
    // true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_ts_large_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTsLargeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the current lookup, so a break reports the view being searched. For example,
      // with cv_ts_large and daily_deals_list_item_inner present but iv_img missing, the exception
      // names iv_img and the later views are never checked.
      id = R.id.cv_ts_large;
      CardView cvTsLarge = ViewBindings.findChildViewById(rootView, id);
      if (cvTsLarge == null) {
        break missingId;
      }

      id = R.id.daily_deals_list_item_inner;
      RelativeLayout dailyDealsListItemInner = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsListItemInner == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_sold_out;
      ImageView ivSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSoldOut == null) {
        break missingId;
      }

      id = R.id.ll_price_container;
      // Typed as View because the matched view is handed to AdapterStorePriceBinding.bind instead
      // of being stored directly.
      View llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested binding is built even if a later
      // view such as store_name turns out to be missing and the method throws.
      AdapterStorePriceBinding binding_llPriceContainer = AdapterStorePriceBinding.bind(llPriceContainer);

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

      id = R.id.tv_small_today_special_discount;
      TextView tvSmallTodaySpecialDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallTodaySpecialDiscount == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; otherwise ClassCastException is thrown.
      return new AdapterTsLargeItemBinding((RelativeLayout) rootView, cvTsLarge,
          dailyDealsListItemInner, ivImg, ivSoldOut, binding_llPriceContainer, storeName,
          tvProductGiftPoint, tvSmallTodaySpecialDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
