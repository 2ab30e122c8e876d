/*
 * Wraps the view tree inflated from R.layout.fragment_order_installment_bank and exposes its
 * LinearLayout root and two required TextViews as non-null fields. Callers get an instance from
 * inflate, which inflates the layout and then hands it to bind, or they call bind directly on an
 * existing tree. bind throws a NullPointerException naming the first view it cannot find, so any
 * instance it returns has every field set.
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

public final class FragmentOrderInstallmentBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout llBankInstallments;

  @NonNull
  public final TextView tvStoreOrderInstallment;

  @NonNull
  public final TextView tvStoreOrderInstallmentBank;

  private FragmentOrderInstallmentBankBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBankInstallments, @NonNull TextView tvStoreOrderInstallment,
      @NonNull TextView tvStoreOrderInstallmentBank) {
    this.rootView = rootView;
    this.llBankInstallments = llBankInstallments;
    this.tvStoreOrderInstallment = tvStoreOrderInstallment;
    this.tvStoreOrderInstallmentBank = tvStoreOrderInstallmentBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderInstallmentBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderInstallmentBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_installment_bank, parent, false);
    // An attachToParent of true needs a non-null parent. The inflater is told not to attach, so
    // the parent only supplies layout parameters and the view is added here instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderInstallmentBankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is taken by cast, not by lookup. A root that is not a LinearLayout fails here
      // with ClassCastException before any child is checked.
      LinearLayout llBankInstallments1 = (LinearLayout) rootView;

      id = R.id.tv_store_order_installment;
      TextView tvStoreOrderInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrderInstallment == null) {
        break missingId;
      }

      // id is set before each lookup. If the first TextView is found and this one is not, the
      // break leaves id naming tv_store_order_installment_bank, and that name is reported.
      id = R.id.tv_store_order_installment_bank;
      TextView tvStoreOrderInstallmentBank = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrderInstallmentBank == null) {
        break missingId;
      }

      return new FragmentOrderInstallmentBankBinding((LinearLayout) rootView, llBankInstallments1,
          tvStoreOrderInstallment, tvStoreOrderInstallmentBank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name from getResourceName rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
