/*
 * Binds the fragment_set_payment layout to its ConstraintLayout root, a Toolbar and a
 * RecyclerView. bind looks up both child ids under the root and throws with the resource name of
 * the first missing one. Otherwise it wraps the three views in an immutable holder.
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

public final class FragmentSetPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final RecyclerView rvPayment;

  private FragmentSetPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar actionbar,
      @NonNull RecyclerView rvPayment) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.rvPayment = rvPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent by hand so root stays the layout's own root.
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentSetPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPaymentBinding bind(@NonNull View rootView) {
    int id;
    // If actionbar and rvPayment are both missing, id still holds R.id.actionbar at the break, so
    // only actionbar is reported.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.rvPayment;
      RecyclerView rvPayment = ViewBindings.findChildViewById(rootView, id);
      if (rvPayment == null) {
        break missingId;
      }

      return new FragmentSetPaymentBinding((ConstraintLayout) rootView, actionbar, rvPayment);
    }
    // getResourceName turns the failing id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
