/*
 * Binds nine views of the include_booking_calendar_info layout, whose root is a LinearLayout, to
 * typed public fields. inflate creates the tree from the layout resource and forwards it to bind,
 * and bind can also be called on a tree inflated elsewhere. Lookups run in a fixed order and stop
 * at the first absent id, which becomes a NullPointerException carrying that id's resource name.
 * Only a fully resolved set of views produces an instance, so every field is non-null once
 * construction succeeds.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class IncludeBookingCalendarInfoBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot. It is the view passed to bind, not one of the looked-up
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout csBookingTime;

  @NonNull
  public final LinearLayout llBookingDate;

  @NonNull
  public final LinearLayout llBookingPeopleNumber;

  /**
   * The list view only. No adapter or layout manager is set here, so the caller has to attach them
   * before any items can appear.
   */
  @NonNull
  public final RecyclerView rvBookingTime;

  @NonNull
  public final TextView tvBookingDate;

  @NonNull
  public final TextView tvBookingNoTime;

  @NonNull
  public final TextView tvBookingNumTitle;

  @NonNull
  public final TextView tvBookingTime;

  @NonNull
  public final TextView tvBookingTotalNum;

  private IncludeBookingCalendarInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout csBookingTime, @NonNull LinearLayout llBookingDate,
      @NonNull LinearLayout llBookingPeopleNumber, @NonNull RecyclerView rvBookingTime,
      @NonNull TextView tvBookingDate, @NonNull TextView tvBookingNoTime,
      @NonNull TextView tvBookingNumTitle, @NonNull TextView tvBookingTime,
      @NonNull TextView tvBookingTotalNum) {
    this.rootView = rootView;
    this.csBookingTime = csBookingTime;
    this.llBookingDate = llBookingDate;
    this.llBookingPeopleNumber = llBookingPeopleNumber;
    this.rvBookingTime = rvBookingTime;
    this.tvBookingDate = tvBookingDate;
    this.tvBookingNoTime = tvBookingNoTime;
    this.tvBookingNumTitle = tvBookingNumTitle;
    this.tvBookingTime = tvBookingTime;
    this.tvBookingTotalNum = tvBookingTotalNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBookingCalendarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is given to the inflater only to compute layout parameters. Attaching is done with
   * addView so that bind always receives the inflated root, never the parent. A null parent with
   * attachToParent true fails at addView.
   */
  @NonNull
  public static IncludeBookingCalendarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_booking_calendar_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBookingCalendarInfoBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks to the code after this block, with id still set to that
    // lookup's id.
    missingId: {
      id = R.id.cs_booking_time;
      ConstraintLayout csBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (csBookingTime == null) {
        break missingId;
      }

      id = R.id.ll_booking_date;
      LinearLayout llBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (llBookingDate == null) {
        break missingId;
      }

      id = R.id.ll_booking_people_number;
      LinearLayout llBookingPeopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (llBookingPeopleNumber == null) {
        break missingId;
      }

      id = R.id.rv_booking_time;
      RecyclerView rvBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (rvBookingTime == null) {
        break missingId;
      }

      id = R.id.tv_booking_date;
      TextView tvBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingDate == null) {
        break missingId;
      }

      id = R.id.tv_booking_no_time;
      TextView tvBookingNoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingNoTime == null) {
        break missingId;
      }

      id = R.id.tv_booking_num_title;
      TextView tvBookingNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_booking_time;
      TextView tvBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTime == null) {
        break missingId;
      }

      id = R.id.tv_booking_total_num;
      TextView tvBookingTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTotalNum == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. It runs after all lookups, so a missing
      // child is reported before a wrong root type.
      return new IncludeBookingCalendarInfoBinding((LinearLayout) rootView, csBookingTime,
          llBookingDate, llBookingPeopleNumber, rvBookingTime, tvBookingDate, tvBookingNoTime,
          tvBookingNumTitle, tvBookingTime, tvBookingTotalNum);
    }
    // Example: with ll_booking_people_number absent, the lookups for cs_booking_time and
    // ll_booking_date succeed and the third fails. The message then names
    // ll_booking_people_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
