/*
 * Wraps a layout whose root is itself a single TextView, exposing that view both as the root and
 * as tvAvailable. bind does no child lookup; it only null-checks and casts the given view.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirevex.galrilix2.R;

public final class AvailableCellIconBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, because the layout consists of this one view.
   */
  @NonNull
  public final TextView tvAvailable;

  private AvailableCellIconBinding(@NonNull TextView rootView, @NonNull TextView tvAvailable) {
    this.rootView = rootView;
    this.tvAvailable = tvAvailable;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableCellIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableCellIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.available_cell_icon, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableCellIconBinding bind(@NonNull View rootView) {
    // With no child lookup here, this explicit check makes a null root fail with a clear message
    // rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView; the cast result is reused below for
    // both constructor arguments.
    TextView tvAvailable = (TextView) rootView;

    return new AvailableCellIconBinding((TextView) rootView, tvAvailable);
  }
}
