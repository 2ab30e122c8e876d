/*
 * Binds the adapter_takeaway_hold_order layout, whose only required child is a CheckBox found by
 * bind under a ConstraintLayout root. The inflate overloads build the tree and pass it to bind. A
 * missing checkbox stops construction with an exception naming its id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterTakeawayHoldOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbHoldOrder;

  private AdapterTakeawayHoldOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbHoldOrder) {
    this.rootView = rootView;
    this.cbHoldOrder = cbHoldOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTakeawayHoldOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTakeawayHoldOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView attaches the root, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.adapter_takeaway_hold_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTakeawayHoldOrderBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.cb_hold_order;
      // The checkbox must be a descendant of the root; the root itself is not searched.
      CheckBox cbHoldOrder = ViewBindings.findChildViewById(rootView, id);
      if (cbHoldOrder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws before a binding
      // exists.
      return new AdapterTakeawayHoldOrderBinding((ConstraintLayout) rootView, cbHoldOrder);
    }
    // id can only be R.id.cb_hold_order here, since that is the one lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
