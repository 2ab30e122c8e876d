/*
 * Wraps one inflated header layout whose only required child is a single text view, with a
 * ConstraintLayout root. inflate creates the view tree and hands its root to bind, which finds the
 * one child and builds the binding, or throws if it is missing.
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

public final class AdapterCreditCardTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPayment;

  private AdapterCreditCardTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPayment) {
    this.rootView = rootView;
    this.tvPayment = tvPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCreditCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCreditCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_credit_card_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCreditCardTitleBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block: the lookup passes the ID directly, and a null
    // result goes straight to the error.
    TextView tvPayment = ViewBindings.findChildViewById(rootView, R.id.tv_payment);
    if (tvPayment == null) {
      // Resolves the same fixed ID to its resource name, so the message names tv_payment instead
      // of a bare number.
      String missingId = rootView.getResources().getResourceName(R.id.tv_payment);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the given root to be a ConstraintLayout, or it throws ClassCastException even
    // though tv_payment was found.
    return new AdapterCreditCardTitleBinding((ConstraintLayout) rootView, tvPayment);
  }
}
