/*
 * Binds the adapter_simple_large_product layout, whose root is a FrameLayout, and exposes eight
 * typed children, including a nested AdapterStorePriceBinding for the price include. Inflation
 * always goes through bind, which looks up the ids in a fixed order and binds the price include as
 * soon as it is found. The instance is constructed only after every lookup succeeds. A missing id
 * ends bind with a NullPointerException naming that id, so a partly filled binding is never
 * returned.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

/**
 * R.layout.adapter_simple_large_product View Binding Wrapper 類別
 */
public final class AdapterSimpleLargeProductBinding implements ViewBinding {
  /**
   * 對應 layout xml 檔案的根節點
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * 對應 xml 中的 id 為 "daily_deals_list_item_soldout_img" 的元件
   */
  @NonNull
  public final ImageView dailyDealsListItemSoldoutImg;

  /**
   * 對應 xml 中的 id 為 "fl_container" 的元件
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * 對應 xml 中的 id 為 "ll_price_container" 的元件
   */
  @NonNull
  public final AdapterStorePriceBinding llPriceContainer;

  /**
   * 對應 xml 中的 id 為 "rl_content_container" 的元件
   */
  @NonNull
  public final RelativeLayout rlContentContainer;

  /**
   * 對應 xml 中的 id 為 "store_img" 的元件
   */
  @NonNull
  public final ImageView storeImg;

  /**
   * 對應 xml 中的 id 為 "store_img_container" 的元件
   */
  @NonNull
  public final CardView storeImgContainer;

  /**
   * 對應 xml 中的 id 為 "store_name" 的元件
   */
  @NonNull
  public final TextView storeName;

  /**
   * 對應 xml 中的 id 為 "tv_store_small_clock" 的元件
   */
  @NonNull
  public final TextView tvStoreSmallClock;

  /**
   * Private constructor. The flContainer argument is a FrameLayout found by id and passed
   * separately from the root held in rootView.
   */
  private AdapterSimpleLargeProductBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dailyDealsListItemSoldoutImg, @NonNull FrameLayout flContainer,
      @NonNull AdapterStorePriceBinding llPriceContainer,
      @NonNull RelativeLayout rlContentContainer, @NonNull ImageView storeImg,
      @NonNull CardView storeImgContainer, @NonNull TextView storeName,
      @NonNull TextView tvStoreSmallClock) {
    this.rootView = rootView;
    this.dailyDealsListItemSoldoutImg = dailyDealsListItemSoldoutImg;
    this.flContainer = flContainer;
    this.llPriceContainer = llPriceContainer;
    this.rlContentContainer = rlContentContainer;
    this.storeImg = storeImg;
    this.storeImgContainer = storeImgContainer;
    this.storeName = storeName;
    this.tvStoreSmallClock = tvStoreSmallClock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSimpleLargeProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true a non-null parent is required, as addView is called on it. The layout
   * is inflated detached first, so the view handed to bind is the layout root.
   */
  @NonNull
  public static AdapterSimpleLargeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_simple_large_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is daily_deals_list_item_soldout_img, fl_container, ll_price_container, then the
   * rest. The first absent id decides the error, even when several are missing.
   */
  @NonNull
  public static AdapterSimpleLargeProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.daily_deals_list_item_soldout_img;
      ImageView dailyDealsListItemSoldoutImg = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsListItemSoldoutImg == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_price_container;
      // Found as a plain View because the price block is an include whose typed fields live in
      // AdapterStorePriceBinding.
      View llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }
      // The nested bind runs before rl_content_container is looked up, so any exception it throws
      // comes ahead of a missing id later in this list.
      AdapterStorePriceBinding binding_llPriceContainer = AdapterStorePriceBinding.bind(llPriceContainer);

      id = R.id.rl_content_container;
      RelativeLayout rlContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContentContainer == null) {
        break missingId;
      }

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

      id = R.id.tv_store_small_clock;
      TextView tvStoreSmallClock = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreSmallClock == null) {
        break missingId;
      }

      // The argument order must match the constructor. storeImg and dailyDealsListItemSoldoutImg
      // are both ImageView, so swapping them would compile yet attach each field to the other
      // view.
      return new AdapterSimpleLargeProductBinding((FrameLayout) rootView, dailyDealsListItemSoldoutImg,
          flContainer, binding_llPriceContainer, rlContentContainer, storeImg, storeImgContainer,
          storeName, tvStoreSmallClock);
    }
    // For example, if store_name is absent, the six lookups before it pass, id stays
    // R.id.store_name, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
