/*
 * Binds the adapter_simple_small_product layout, whose root is a FrameLayout. It holds two nested
 * include bindings: AdapterStorePriceBinding for the price block and
 * ModuleRecycleItemStoreitemSmallImgBinding for the image block. bind walks the ids in a fixed
 * order and binds each include as soon as its view is found. The instance is built only after all
 * five lookups succeed, and a missing id ends in a NullPointerException naming it.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

/**
 * R.layout.adapter_simple_small_product View Binding Wrapper 類別
 */
public final class AdapterSimpleSmallProductBinding implements ViewBinding {
  /**
   * 對應 layout xml 檔案的根節點
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * 對應 xml 中的 id 為 "fl_container" 的元件
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * 對應 xml 中的 id 為 "ll_container" 的元件
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * 對應 xml 中的 id 為 "ll_price_container" 的元件
   */
  @NonNull
  public final AdapterStorePriceBinding llPriceContainer;

  /**
   * 對應 xml 中的 id 為 "store_img_container" 的元件
   */
  @NonNull
  public final ModuleRecycleItemStoreitemSmallImgBinding storeImgContainer;

  /**
   * 對應 xml 中的 id 為 "store_name" 的元件
   */
  @NonNull
  public final TextView storeName;

  /**
   * Private; only bind calls it, after each argument has been checked for null or produced by a
   * nested bind.
   */
  private AdapterSimpleSmallProductBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llContainer,
      @NonNull AdapterStorePriceBinding llPriceContainer,
      @NonNull ModuleRecycleItemStoreitemSmallImgBinding storeImgContainer,
      @NonNull TextView storeName) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llContainer = llContainer;
    this.llPriceContainer = llPriceContainer;
    this.storeImgContainer = storeImgContainer;
    this.storeName = storeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSimpleSmallProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The root is inflated detached and added
   * afterwards, so bind always receives the layout root.
   */
  @NonNull
  public static AdapterSimpleSmallProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_simple_small_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is fl_container, ll_container, ll_price_container, store_img_container, store_name. The
   * two includes are bound inline, so an exception from either nested bind surfaces before the
   * later ids here are checked.
   */
  @NonNull
  public static AdapterSimpleSmallProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_price_container;
      View llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }
      AdapterStorePriceBinding binding_llPriceContainer = AdapterStorePriceBinding.bind(llPriceContainer);

      id = R.id.store_img_container;
      // Looked up as a plain View, because the field's type is the include's binding rather than a
      // view class.
      View storeImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeImgContainer == null) {
        break missingId;
      }
      // Binds the image include. Its inner views are reached through storeImgContainer's own
      // fields, not through this class.
      ModuleRecycleItemStoreitemSmallImgBinding binding_storeImgContainer = ModuleRecycleItemStoreitemSmallImgBinding.bind(storeImgContainer);

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after all lookups. flContainer, also a FrameLayout,
      // is the looked-up child and sits second in the argument list.
      return new AdapterSimpleSmallProductBinding((FrameLayout) rootView, flContainer, llContainer,
          binding_llPriceContainer, binding_storeImgContainer, storeName);
    }
    // For example, with ll_container absent, the fl_container lookup passes, id stays
    // R.id.ll_container, and its resource name ends the message; store_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
