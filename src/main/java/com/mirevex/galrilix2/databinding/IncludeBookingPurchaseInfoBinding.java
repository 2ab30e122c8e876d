/*
 * Binds the include_booking_purchase_info layout to typed fields, including a nested binding for
 * an included store-location layout. inflate creates the tree from the layout resource and hands
 * it to bind. bind casts the root first, then resolves each child by id in order. It hands the
 * included layout's subtree to AdapterSmallStoreLocationBinding.bind and throws with the resource
 * name of the first id that is not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class IncludeBookingPurchaseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the root for both, so this is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout csProductInfo;

  @NonNull
  public final CardView cvProductImg;

  /**
   * Binding for the subtree under layout_small_store_location. It is built by that class's own
   * bind rather than by a lookup here.
   */
  @NonNull
  public final AdapterSmallStoreLocationBinding layoutSmallStoreLocation;

  @NonNull
  public final ImageView storeImg;

  @NonNull
  public final TextView tvStoreOrderProduct;

  private IncludeBookingPurchaseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csProductInfo, @NonNull CardView cvProductImg,
      @NonNull AdapterSmallStoreLocationBinding layoutSmallStoreLocation,
      @NonNull ImageView storeImg, @NonNull TextView tvStoreOrderProduct) {
    this.rootView = rootView;
    this.csProductInfo = csProductInfo;
    this.cvProductImg = cvProductImg;
    this.layoutSmallStoreLocation = layoutSmallStoreLocation;
    this.storeImg = storeImg;
    this.tvStoreOrderProduct = tvStoreOrderProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBookingPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBookingPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes parent for layout parameters. Attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_booking_purchase_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBookingPurchaseInfoBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even if all children exist.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.cv_product_img;
      CardView cvProductImg = ViewBindings.findChildViewById(rootView, id);
      if (cvProductImg == null) {
        break missingId;
      }

      id = R.id.layout_small_store_location;
      View layoutSmallStoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmallStoreLocation == null) {
        break missingId;
      }
      // Runs only after the included view was found. Any failure inside the nested bind comes out
      // of that call, not from this method's throw below.
      AdapterSmallStoreLocationBinding binding_layoutSmallStoreLocation = AdapterSmallStoreLocationBinding.bind(layoutSmallStoreLocation);

      id = R.id.store_img;
      ImageView storeImg = ViewBindings.findChildViewById(rootView, id);
      if (storeImg == null) {
        break missingId;
      }

      id = R.id.tv_store_order_product;
      TextView tvStoreOrderProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrderProduct == null) {
        break missingId;
      }

      // rootView_ fills both the root parameter and the csProductInfo parameter.
      return new IncludeBookingPurchaseInfoBinding(rootView_, rootView_, cvProductImg,
          binding_layoutSmallStoreLocation, storeImg, tvStoreOrderProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
