/*
 * Binds the ticket_write_off_list layout, a ConstraintLayout root with a required checkbox,
 * divider view, ticket text and price text. bind looks up the four children in a fixed order and,
 * if any is missing, throws with the first absent id's resource name; otherwise it returns one
 * binding holding them all. The inflate overloads create the tree and always finish through bind,
 * attaching to the parent only on request.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class TicketWriteOffListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbTicket;

  @NonNull
  public final View dividerTicket;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTicketPrice;

  private TicketWriteOffListBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbTicket,
      @NonNull View dividerTicket, @NonNull TextView tvTicket, @NonNull TextView tvTicketPrice) {
    this.rootView = rootView;
    this.cbTicket = cbTicket;
    this.dividerTicket = dividerTicket;
    this.tvTicket = tvTicket;
    this.tvTicketPrice = tvTicketPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketWriteOffListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketWriteOffListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a non-null parent only contributes layout params.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ticket_write_off_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketWriteOffListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cb_ticket is checked first, so with cb_ticket and tv_ticket both absent the message names
      // cb_ticket.
      id = R.id.cb_ticket;
      CheckBox cbTicket = ViewBindings.findChildViewById(rootView, id);
      if (cbTicket == null) {
        break missingId;
      }

      id = R.id.divider_ticket;
      View dividerTicket = ViewBindings.findChildViewById(rootView, id);
      if (dividerTicket == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tv_ticket_price;
      TextView tvTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPrice == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new TicketWriteOffListBinding((ConstraintLayout) rootView, cbTicket, dividerTicket,
          tvTicket, tvTicketPrice);
    }
    // getResourceName turns the int id back into text such as
    // com.mirevex.galrilix2:id/tv_ticket_price for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
