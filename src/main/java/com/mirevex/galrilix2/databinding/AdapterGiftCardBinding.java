/*
 * Holds typed references to the five child views of the adapter_gift_card layout plus its
 * ConstraintLayout root. Both inflate overloads build the layout and pass the root to bind, which
 * finds each child by ID in a fixed order and either builds the immutable holder or throws naming
 * the first absent ID.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterGiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvGiftCardContainer;

  @NonNull
  public final ImageView ivGiftCard;

  @NonNull
  public final TextView tvGiftCardMsg;

  @NonNull
  public final TextView tvGiftDate;

  @NonNull
  public final TextView tvGiftGiver;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private AdapterGiftCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvGiftCardContainer, @NonNull ImageView ivGiftCard,
      @NonNull TextView tvGiftCardMsg, @NonNull TextView tvGiftDate, @NonNull TextView tvGiftGiver) {
    this.rootView = rootView;
    this.cvGiftCardContainer = cvGiftCardContainer;
    this.ivGiftCard = ivGiftCard;
    this.tvGiftCardMsg = tvGiftCardMsg;
    this.tvGiftDate = tvGiftDate;
    this.tvGiftGiver = tvGiftGiver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand; passing attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.adapter_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGiftCardBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so the error path reports the one that failed: if
      // ivGiftCard is absent, id still holds R.id.ivGiftCard at the break.
      id = R.id.cvGiftCardContainer;
      CardView cvGiftCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvGiftCardContainer == null) {
        break missingId;
      }

      id = R.id.ivGiftCard;
      ImageView ivGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCard == null) {
        break missingId;
      }

      id = R.id.tvGiftCardMsg;
      TextView tvGiftCardMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCardMsg == null) {
        break missingId;
      }

      id = R.id.tvGiftDate;
      TextView tvGiftDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDate == null) {
        break missingId;
      }

      id = R.id.tvGiftGiver;
      TextView tvGiftGiver = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftGiver == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new AdapterGiftCardBinding((ConstraintLayout) rootView, cvGiftCardContainer,
          ivGiftCard, tvGiftCardMsg, tvGiftDate, tvGiftGiver);
    }
    // Resolves the int ID to its package:type/entry name, e.g.
    // com.mirevex.galrilix2:id/tvGiftGiver, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
