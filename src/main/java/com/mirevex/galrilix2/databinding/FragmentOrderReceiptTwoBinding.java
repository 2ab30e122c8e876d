/*
 * Binds the fragment_order_receipt_two layout to an object whose final fields hold its
 * LinearLayout root and eight child views. Both inflate overloads create the view tree from that
 * layout, optionally add it to a parent, and then call bind. bind resolves the children one id at
 * a time inside a labelled block and builds the binding only if none is missing. The first absent
 * id stops the scan and becomes part of the NullPointerException message. Because the fields are
 * final, one binding always refers to the same view instances for its whole life.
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

public final class FragmentOrderReceiptTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etOrderReceiptAddress;

  @NonNull
  public final TextView etOrderReceiptCode;

  @NonNull
  public final LinearLayout llCodenumberContainer;

  @NonNull
  public final LinearLayout llGalrilixContainer;

  @NonNull
  public final TextView receiptTvAddressDescription;

  @NonNull
  public final TextView tvOrderInventoryProductName;

  @NonNull
  public final TextView tvOrderReceiptCity;

  @NonNull
  public final TextView tvOrderReceiptCodeTitle;

  /**
   * Private, so an instance can exist only with the non-null views that bind has already resolved.
   */
  private FragmentOrderReceiptTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etOrderReceiptAddress, @NonNull TextView etOrderReceiptCode,
      @NonNull LinearLayout llCodenumberContainer, @NonNull LinearLayout llGalrilixContainer,
      @NonNull TextView receiptTvAddressDescription, @NonNull TextView tvOrderInventoryProductName,
      @NonNull TextView tvOrderReceiptCity, @NonNull TextView tvOrderReceiptCodeTitle) {
    this.rootView = rootView;
    this.etOrderReceiptAddress = etOrderReceiptAddress;
    this.etOrderReceiptCode = etOrderReceiptCode;
    this.llCodenumberContainer = llCodenumberContainer;
    this.llGalrilixContainer = llGalrilixContainer;
    this.receiptTvAddressDescription = receiptTvAddressDescription;
    this.tvOrderInventoryProductName = tvOrderInventoryProductName;
    this.tvOrderReceiptCity = tvOrderReceiptCity;
    this.tvOrderReceiptCodeTitle = tvOrderReceiptCodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed from View to LinearLayout, so callers can use LinearLayout
    // methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentOrderReceiptTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment; the caller
    // must attach getRoot() to a parent later if the view should be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReceiptTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive the root's layout params; attachment, when requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_order_receipt_two, parent, false);
    if (attachToParent) {
      // This call throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReceiptTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the same order as the constructor arguments. If several views are missing,
    // only the first in this order is named.
    missingId: {
      id = R.id.et_order_receipt_address;
      // findChildViewById searches the children of rootView, not rootView itself, for the id.
      TextView etOrderReceiptAddress = ViewBindings.findChildViewById(rootView, id);
      if (etOrderReceiptAddress == null) {
        break missingId;
      }

      id = R.id.et_order_receipt_code;
      TextView etOrderReceiptCode = ViewBindings.findChildViewById(rootView, id);
      if (etOrderReceiptCode == null) {
        break missingId;
      }

      id = R.id.ll_codenumber_container;
      LinearLayout llCodenumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCodenumberContainer == null) {
        break missingId;
      }

      id = R.id.ll_galrilix_container;
      LinearLayout llGalrilixContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGalrilixContainer == null) {
        break missingId;
      }

      id = R.id.receipt_tv_address_description;
      TextView receiptTvAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (receiptTvAddressDescription == null) {
        break missingId;
      }

      id = R.id.tv_order_inventory_product_name;
      TextView tvOrderInventoryProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInventoryProductName == null) {
        break missingId;
      }

      id = R.id.tv_order_receipt_city;
      TextView tvOrderReceiptCity = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderReceiptCity == null) {
        break missingId;
      }

      id = R.id.tv_order_receipt_code_title;
      TextView tvOrderReceiptCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderReceiptCodeTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only when every child was found; a root of another type
      // fails here with ClassCastException.
      return new FragmentOrderReceiptTwoBinding((LinearLayout) rootView, etOrderReceiptAddress,
          etOrderReceiptCode, llCodenumberContainer, llGalrilixContainer, receiptTvAddressDescription,
          tvOrderInventoryProductName, tvOrderReceiptCity, tvOrderReceiptCodeTitle);
    }
    // For example, a missing ll_galrilix_container is reported as
    // "com.mirevex.galrilix2:id/ll_galrilix_container".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a view absent from the
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
