/*
 * Binds the one required text view of the electronic charity receipt layout, whose root must be a
 * LinearLayout. inflate builds the layout and passes its root to bind, which looks the view up and
 * throws a NullPointerException naming its id if it is absent.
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

public final class FragmentOrderReceiptCharityElectronicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView receiptTvAddressDescription;

  private FragmentOrderReceiptCharityElectronicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView receiptTvAddressDescription) {
    this.rootView = rootView;
    this.receiptTvAddressDescription = receiptTvAddressDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReceiptCharityElectronicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReceiptCharityElectronicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not the parent, reaches bind and its LinearLayout
    // cast; addView below attaches it when asked, and a non-null parent is then required.
    View root = inflater.inflate(R.layout.fragment_order_receipt_charity_electronic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReceiptCharityElectronicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.receipt_tv_address_description;
      TextView receiptTvAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (receiptTvAddressDescription == null) {
        break missingId;
      }

      // With a single lookup, a failure can only report receipt_tv_address_description; a root
      // that is not a LinearLayout throws ClassCastException here instead.
      return new FragmentOrderReceiptCharityElectronicBinding((LinearLayout) rootView,
          receiptTvAddressDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
