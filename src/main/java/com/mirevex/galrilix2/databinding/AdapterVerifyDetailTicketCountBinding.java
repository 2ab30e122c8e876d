/*
 * Binds the single TextView of adapter_verify_detail_ticket_count, under a ConstraintLayout root,
 * so callers get it as a typed field. inflate builds the layout and delegates to bind, which
 * throws if the view is absent and otherwise wraps the root and the TextView in a new binding.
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

public final class AdapterVerifyDetailTicketCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVerifyTicketCount;

  private AdapterVerifyDetailTicketCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvVerifyTicketCount) {
    this.rootView = rootView;
    this.tvVerifyTicketCount = tvVerifyTicketCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVerifyDetailTicketCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVerifyDetailTicketCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's ConstraintLayout root rather than the parent, so
    // bind can cast it; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.adapter_verify_detail_ticket_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVerifyDetailTicketCountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_verify_ticket_count;
      TextView tvVerifyTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTicketCount == null) {
        break missingId;
      }

      return new AdapterVerifyDetailTicketCountBinding((ConstraintLayout) rootView,
          tvVerifyTicketCount);
    }
    // Only one lookup exists, so id here is always the ticket count id, and getResourceName gives
    // its package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
