/*
 * Binds the adapter_takeaway_ticket layout: a LinearLayout root holding a View, a Button and two
 * TextViews. bind fetches the four children in declaration order and throws with the resource name
 * of the first missing id. Both inflate methods finish by calling bind.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterTakeawayTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ids divider, tv_order_desc and tv_order_ticket_num are also used by the togo ticket
   * layout. Each binding searches only under its own root, so the shared names do not collide.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button orderBtn;

  @NonNull
  public final TextView tvOrderDesc;

  @NonNull
  public final TextView tvOrderTicketNum;

  private AdapterTakeawayTicketBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull Button orderBtn, @NonNull TextView tvOrderDesc, @NonNull TextView tvOrderTicketNum) {
    this.rootView = rootView;
    this.divider = divider;
    this.orderBtn = orderBtn;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderTicketNum = tvOrderTicketNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTakeawayTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTakeawayTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the returned view is the layout root that
    // bind expects. When attaching is asked for, it needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_takeaway_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTakeawayTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if order_btn is missing, divider is found and id is set to R.id.order_btn. The
    // break then skips both TextView lookups and the constructor, and the code below reports
    // order_btn.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.order_btn;
      Button orderBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderBtn == null) {
        break missingId;
      }

      id = R.id.tv_order_desc;
      TextView tvOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_ticket_num;
      TextView tvOrderTicketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTicketNum == null) {
        break missingId;
      }

      // Because the cast comes after the lookups, a root that is not a LinearLayout raises
      // ClassCastException at this point.
      return new AdapterTakeawayTicketBinding((LinearLayout) rootView, divider, orderBtn,
          tvOrderDesc, tvOrderTicketNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
