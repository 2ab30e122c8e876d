/*
 * Binds the two text views of the fragment_receipt_charity layout, whose root must be a
 * LinearLayout. inflate produces the root detached and optionally appends it to a parent. bind
 * then finds tv_receipt_no_send and tv_receipt_yes_send beneath the root and throws with the first
 * missing id's name if either is absent.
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

public final class FragmentReceiptCharityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReceiptNoSend;

  @NonNull
  public final TextView tvReceiptYesSend;

  /**
   * Private; both views reach it only after bind has found them non-null.
   */
  private FragmentReceiptCharityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReceiptNoSend, @NonNull TextView tvReceiptYesSend) {
    this.rootView = rootView;
    this.tvReceiptNoSend = tvReceiptNoSend;
    this.tvReceiptYesSend = tvReceiptYesSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptCharityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it after the
   * layout is inflated detached.
   */
  @NonNull
  public static FragmentReceiptCharityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_receipt_charity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiptCharityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Example: if tv_receipt_no_send is missing, the break leaves id at R.id.tv_receipt_no_send,
    // and tv_receipt_yes_send is never searched.
    missingId: {
      id = R.id.tv_receipt_no_send;
      TextView tvReceiptNoSend = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptNoSend == null) {
        break missingId;
      }

      id = R.id.tv_receipt_yes_send;
      TextView tvReceiptYesSend = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptYesSend == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout throws ClassCastException at this cast.
      return new FragmentReceiptCharityBinding((LinearLayout) rootView, tvReceiptNoSend,
          tvReceiptYesSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
