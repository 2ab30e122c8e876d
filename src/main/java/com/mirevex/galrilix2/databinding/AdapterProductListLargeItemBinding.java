/*
 * Binds the large product-list item layout so callers get typed references to its views instead of
 * calling findViewById themselves. Both inflate overloads build the view tree from
 * adapter_product_list_large_item and pass its root to bind. bind can also be called on a view
 * that is already inflated. It looks up each required child by id in a fixed order and wraps the
 * included price layout in its own binding. It then passes everything to the private constructor,
 * which stores it in final fields. The root must be a CardView, and if any required child is
 * absent, bind throws an exception naming that child instead of returning a partly bound object.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Instances come only from bind, because the constructor is private, so every field refers to a
 * real view once an instance exists; the fields are final and are never reassigned.
 */
public final class AdapterProductListLargeItemBinding implements ViewBinding {
  /**
   * The outermost CardView of the layout, returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout csContentContainer;

  @NonNull
  public final ConstraintLayout csStoreName;

  /**
   * Not looked up by id: bind sets it to the root view itself, so this field and getRoot() return
   * the same CardView object.
   */
  @NonNull
  public final CardView cvStoreLarge;

  @NonNull
  public final ConstraintLayout dailyDealsListItemInner;

  @NonNull
  public final TextView fastShipping;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView ivSoldOut;

  @NonNull
  public final ImageView ivStoreImg;

  /**
   * A nested binding made by AdapterStorePriceBinding.bind on the view found under
   * layout_small_store_price, so its fields reach into that included subtree.
   */
  @NonNull
  public final AdapterStorePriceBinding layoutSmallStorePrice;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final ConstraintLayout llStoreLargeRating;

  @NonNull
  public final FlowLayout llTagContent;

  @NonNull
  public final View productDivider;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView saleStatus;

  @NonNull
  public final Space spaceAvailable;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvExtraLabels;

  @NonNull
  public final TextView tvNoSell;

  @NonNull
  public final TextView tvProductGiftPoint;

  @NonNull
  public final TextView tvSlash;

  @NonNull
  public final TextView tvSpecialLabel;

  @NonNull
  public final TextView tvSpotName;

  @NonNull
  public final TextView tvStoreSmallClock;

  @NonNull
  public final TextView tvStoreSmallProduct;

  /**
   * The parameter order must match the call at the end of bind exactly; many parameters share a
   * type such as TextView, so swapping two would still compile but would wire the wrong views.
   */
  private AdapterProductListLargeItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout csContentContainer, @NonNull ConstraintLayout csStoreName,
      @NonNull CardView cvStoreLarge, @NonNull ConstraintLayout dailyDealsListItemInner,
      @NonNull TextView fastShipping, @NonNull ImageView favoriteIcon, @NonNull ImageView ivSoldOut,
      @NonNull ImageView ivStoreImg, @NonNull AdapterStorePriceBinding layoutSmallStorePrice,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llRating,
      @NonNull ConstraintLayout llStoreLargeRating, @NonNull FlowLayout llTagContent,
      @NonNull View productDivider, @NonNull TextView rating, @NonNull TextView saleStatus,
      @NonNull Space spaceAvailable, @NonNull TextView storeName, @NonNull TextView tvAvailable,
      @NonNull TextView tvExtraLabels, @NonNull TextView tvNoSell, @NonNull TextView tvProductGiftPoint,
      @NonNull TextView tvSlash, @NonNull TextView tvSpecialLabel, @NonNull TextView tvSpotName,
      @NonNull TextView tvStoreSmallClock, @NonNull TextView tvStoreSmallProduct) {
    this.rootView = rootView;
    this.csContentContainer = csContentContainer;
    this.csStoreName = csStoreName;
    this.cvStoreLarge = cvStoreLarge;
    this.dailyDealsListItemInner = dailyDealsListItemInner;
    this.fastShipping = fastShipping;
    this.favoriteIcon = favoriteIcon;
    this.ivSoldOut = ivSoldOut;
    this.ivStoreImg = ivStoreImg;
    this.layoutSmallStorePrice = layoutSmallStorePrice;
    this.llLocation = llLocation;
    this.llRating = llRating;
    this.llStoreLargeRating = llStoreLargeRating;
    this.llTagContent = llTagContent;
    this.productDivider = productDivider;
    this.rating = rating;
    this.saleStatus = saleStatus;
    this.spaceAvailable = spaceAvailable;
    this.storeName = storeName;
    this.tvAvailable = tvAvailable;
    this.tvExtraLabels = tvExtraLabels;
    this.tvNoSell = tvNoSell;
    this.tvProductGiftPoint = tvProductGiftPoint;
    this.tvSlash = tvSlash;
    this.tvSpecialLabel = tvSpecialLabel;
    this.tvSpotName = tvSpotName;
    this.tvStoreSmallClock = tvStoreSmallClock;
    this.tvStoreSmallProduct = tvStoreSmallProduct;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build layout params from, so the root's
   * layout_width and layout_height attributes from the XML are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static AdapterProductListLargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductListLargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root; attaching
    // is left false so that inflate returns the layout's own root rather than the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.adapter_product_list_large_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductListLargeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every break jumps past the return at the end of the block to the throw below, with id still
    // holding the id of the lookup that failed.
    missingId: {
      id = R.id.cs_content_container;
      // findChildViewById searches the views below rootView and not rootView itself, which is why
      // the root is bound further down by a cast rather than by a lookup.
      ConstraintLayout csContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (csContentContainer == null) {
        break missingId;
      }

      id = R.id.cs_store_name;
      ConstraintLayout csStoreName = ViewBindings.findChildViewById(rootView, id);
      if (csStoreName == null) {
        break missingId;
      }

      // This cast sits between lookups but leaves id unchanged; a root that is not a CardView
      // fails here with ClassCastException rather than reaching the missing-view message.
      CardView cvStoreLarge = (CardView) rootView;

      id = R.id.daily_deals_list_item_inner;
      ConstraintLayout dailyDealsListItemInner = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsListItemInner == null) {
        break missingId;
      }

      id = R.id.fast_shipping;
      TextView fastShipping = ViewBindings.findChildViewById(rootView, id);
      if (fastShipping == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.iv_sold_out;
      ImageView ivSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSoldOut == null) {
        break missingId;
      }

      id = R.id.iv_store_img;
      ImageView ivStoreImg = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreImg == null) {
        break missingId;
      }

      id = R.id.layout_small_store_price;
      // Looked up as a plain View because only the nested binding built from it is stored, not the
      // view itself.
      View layoutSmallStorePrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmallStorePrice == null) {
        break missingId;
      }
      // The nested bind runs at once on the found subtree, so whatever it does with that subtree
      // happens before any of the lookups below.
      AdapterStorePriceBinding binding_layoutSmallStorePrice = AdapterStorePriceBinding.bind(layoutSmallStorePrice);

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ll_store_large_rating;
      ConstraintLayout llStoreLargeRating = ViewBindings.findChildViewById(rootView, id);
      if (llStoreLargeRating == null) {
        break missingId;
      }

      id = R.id.ll_tag_content;
      FlowLayout llTagContent = ViewBindings.findChildViewById(rootView, id);
      if (llTagContent == null) {
        break missingId;
      }

      id = R.id.product_divider;
      View productDivider = ViewBindings.findChildViewById(rootView, id);
      if (productDivider == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.sale_status;
      TextView saleStatus = ViewBindings.findChildViewById(rootView, id);
      if (saleStatus == null) {
        break missingId;
      }

      id = R.id.space_available;
      Space spaceAvailable = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvailable == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_extra_labels;
      TextView tvExtraLabels = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraLabels == null) {
        break missingId;
      }

      id = R.id.tv_no_sell;
      TextView tvNoSell = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSell == null) {
        break missingId;
      }

      id = R.id.tv_product_gift_point;
      TextView tvProductGiftPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvProductGiftPoint == null) {
        break missingId;
      }

      id = R.id.tv_slash;
      TextView tvSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvSlash == null) {
        break missingId;
      }

      id = R.id.tv_special_label;
      TextView tvSpecialLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialLabel == null) {
        break missingId;
      }

      id = R.id.tv_spot_name;
      TextView tvSpotName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotName == null) {
        break missingId;
      }

      id = R.id.tv_store_small_clock;
      TextView tvStoreSmallClock = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreSmallClock == null) {
        break missingId;
      }

      id = R.id.tv_store_small_product;
      TextView tvStoreSmallProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreSmallProduct == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the same root is cast twice, once for rootView
      // and once already for cvStoreLarge.
      return new AdapterProductListLargeItemBinding((CardView) rootView, csContentContainer,
          csStoreName, cvStoreLarge, dailyDealsListItemInner, fastShipping, favoriteIcon,
          ivSoldOut, ivStoreImg, binding_layoutSmallStorePrice, llLocation, llRating,
          llStoreLargeRating, llTagContent, productDivider, rating, saleStatus, spaceAvailable,
          storeName, tvAvailable, tvExtraLabels, tvNoSell, tvProductGiftPoint, tvSlash,
          tvSpecialLabel, tvSpotName, tvStoreSmallClock, tvStoreSmallProduct);
    }
    // getResourceName turns the int id into the package:type/entry form; for example, if every
    // view up to rating is found but sale_status is not, id holds R.id.sale_status and the message
    // ends with id/sale_status.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller either gets a binding with every field set
    // or gets this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
