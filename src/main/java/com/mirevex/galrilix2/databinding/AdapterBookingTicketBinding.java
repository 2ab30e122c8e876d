/*
 * Binds the adapter_booking_ticket layout, exposing two text views from a ConstraintLayout root.
 * inflate builds the tree and passes the root to bind, which resolves both texts by id and throws
 * naming the first absent one. A returned binding therefore always has both fields set.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterBookingTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBookingTicketDesc;

  @NonNull
  public final TextView tvBookingTicketNo;

  private AdapterBookingTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBookingTicketDesc, @NonNull TextView tvBookingTicketNo) {
    this.rootView = rootView;
    this.tvBookingTicketDesc = tvBookingTicketDesc;
    this.tvBookingTicketNo = tvBookingTicketNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBookingTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBookingTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the root is added by hand afterwards when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_booking_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBookingTicketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The description is checked before the number, so a layout missing both reports
      // tv_booking_ticket_desc.
      id = R.id.tv_booking_ticket_desc;
      TextView tvBookingTicketDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTicketDesc == null) {
        break missingId;
      }

      id = R.id.tv_booking_ticket_no;
      TextView tvBookingTicketNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTicketNo == null) {
        break missingId;
      }

      // The root is passed as ConstraintLayout without a type check.
      return new AdapterBookingTicketBinding((ConstraintLayout) rootView, tvBookingTicketDesc,
          tvBookingTicketNo);
    }
    // id holds whichever of the two lookups broke out; for example, it is tv_booking_ticket_no
    // when only the number is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
