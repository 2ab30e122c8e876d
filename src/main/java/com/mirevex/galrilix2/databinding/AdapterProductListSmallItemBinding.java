/*
 * Binds the small product-list item layout, adapter_product_list_small_item, to typed fields. The
 * inflate overloads build the tree and call bind, which can also take a view that is already
 * inflated. bind checks required children in a fixed order and turns three included layouts into
 * nested bindings through their own bind methods. A CardView root is required, and the first
 * absent child ends binding with an exception naming its id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterProductListSmallItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This field is the root view itself, set by a cast in bind, so it and getRoot() are the same
   * object.
   */
  @NonNull
  public final CardView cvStoreSmall;

  /**
   * This is one of three nested bindings, along with layoutSmallStorePrice and storeSmallItem;
   * each wraps an included subtree found by id and bound by that layout's own bind.
   */
  @NonNull
  public final AvailableCellIconBinding layoutAvailableCellIcon;

  @NonNull
  public final AdapterStorePriceBinding layoutSmallStorePrice;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final StoreListSmallItemBinding storeSmallItem;

  @NonNull
  public final TextView tvSpecialLabel;

  @NonNull
  public final TextView tvStoreListSubtitle;

  @NonNull
  public final TextView tvStoreListTitle;

  @NonNull
  public final TextView tvStoreSmallClock;

  /**
   * Arguments are matched by position, and several share a type, so the order here must stay in
   * step with the call in bind.
   */
  private AdapterProductListSmallItemBinding(@NonNull CardView rootView,
      @NonNull CardView cvStoreSmall, @NonNull AvailableCellIconBinding layoutAvailableCellIcon,
      @NonNull AdapterStorePriceBinding layoutSmallStorePrice, @NonNull LinearLayout llTitle,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout rlRoot,
      @NonNull StoreListSmallItemBinding storeSmallItem, @NonNull TextView tvSpecialLabel,
      @NonNull TextView tvStoreListSubtitle, @NonNull TextView tvStoreListTitle,
      @NonNull TextView tvStoreSmallClock) {
    this.rootView = rootView;
    this.cvStoreSmall = cvStoreSmall;
    this.layoutAvailableCellIcon = layoutAvailableCellIcon;
    this.layoutSmallStorePrice = layoutSmallStorePrice;
    this.llTitle = llTitle;
    this.mainContainer = mainContainer;
    this.rlRoot = rlRoot;
    this.storeSmallItem = storeSmallItem;
    this.tvSpecialLabel = tvSpecialLabel;
    this.tvStoreListSubtitle = tvStoreListSubtitle;
    this.tvStoreListTitle = tvStoreListTitle;
    this.tvStoreSmallClock = tvStoreSmallClock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductListSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductListSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand so bind gets the item's
    // root, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.adapter_product_list_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductListSmallItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException before id is ever assigned.
      CardView cvStoreSmall = (CardView) rootView;

      id = R.id.layout_available_cell_icon;
      View layoutAvailableCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvailableCellIcon == null) {
        break missingId;
      }
      // The nested bind runs immediately on the found subtree, before the remaining lookups in
      // this method.
      AvailableCellIconBinding binding_layoutAvailableCellIcon = AvailableCellIconBinding.bind(layoutAvailableCellIcon);

      id = R.id.layout_small_store_price;
      View layoutSmallStorePrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmallStorePrice == null) {
        break missingId;
      }
      AdapterStorePriceBinding binding_layoutSmallStorePrice = AdapterStorePriceBinding.bind(layoutSmallStorePrice);

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.rl_root;
      ConstraintLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.store_small_item;
      View storeSmallItem = ViewBindings.findChildViewById(rootView, id);
      if (storeSmallItem == null) {
        break missingId;
      }
      StoreListSmallItemBinding binding_storeSmallItem = StoreListSmallItemBinding.bind(storeSmallItem);

      id = R.id.tv_special_label;
      TextView tvSpecialLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialLabel == null) {
        break missingId;
      }

      id = R.id.tv_store_list_subtitle;
      TextView tvStoreListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreListSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_store_list_title;
      TextView tvStoreListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreListTitle == null) {
        break missingId;
      }

      id = R.id.tv_store_small_clock;
      TextView tvStoreSmallClock = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreSmallClock == null) {
        break missingId;
      }

      // Reached only after every required child was found; rootView and cvStoreSmall are passed
      // the same object.
      return new AdapterProductListSmallItemBinding((CardView) rootView, cvStoreSmall,
          binding_layoutAvailableCellIcon, binding_layoutSmallStorePrice, llTitle, mainContainer,
          rlRoot, binding_storeSmallItem, tvSpecialLabel, tvStoreListSubtitle, tvStoreListTitle,
          tvStoreSmallClock);
    }
    // id holds the first id that was not found, for example R.id.rl_root when everything before it
    // succeeded, and getResourceName gives its full name in the form package:id/rl_root for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
