/*
 * Binds R.layout.adapter_store_price, a LinearLayout root holding six child views: five TextViews
 * and a nested LinearLayout. inflate builds the tree and passes the root to bind. bind checks the
 * ids in order and either returns the binding or throws naming the first absent one.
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

public final class AdapterStorePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView multiPrice;

  @NonNull
  public final TextView orgPrice;

  @NonNull
  public final TextView price;

  /**
   * Unlike the other fields, this is a LinearLayout. The layout's element with this id must be of
   * that type, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView remainNo;

  private AdapterStorePriceBinding(@NonNull LinearLayout rootView, @NonNull TextView discount,
      @NonNull TextView multiPrice, @NonNull TextView orgPrice, @NonNull TextView price,
      @NonNull LinearLayout priceContainer, @NonNull TextView remainNo) {
    this.rootView = rootView;
    this.discount = discount;
    this.multiPrice = multiPrice;
    this.orgPrice = orgPrice;
    this.price = price;
    this.priceContainer = priceContainer;
    this.remainNo = remainNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStorePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStorePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. A true attachToParent needs a non-null parent for the
    // addView that follows.
    View root = inflater.inflate(R.layout.adapter_store_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStorePriceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    missingId: {
      // Checks run in the order discount, multi_price, org_price, price, price_container,
      // remain_no. If price and remain_no are both missing, the message names price.
      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.multi_price;
      TextView multiPrice = ViewBindings.findChildViewById(rootView, id);
      if (multiPrice == null) {
        break missingId;
      }

      id = R.id.org_price;
      TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
      if (orgPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.remain_no;
      TextView remainNo = ViewBindings.findChildViewById(rootView, id);
      if (remainNo == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new AdapterStorePriceBinding((LinearLayout) rootView, discount, multiPrice, orgPrice,
          price, priceContainer, remainNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
