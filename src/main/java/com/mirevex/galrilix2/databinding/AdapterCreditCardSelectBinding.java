/*
 * Maps one inflated card-choice row, rooted in a ConstraintLayout, to typed final fields for two
 * images and two text views. inflate turns the layout resource into a view tree and passes the
 * root to bind. bind resolves the four children by ID and builds the binding, or throws naming the
 * first absent child. Callers that already hold an inflated root can call bind directly.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterCreditCardSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCreditCard;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumbers;

  /**
   * Only bind reaches this constructor, and only once every lookup has returned a view.
   */
  private AdapterCreditCardSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull ImageView ivCreditCard, @NonNull TextView tvCardName,
      @NonNull TextView tvCardNumbers) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivCreditCard = ivCreditCard;
    this.tvCardName = tvCardName;
    this.tvCardNumbers = tvCardNumbers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCreditCardSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCreditCardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflater hands back the root itself. The optional addView
    // then attaches it when the caller asked, and the same root goes on to bind either way.
    View root = inflater.inflate(R.layout.adapter_credit_card_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCreditCardSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Checks ivCheck first; a null here skips the three remaining lookups and goes straight to
      // the exception with this ID.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_credit_card;
      ImageView ivCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditCard == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_numbers;
      TextView tvCardNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumbers == null) {
        break missingId;
      }

      // The cast assumes the passed root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new AdapterCreditCardSelectBinding((ConstraintLayout) rootView, ivCheck, ivCreditCard,
          tvCardName, tvCardNumbers);
    }
    // The ID left in id is turned into its resource name for the message. For example, a missing
    // tv_card_numbers is reported by name, while the three views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
