/*
 * Binds four required views of the paper charity receipt layout under a LinearLayout root. inflate
 * creates the layout and passes its root to bind. bind looks each view up in the order the fields
 * are declared and builds the binding only if all four are found. The first missing view stops the
 * search and is named in a NullPointerException, so a layout missing several views reports only
 * the earliest of them.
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

public final class FragmentOrderReceiptCharityPaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etOrderReceiptAddress;

  @NonNull
  public final LinearLayout llGalrilixContainer;

  @NonNull
  public final TextView receiptTvAddressDescription;

  @NonNull
  public final TextView tvOrderReceiptCity;

  private FragmentOrderReceiptCharityPaperBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etOrderReceiptAddress, @NonNull LinearLayout llGalrilixContainer,
      @NonNull TextView receiptTvAddressDescription, @NonNull TextView tvOrderReceiptCity) {
    this.rootView = rootView;
    this.etOrderReceiptAddress = etOrderReceiptAddress;
    this.llGalrilixContainer = llGalrilixContainer;
    this.receiptTvAddressDescription = receiptTvAddressDescription;
    this.tvOrderReceiptCity = tvOrderReceiptCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReceiptCharityPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReceiptCharityPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach is false so the layout root is the returned
    // view, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_order_receipt_charity_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReceiptCharityPaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so at any break it holds the id that failed. For
    // example, if the address view and container are found but receipt_tv_address_description is
    // not, the message names that id and the city view is never looked up.
    missingId: {
      id = R.id.et_order_receipt_address;
      TextView etOrderReceiptAddress = ViewBindings.findChildViewById(rootView, id);
      if (etOrderReceiptAddress == null) {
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

      id = R.id.tv_order_receipt_city;
      TextView tvOrderReceiptCity = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderReceiptCity == null) {
        break missingId;
      }

      // Every argument here is non-null because each lookup above breaks out on null.
      return new FragmentOrderReceiptCharityPaperBinding((LinearLayout) rootView,
          etOrderReceiptAddress, llGalrilixContainer, receiptTvAddressDescription,
          tvOrderReceiptCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
