/*
 * Gives typed, non-null access to the thirteen views of the adapter_takeaway_picktime layout,
 * whose root is a ConstraintLayout. Both inflate methods end in bind, and a caller that already
 * holds an inflated root can call bind directly. bind looks the views up in a fixed order and
 * builds the object only when all of them are present. Otherwise it throws with the resource name
 * of the first view that is missing.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterTakeawayPicktimeBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View branchDivider;

  @NonNull
  public final RadioButton btnOrderNow;

  @NonNull
  public final RadioButton btnOrderReservation;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call on
   * either group shows or hides a whole section.
   */
  @NonNull
  public final Group grpupTakeawayBranch;

  @NonNull
  public final Group grpupTakeawayRecyclerView;

  @NonNull
  public final LinearLayout llTakeawayBranch;

  @NonNull
  public final View orderNowDivider;

  @NonNull
  public final View orderReservationDivider;

  @NonNull
  public final RecyclerView rvPickTime;

  @NonNull
  public final TextView tvBookingBranch;

  @NonNull
  public final TextView tvBookingNoTime;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrderTime;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private AdapterTakeawayPicktimeBinding(@NonNull ConstraintLayout rootView, @NonNull View branchDivider,
      @NonNull RadioButton btnOrderNow, @NonNull RadioButton btnOrderReservation,
      @NonNull Group grpupTakeawayBranch, @NonNull Group grpupTakeawayRecyclerView,
      @NonNull LinearLayout llTakeawayBranch, @NonNull View orderNowDivider,
      @NonNull View orderReservationDivider, @NonNull RecyclerView rvPickTime,
      @NonNull TextView tvBookingBranch, @NonNull TextView tvBookingNoTime, @NonNull TextView tvOrder,
      @NonNull TextView tvOrderTime) {
    this.rootView = rootView;
    this.branchDivider = branchDivider;
    this.btnOrderNow = btnOrderNow;
    this.btnOrderReservation = btnOrderReservation;
    this.grpupTakeawayBranch = grpupTakeawayBranch;
    this.grpupTakeawayRecyclerView = grpupTakeawayRecyclerView;
    this.llTakeawayBranch = llTakeawayBranch;
    this.orderNowDivider = orderNowDivider;
    this.orderReservationDivider = orderReservationDivider;
    this.rvPickTime = rvPickTime;
    this.tvBookingBranch = tvBookingBranch;
    this.tvBookingNoTime = tvBookingNoTime;
    this.tvOrder = tvOrder;
    this.tvOrderTime = tvOrderTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTakeawayPicktimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTakeawayPicktimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted. The parent still supplies
    // LayoutParams, and inflate returns the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.adapter_takeaway_picktime, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTakeawayPicktimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the view that
    // was not found and skipping the rest. Example: if btn_order_now is absent, branch_divider
    // passes, id becomes R.id.btn_order_now, the break fires, and the exception names that view.
    missingId: {
      id = R.id.branch_divider;
      // findChildViewById searches the root's descendants but not the root itself, so the root's
      // own id never satisfies a lookup.
      View branchDivider = ViewBindings.findChildViewById(rootView, id);
      if (branchDivider == null) {
        break missingId;
      }

      id = R.id.btn_order_now;
      RadioButton btnOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderNow == null) {
        break missingId;
      }

      id = R.id.btn_order_reservation;
      RadioButton btnOrderReservation = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderReservation == null) {
        break missingId;
      }

      id = R.id.grpup_takeaway_branch;
      Group grpupTakeawayBranch = ViewBindings.findChildViewById(rootView, id);
      if (grpupTakeawayBranch == null) {
        break missingId;
      }

      id = R.id.grpup_takeaway_recyclerView;
      Group grpupTakeawayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (grpupTakeawayRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_takeaway_branch;
      LinearLayout llTakeawayBranch = ViewBindings.findChildViewById(rootView, id);
      if (llTakeawayBranch == null) {
        break missingId;
      }

      id = R.id.order_now_divider;
      View orderNowDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderNowDivider == null) {
        break missingId;
      }

      id = R.id.order_reservation_divider;
      View orderReservationDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderReservationDivider == null) {
        break missingId;
      }

      id = R.id.rv_pick_time;
      RecyclerView rvPickTime = ViewBindings.findChildViewById(rootView, id);
      if (rvPickTime == null) {
        break missingId;
      }

      id = R.id.tvBookingBranch;
      TextView tvBookingBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingBranch == null) {
        break missingId;
      }

      id = R.id.tvBookingNoTime;
      TextView tvBookingNoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingNoTime == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once every child has been found.
      return new AdapterTakeawayPicktimeBinding((ConstraintLayout) rootView, branchDivider,
          btnOrderNow, btnOrderReservation, grpupTakeawayBranch, grpupTakeawayRecyclerView,
          llTakeawayBranch, orderNowDivider, orderReservationDivider, rvPickTime, tvBookingBranch,
          tvBookingNoTime, tvOrder, tvOrderTime);
    }
    // getResourceName turns the integer id into its package:type/entry form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
