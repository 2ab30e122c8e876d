/*
 * Binds the print receipt section: two text views and two LinearLayout containers under a
 * LinearLayout root. The order receipt screen builds it by calling bind on its included
 * receipt_view_print view, while inflate creates a standalone copy. Either way, bind throws a
 * NullPointerException naming the first required view it cannot find.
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

public final class FragmentOrderReceiptPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etOrderReceiptPrintTitle;

  @NonNull
  public final TextView etOrderReceiptPrintUniform;

  @NonNull
  public final LinearLayout llReceiptCompanyNo;

  @NonNull
  public final LinearLayout llReceiptTitle;

  /**
   * Private, so the only instances are those bind returns after all four lookups succeed.
   */
  private FragmentOrderReceiptPrintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etOrderReceiptPrintTitle, @NonNull TextView etOrderReceiptPrintUniform,
      @NonNull LinearLayout llReceiptCompanyNo, @NonNull LinearLayout llReceiptTitle) {
    this.rootView = rootView;
    this.etOrderReceiptPrintTitle = etOrderReceiptPrintTitle;
    this.etOrderReceiptPrintUniform = etOrderReceiptPrintUniform;
    this.llReceiptCompanyNo = llReceiptCompanyNo;
    this.llReceiptTitle = llReceiptTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReceiptPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReceiptPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated layout root comes back for bind to cast; addView then
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_receipt_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReceiptPrintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The two text views are looked up before the two containers, and a break leaves id at the
    // failed lookup. If et_order_receipt_print_uniform is absent, the message names it and the
    // containers are not searched.
    missingId: {
      id = R.id.et_order_receipt_print_title;
      TextView etOrderReceiptPrintTitle = ViewBindings.findChildViewById(rootView, id);
      if (etOrderReceiptPrintTitle == null) {
        break missingId;
      }

      id = R.id.et_order_receipt_print_uniform;
      TextView etOrderReceiptPrintUniform = ViewBindings.findChildViewById(rootView, id);
      if (etOrderReceiptPrintUniform == null) {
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

      // Fails with ClassCastException if the root is not a LinearLayout; when this binding is
      // nested, that exception propagates out of the order receipt screen's bind.
      return new FragmentOrderReceiptPrintBinding((LinearLayout) rootView, etOrderReceiptPrintTitle,
          etOrderReceiptPrintUniform, llReceiptCompanyNo, llReceiptTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
