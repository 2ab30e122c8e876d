/*
 * Binds the store row layout adapter_verify_item: a LinearLayout root holding two ImageViews, five
 * TextViews, a ConstraintLayout price block, a Guideline and an included location layout. inflate
 * builds the views and passes the root to bind, which resolves each id in turn and stops at the
 * first missing one. The included layout is not kept as a raw View but wrapped in its own
 * AdapterSmallStoreLocationBinding, so callers reach its children through llStoreLocation. All ten
 * public fields are final and tied to the root given to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterVerifyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStoreArrow;

  @NonNull
  public final ImageView ivStoreImg;

  /**
   * Holds the nested binding built from the view with id ll_store_location, not that view itself.
   */
  @NonNull
  public final AdapterSmallStoreLocationBinding llStoreLocation;

  @NonNull
  public final ConstraintLayout llStorePrice;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStorePrice;

  @NonNull
  public final TextView tvStorePriceTitle;

  @NonNull
  public final TextView tvStoreVerifyDate;

  @NonNull
  public final TextView tvStoreVerifyDateTitle;

  /**
   * A ConstraintLayout Guideline that other views constrain to; it draws nothing itself, so from
   * code it matters only for its position.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private AdapterVerifyItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStoreArrow, @NonNull ImageView ivStoreImg,
      @NonNull AdapterSmallStoreLocationBinding llStoreLocation,
      @NonNull ConstraintLayout llStorePrice, @NonNull TextView tvStoreName,
      @NonNull TextView tvStorePrice, @NonNull TextView tvStorePriceTitle,
      @NonNull TextView tvStoreVerifyDate, @NonNull TextView tvStoreVerifyDateTitle,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.ivStoreArrow = ivStoreArrow;
    this.ivStoreImg = ivStoreImg;
    this.llStoreLocation = llStoreLocation;
    this.llStorePrice = llStorePrice;
    this.tvStoreName = tvStoreName;
    this.tvStorePrice = tvStorePrice;
    this.tvStorePriceTitle = tvStorePriceTitle;
    this.tvStoreVerifyDate = tvStoreVerifyDate;
    this.tvStoreVerifyDateTitle = tvStoreVerifyDateTitle;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVerifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVerifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the LinearLayout root that bind casts, not the parent; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.adapter_verify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVerifyItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_store_arrow;
      ImageView ivStoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreArrow == null) {
        break missingId;
      }

      id = R.id.iv_store_img;
      ImageView ivStoreImg = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreImg == null) {
        break missingId;
      }

      id = R.id.ll_store_location;
      // Looked up as a plain View because the included layout decides its root type; the typed
      // wrapping happens on the next line.
      View llStoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (llStoreLocation == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves bind directly and the message built below
      // for this method is not used.
      AdapterSmallStoreLocationBinding bindingLlStoreLocation = AdapterSmallStoreLocationBinding.bind(llStoreLocation);

      id = R.id.ll_store_price;
      ConstraintLayout llStorePrice = ViewBindings.findChildViewById(rootView, id);
      if (llStorePrice == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_store_price;
      TextView tvStorePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePrice == null) {
        break missingId;
      }

      id = R.id.tv_store_price_title;
      TextView tvStorePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_store_verify_date;
      TextView tvStoreVerifyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreVerifyDate == null) {
        break missingId;
      }

      id = R.id.tv_store_verify_date_title;
      TextView tvStoreVerifyDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreVerifyDateTitle == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // After all ten lookups pass, the LinearLayout cast is the only step left that can fail,
      // with ClassCastException.
      return new AdapterVerifyItemBinding((LinearLayout) rootView, ivStoreArrow, ivStoreImg,
          bindingLlStoreLocation, llStorePrice, tvStoreName, tvStorePrice, tvStorePriceTitle,
          tvStoreVerifyDate, tvStoreVerifyDateTitle, verticalGuideline);
    }
    // Example: if tv_store_price is missing, id was set to it just before the break, so the
    // message names that id even though the six views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
