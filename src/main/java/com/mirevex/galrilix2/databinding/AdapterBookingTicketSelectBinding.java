/*
 * Binds the adapter_booking_ticket_select layout, a ConstraintLayout root with one image and one
 * number text. bind finds both by id below the root and throws with the first missing id, so only
 * a fully resolved pair reaches the private constructor.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterBookingTicketSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView so callers can set its image directly; bind guarantees it is non-null.
   */
  @NonNull
  public final ImageView ivBookingSelectTicket;

  @NonNull
  public final TextView tvBookingSelectTicketNumber;

  private AdapterBookingTicketSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBookingSelectTicket, @NonNull TextView tvBookingSelectTicketNumber) {
    this.rootView = rootView;
    this.ivBookingSelectTicket = ivBookingSelectTicket;
    this.tvBookingSelectTicketNumber = tvBookingSelectTicketNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBookingTicketSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBookingTicketSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind needs; attaching
    // to the parent, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.adapter_booking_ticket_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBookingTicketSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The image is looked up first, so when both views are absent the error names
      // iv_booking_select_ticket.
      id = R.id.iv_booking_select_ticket;
      ImageView ivBookingSelectTicket = ViewBindings.findChildViewById(rootView, id);
      if (ivBookingSelectTicket == null) {
        break missingId;
      }

      id = R.id.tv_booking_select_ticket_number;
      TextView tvBookingSelectTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingSelectTicketNumber == null) {
        break missingId;
      }

      return new AdapterBookingTicketSelectBinding((ConstraintLayout) rootView, ivBookingSelectTicket,
          tvBookingSelectTicketNumber);
    }
    // Only the break path gets here; the success path has already returned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
