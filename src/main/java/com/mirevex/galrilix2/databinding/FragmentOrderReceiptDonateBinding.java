/*
 * Binds the four required text views of the donate section, under a LinearLayout root. It is built
 * either on its own through inflate or by the order receipt screen, which calls bind on its
 * included receipt_view_donate view. In that second case the lookups search only inside that
 * included section. Any missing view ends bind with a NullPointerException naming the first id not
 * found.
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

public final class FragmentOrderReceiptDonateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etOrderReceiptDonateOther;

  @NonNull
  public final TextView tvOrderReceiptDonate2009515;

  @NonNull
  public final TextView tvOrderReceiptDonate510;

  @NonNull
  public final TextView tvOrderReceiptDonate51588;

  /**
   * Private, so instances come only from bind after all four lookups succeed.
   */
  private FragmentOrderReceiptDonateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etOrderReceiptDonateOther, @NonNull TextView tvOrderReceiptDonate2009515,
      @NonNull TextView tvOrderReceiptDonate510, @NonNull TextView tvOrderReceiptDonate51588) {
    this.rootView = rootView;
    this.etOrderReceiptDonateOther = etOrderReceiptDonateOther;
    this.tvOrderReceiptDonate2009515 = tvOrderReceiptDonate2009515;
    this.tvOrderReceiptDonate510 = tvOrderReceiptDonate510;
    this.tvOrderReceiptDonate51588 = tvOrderReceiptDonate51588;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReceiptDonateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReceiptDonateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, is returned and cast to LinearLayout in
    // bind; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_order_receipt_donate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReceiptDonateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, etOrderReceiptDonateOther first and then the three
    // tvOrderReceiptDonate views, and each break leaves id set to the one that failed.
    missingId: {
      id = R.id.et_order_receipt_donate_other;
      TextView etOrderReceiptDonateOther = ViewBindings.findChildViewById(rootView, id);
      if (etOrderReceiptDonateOther == null) {
        break missingId;
      }

      id = R.id.tv_order_receipt_donate_2009515;
      TextView tvOrderReceiptDonate2009515 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderReceiptDonate2009515 == null) {
        break missingId;
      }

      id = R.id.tv_order_receipt_donate_510;
      TextView tvOrderReceiptDonate510 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderReceiptDonate510 == null) {
        break missingId;
      }

      id = R.id.tv_order_receipt_donate_51588;
      TextView tvOrderReceiptDonate51588 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderReceiptDonate51588 == null) {
        break missingId;
      }

      // Throws ClassCastException if the section's root is not a LinearLayout, which also makes
      // the order receipt screen's bind fail when it wraps the included donate view.
      return new FragmentOrderReceiptDonateBinding((LinearLayout) rootView,
          etOrderReceiptDonateOther, tvOrderReceiptDonate2009515, tvOrderReceiptDonate510,
          tvOrderReceiptDonate51588);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
