/*
 * Gives typed access to the eight child views of the fragment_order_payment_product_info layout,
 * which has a LinearLayout root. Both inflate overloads inflate the layout and pass its root to
 * bind. bind resolves each child by ID and then builds the instance, whose final fields never
 * change afterwards. A layout lacking any of the eight IDs makes bind throw.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentOrderPaymentProductInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStoreOrderBooking;

  @NonNull
  public final LinearLayout llStoreOrderProduct;

  @NonNull
  public final LinearLayout llStoreOrderStoreName;

  @NonNull
  public final TextView tvStoreOrderBooking;

  @NonNull
  public final TextView tvStoreOrderBookingTitle;

  @NonNull
  public final TextView tvStoreOrderCount;

  @NonNull
  public final TextView tvStoreOrderProductName;

  @NonNull
  public final TextView tvStoreOrderStoreName;

  /**
   * Private, so bind is the only way to an instance and every argument here has already been
   * checked for null.
   */
  private FragmentOrderPaymentProductInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStoreOrderBooking, @NonNull LinearLayout llStoreOrderProduct,
      @NonNull LinearLayout llStoreOrderStoreName, @NonNull TextView tvStoreOrderBooking,
      @NonNull TextView tvStoreOrderBookingTitle, @NonNull TextView tvStoreOrderCount,
      @NonNull TextView tvStoreOrderProductName, @NonNull TextView tvStoreOrderStoreName) {
    this.rootView = rootView;
    this.llStoreOrderBooking = llStoreOrderBooking;
    this.llStoreOrderProduct = llStoreOrderProduct;
    this.llStoreOrderStoreName = llStoreOrderStoreName;
    this.tvStoreOrderBooking = tvStoreOrderBooking;
    this.tvStoreOrderBookingTitle = tvStoreOrderBookingTitle;
    this.tvStoreOrderCount = tvStoreOrderCount;
    this.tvStoreOrderProductName = tvStoreOrderProductName;
    this.tvStoreOrderStoreName = tvStoreOrderStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentOrderPaymentProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderPaymentProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater give the root the
    // parent's kind of layout params without adding it; adding is decided by attachToParent below.
    View root = inflater.inflate(R.layout.fragment_order_payment_product_info, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView, before any
    // lookup is tried.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderPaymentProductInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    // ViewBindings.findChildViewById searches the views below the root, not the root itself; the
    // first null result breaks out of this block, skipping the return, and leaves its ID in id.
    missingId: {
      // IDs are checked in alphabetical order of their names, which decides which one is named
      // when several are missing.
      id = R.id.ll_store_order_booking;
      LinearLayout llStoreOrderBooking = ViewBindings.findChildViewById(rootView, id);
      if (llStoreOrderBooking == null) {
        break missingId;
      }

      id = R.id.ll_store_order_product;
      LinearLayout llStoreOrderProduct = ViewBindings.findChildViewById(rootView, id);
      if (llStoreOrderProduct == null) {
        break missingId;
      }

      id = R.id.ll_store_order_store_name;
      LinearLayout llStoreOrderStoreName = ViewBindings.findChildViewById(rootView, id);
      if (llStoreOrderStoreName == null) {
        break missingId;
      }

      id = R.id.tv_store_order_booking;
      TextView tvStoreOrderBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrderBooking == null) {
        break missingId;
      }

      id = R.id.tv_store_order_booking_title;
      TextView tvStoreOrderBookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrderBookingTitle == null) {
        break missingId;
      }

      id = R.id.tv_store_order_count;
      TextView tvStoreOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_store_order_product_name;
      TextView tvStoreOrderProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrderProductName == null) {
        break missingId;
      }

      id = R.id.tv_store_order_store_name;
      TextView tvStoreOrderStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrderStoreName == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the cast fails if the layout's root is not a
      // LinearLayout.
      return new FragmentOrderPaymentProductInfoBinding((LinearLayout) rootView, llStoreOrderBooking,
          llStoreOrderProduct, llStoreOrderStoreName, tvStoreOrderBooking, tvStoreOrderBookingTitle,
          tvStoreOrderCount, tvStoreOrderProductName, tvStoreOrderStoreName);
    }
    // For example, with tv_store_order_count absent, the five lookups before it succeed, id holds
    // R.id.tv_store_order_count, and the message carries that ID's full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
