/*
 * Exposes the views of the fragment_order_receipt_three layout as final fields: a root
 * LinearLayout and six named children. Both inflate overloads build the tree from that layout
 * resource and pass its root to bind. bind looks up each child by id in a fixed order and calls
 * the private constructor only when every lookup finds a view. Otherwise the first missing id is
 * reported in a NullPointerException.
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

public final class FragmentOrderReceiptThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etOrderReceiptThreeAddress;

  @NonNull
  public final TextView etOrderReceiptThreeTitle;

  @NonNull
  public final TextView etOrderReceiptThreeUniform;

  @NonNull
  public final LinearLayout llReceiptCompanyNo;

  @NonNull
  public final LinearLayout llReceiptTitle;

  @NonNull
  public final TextView tvOrderReceiptThreeCity;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so the constructor stores
   * the references without checking them.
   */
  private FragmentOrderReceiptThreeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etOrderReceiptThreeAddress, @NonNull TextView etOrderReceiptThreeTitle,
      @NonNull TextView etOrderReceiptThreeUniform, @NonNull LinearLayout llReceiptCompanyNo,
      @NonNull LinearLayout llReceiptTitle, @NonNull TextView tvOrderReceiptThreeCity) {
    this.rootView = rootView;
    this.etOrderReceiptThreeAddress = etOrderReceiptThreeAddress;
    this.etOrderReceiptThreeTitle = etOrderReceiptThreeTitle;
    this.etOrderReceiptThreeUniform = etOrderReceiptThreeUniform;
    this.llReceiptCompanyNo = llReceiptCompanyNo;
    this.llReceiptTitle = llReceiptTitle;
    this.tvOrderReceiptThreeCity = tvOrderReceiptThreeCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReceiptThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReceiptThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, but a non-null parent still supplies
    // layout params for the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_order_receipt_three, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReceiptThreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break skips the return at the end of the block, so control reaches the throw with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.et_order_receipt_three_address;
      TextView etOrderReceiptThreeAddress = ViewBindings.findChildViewById(rootView, id);
      if (etOrderReceiptThreeAddress == null) {
        break missingId;
      }

      id = R.id.et_order_receipt_three_title;
      TextView etOrderReceiptThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (etOrderReceiptThreeTitle == null) {
        break missingId;
      }

      id = R.id.et_order_receipt_three_uniform;
      TextView etOrderReceiptThreeUniform = ViewBindings.findChildViewById(rootView, id);
      if (etOrderReceiptThreeUniform == null) {
        break missingId;
      }

      id = R.id.ll_receipt_company_no;
      LinearLayout llReceiptCompanyNo = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptCompanyNo == null) {
        break missingId;
      }

      id = R.id.ll_receipt_title;
      LinearLayout llReceiptTitle = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_receipt_three_city;
      TextView tvOrderReceiptThreeCity = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderReceiptThreeCity == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type throws ClassCastException
      // here, after all six lookups have succeeded.
      return new FragmentOrderReceiptThreeBinding((LinearLayout) rootView,
          etOrderReceiptThreeAddress, etOrderReceiptThreeTitle, etOrderReceiptThreeUniform,
          llReceiptCompanyNo, llReceiptTitle, tvOrderReceiptThreeCity);
    }
    // For example, this gives "com.mirevex.galrilix2:id/ll_receipt_title" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
