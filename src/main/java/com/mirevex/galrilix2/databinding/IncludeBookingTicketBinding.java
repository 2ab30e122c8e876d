/*
 * Binds the include_booking_ticket layout, whose root is a LinearLayout, to a button, a header
 * container and a list. inflate creates the tree from the layout resource and passes it to bind.
 * bind resolves the three children by id in that order and builds the binding only when all are
 * present; otherwise it throws with the missing id's resource name.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class IncludeBookingTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBookingTicketEdit;

  /**
   * The view with this id must be a ConstraintLayout, because the generic lookup assigns it to
   * that type. Any other view class fails with ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout llBookingCancelHead;

  /**
   * Only the list container; its items and layout manager come from the caller.
   */
  @NonNull
  public final RecyclerView rvBookingTicket;

  private IncludeBookingTicketBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBookingTicketEdit, @NonNull ConstraintLayout llBookingCancelHead,
      @NonNull RecyclerView rvBookingTicket) {
    this.rootView = rootView;
    this.btnBookingTicketEdit = btnBookingTicketEdit;
    this.llBookingCancelHead = llBookingCancelHead;
    this.rvBookingTicket = rvBookingTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBookingTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout parameters to the inflater. The root is added by addView when
   * attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static IncludeBookingTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_booking_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBookingTicketBinding bind(@NonNull View rootView) {
    int id;
    // The button lookup runs first, so a layout missing several of these views reports
    // btn_booking_ticket_edit.
    missingId: {
      id = R.id.btn_booking_ticket_edit;
      Button btnBookingTicketEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingTicketEdit == null) {
        break missingId;
      }

      id = R.id.ll_booking_cancel_head;
      ConstraintLayout llBookingCancelHead = ViewBindings.findChildViewById(rootView, id);
      if (llBookingCancelHead == null) {
        break missingId;
      }

      id = R.id.rv_booking_ticket;
      RecyclerView rvBookingTicket = ViewBindings.findChildViewById(rootView, id);
      if (rvBookingTicket == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed.
      return new IncludeBookingTicketBinding((LinearLayout) rootView, btnBookingTicketEdit,
          llBookingCancelHead, rvBookingTicket);
    }
    // id is the one whose lookup returned null, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
