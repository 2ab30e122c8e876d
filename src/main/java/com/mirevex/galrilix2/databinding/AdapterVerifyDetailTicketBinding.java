/*
 * Binds the four TextViews of adapter_verify_detail_ticket, whose root is a LinearLayout, into
 * public final fields. inflate creates the hierarchy and hands it to bind, and bind can also be
 * called directly on an existing view. Each field is set once in the private constructor, so a
 * binding reflects one hierarchy for its whole lifetime.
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

public final class AdapterVerifyDetailTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVerifyTicketDate;

  @NonNull
  public final TextView tvVerifyTicketDateTitle;

  @NonNull
  public final TextView tvVerifyTicketNo;

  @NonNull
  public final TextView tvVerifyTicketPayment;

  private AdapterVerifyDetailTicketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvVerifyTicketDate, @NonNull TextView tvVerifyTicketDateTitle,
      @NonNull TextView tvVerifyTicketNo, @NonNull TextView tvVerifyTicketPayment) {
    this.rootView = rootView;
    this.tvVerifyTicketDate = tvVerifyTicketDate;
    this.tvVerifyTicketDateTitle = tvVerifyTicketDateTitle;
    this.tvVerifyTicketNo = tvVerifyTicketNo;
    this.tvVerifyTicketPayment = tvVerifyTicketPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVerifyDetailTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so layout_ attributes on the root get no
    // container to build layout params from until the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVerifyDetailTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the inflated LinearLayout rather than the parent, which
    // bind then casts; parent only shapes layout params, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_verify_detail_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVerifyDetailTicketBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field-name order, so a layout lacking both tv_verify_ticket_date and
      // tv_verify_ticket_no reports only the date id.
      id = R.id.tv_verify_ticket_date;
      TextView tvVerifyTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTicketDate == null) {
        break missingId;
      }

      id = R.id.tv_verify_ticket_date_title;
      TextView tvVerifyTicketDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTicketDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_ticket_no;
      TextView tvVerifyTicketNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTicketNo == null) {
        break missingId;
      }

      id = R.id.tv_verify_ticket_payment;
      TextView tvVerifyTicketPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTicketPayment == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new AdapterVerifyDetailTicketBinding((LinearLayout) rootView, tvVerifyTicketDate,
          tvVerifyTicketDateTitle, tvVerifyTicketNo, tvVerifyTicketPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
