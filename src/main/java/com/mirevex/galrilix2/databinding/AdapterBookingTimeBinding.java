/*
 * Binds the adapter_booking_time layout, whose ConstraintLayout root doubles as the background
 * field and contains one time text. bind needs only that one lookup, and its failure is the sole
 * way to the missing-view exception.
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

public final class AdapterBookingTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout csBookingAdapterBackground;

  @NonNull
  public final TextView tvBookingAdapterTime;

  private AdapterBookingTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csBookingAdapterBackground,
      @NonNull TextView tvBookingAdapterTime) {
    this.rootView = rootView;
    this.csBookingAdapterBackground = csBookingAdapterBackground;
    this.tvBookingAdapterTime = tvBookingAdapterTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBookingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBookingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_booking_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBookingTimeBinding bind(@NonNull View rootView) {
    // Set only by the time-text lookup, the only assignment before the break, so a missing-view
    // error always names tv_booking_adapter_time.
    int id;
    missingId: {
      // The background is the root itself, which findChildViewById would not search, so it is cast
      // directly; a root that is not a ConstraintLayout fails here first.
      ConstraintLayout csBookingAdapterBackground = (ConstraintLayout) rootView;

      id = R.id.tv_booking_adapter_time;
      TextView tvBookingAdapterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingAdapterTime == null) {
        break missingId;
      }

      // The root is passed for both rootView and csBookingAdapterBackground.
      return new AdapterBookingTimeBinding((ConstraintLayout) rootView,
          csBookingAdapterBackground, tvBookingAdapterTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
