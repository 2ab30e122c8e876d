/*
 * Binds the adapter_togo_ticket layout, a LinearLayout root with one View and six TextViews.
 * inflate builds the tree and hands it to bind, which checks the seven children in order. bind
 * returns a binding holding all of them, or throws naming the first one that was not found.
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

public final class AdapterTogoTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * divider, tvOrderDesc and tvOrderTicketNum share their ids with the takeaway ticket layout, but
   * here they are found only under this layout's root.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvApplicationPoint;

  @NonNull
  public final TextView tvOrderDesc;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTicketNum;

  @NonNull
  public final TextView tvTogoNoMsg;

  @NonNull
  public final TextView tvTogoTimeMsg;

  /**
   * Invoked only by bind. Six TextView parameters sit side by side, so their order must match the
   * call there exactly.
   */
  private AdapterTogoTicketBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView tvApplicationPoint, @NonNull TextView tvOrderDesc,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderTicketNum,
      @NonNull TextView tvTogoNoMsg, @NonNull TextView tvTogoTimeMsg) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvApplicationPoint = tvApplicationPoint;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTicketNum = tvOrderTicketNum;
    this.tvTogoNoMsg = tvTogoNoMsg;
    this.tvTogoTimeMsg = tvTogoTimeMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTogoTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes do not become LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTogoTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root. Attaching is done by
    // hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_togo_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTogoTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if tv_order_status is absent, the first three lookups pass and id is
    // R.id.tv_order_status at the break. The last three lookups are skipped, and the message names
    // tv_order_status.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_application_point;
      TextView tvApplicationPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationPoint == null) {
        break missingId;
      }

      id = R.id.tv_order_desc;
      TextView tvOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_ticket_num;
      TextView tvOrderTicketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTicketNum == null) {
        break missingId;
      }

      id = R.id.tv_togo_no_msg;
      TextView tvTogoNoMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTogoNoMsg == null) {
        break missingId;
      }

      id = R.id.tv_togo_time_msg;
      TextView tvTogoTimeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTogoTimeMsg == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrong root type shows up as ClassCastException only
      // after all children have been found.
      return new AdapterTogoTicketBinding((LinearLayout) rootView, divider, tvApplicationPoint,
          tvOrderDesc, tvOrderStatus, tvOrderTicketNum, tvTogoNoMsg, tvTogoTimeMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
