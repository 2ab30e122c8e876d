/*
 * Gives typed access to a store row: its image, the nested location labels and the sold-out image.
 * bind checks store_img, layout_small_store_location and iv_sold_out in that order. The middle one
 * is bound through AdapterSmallStoreLocationBinding.bind before moving on. The first missing id is
 * named in a NullPointerException.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mirevex.galrilix2.R;

/**
 * Holds the views of module_recycle_item_storeitem_small_img: the store image, its location labels and the sold-out label.
 */
public final class ModuleRecycleItemStoreitemSmallImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView storeImg;

  /**
   * Held as a nested binding, so the location labels are reached through its fields rather than by
   * further lookups.
   */
  @NonNull
  public final AdapterSmallStoreLocationBinding layoutSmallStoreLocation;

  @NonNull
  public final ImageView ivSoldOut;

  private ModuleRecycleItemStoreitemSmallImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView storeImg, @NonNull AdapterSmallStoreLocationBinding layoutSmallStoreLocation, @NonNull ImageView ivSoldOut) {
    this.rootView = rootView;
    this.storeImg = storeImg;
    this.layoutSmallStoreLocation = layoutSmallStoreLocation;
    this.ivSoldOut = ivSoldOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleRecycleItemStoreitemSmallImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRecycleItemStoreitemSmallImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching, if requested, happens next, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.module_recycle_item_storeitem_small_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRecycleItemStoreitemSmallImgBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so the failure branch below always reports the view
    // that was actually missing.
    missingId: {
      id = R.id.store_img;
      ImageView storeImg = ViewBindings.findChildViewById(rootView, id);
      if (storeImg == null) {
        break missingId;
      }

      id = R.id.layout_small_store_location;
      View layoutSmallStoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmallStoreLocation == null) {
        break missingId;
      }
      // The nested bind runs before iv_sold_out is checked, so a problem inside the location
      // layout surfaces from this call first.
      AdapterSmallStoreLocationBinding binding_layoutSmallStoreLocation = AdapterSmallStoreLocationBinding.bind(layoutSmallStoreLocation);

      id = R.id.iv_sold_out;
      ImageView ivSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSoldOut == null) {
        break missingId;
      }

      return new ModuleRecycleItemStoreitemSmallImgBinding((FrameLayout) rootView, storeImg, binding_layoutSmallStoreLocation, ivSoldOut);
    }
    // Example: if store_img and the location layout are found but iv_sold_out is not, id equals
    // R.id.iv_sold_out at the break, so the message names iv_sold_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
