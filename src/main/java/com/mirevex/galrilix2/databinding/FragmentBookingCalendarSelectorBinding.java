/*
 * Binds the fragment_booking_calendar_selector layout to typed fields: a ConstraintLayout root
 * holding a close LinearLayout, a MaterialCalendarView from the material-calendarview library and
 * a date TextView. inflate builds the tree and passes the root to bind. bind finds the three
 * children by id and wraps them with the root, or throws naming the first one it did not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.mirevex.galrilix2.R;

public final class FragmentBookingCalendarSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final MaterialCalendarView mcv;

  @NonNull
  public final TextView tvChooseDate;

  private FragmentBookingCalendarSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llClose, @NonNull MaterialCalendarView mcv,
      @NonNull TextView tvChooseDate) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.mcv = mcv;
    this.tvChooseDate = tvChooseDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form inflates without a parent, so the root's layout params from the XML are
   * not applied until a container adds it.
   */
  @NonNull
  public static FragmentBookingCalendarSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingCalendarSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_booking_calendar_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingCalendarSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups go ll_close, then mcv, then tv_choose_date; if ll_close is found but mcv is not, the
    // tv_choose_date lookup is skipped and the message names mcv.
    missingId: {
      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.mcv;
      MaterialCalendarView mcv = ViewBindings.findChildViewById(rootView, id);
      if (mcv == null) {
        break missingId;
      }

      id = R.id.tv_choose_date;
      TextView tvChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentBookingCalendarSelectorBinding((ConstraintLayout) rootView, llClose, mcv,
          tvChooseDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
