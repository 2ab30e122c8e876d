/*
 * Inflates or wraps the fragment_travel_voucher layout and holds its Toolbar, RecyclerView and
 * divider View in final fields. Both inflate overloads go through bind, which checks the three ids
 * in order and throws a NullPointerException naming the first one absent. The root must be a
 * ConstraintLayout.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentTravelVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final RecyclerView rv;

  /**
   * Bound as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private FragmentTravelVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull RecyclerView rv, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.rv = rv;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed to false, so the returned view is always the layout root and
    // parent, when given, only supplies layout params here; with attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_travel_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelVoucherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a missing id is reported before a wrong root
      // type would be.
      return new FragmentTravelVoucherBinding((ConstraintLayout) rootView, actionbar, rv,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
