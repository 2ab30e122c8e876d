/*
 * Binds the adapter_two_card layout, which exposes two parallel cards, each with a FrameLayout, an
 * ImageView and a TextView, plus a third FrameLayout, flContainer. inflate creates the tree and
 * passes its root to bind. bind searches each of the seven ids in field order and returns a holder
 * only when all are present; otherwise it throws NullPointerException naming the first missing
 * one.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterTwoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCard1;

  @NonNull
  public final FrameLayout flCard2;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCard1;

  @NonNull
  public final ImageView ivCard2;

  @NonNull
  public final TextView tvCard1;

  @NonNull
  public final TextView tvCard2;

  private AdapterTwoCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCard1,
      @NonNull FrameLayout flCard2, @NonNull FrameLayout flContainer, @NonNull ImageView ivCard1,
      @NonNull ImageView ivCard2, @NonNull TextView tvCard1, @NonNull TextView tvCard2) {
    this.rootView = rootView;
    this.flCard1 = flCard1;
    this.flCard2 = flCard2;
    this.flContainer = flContainer;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.tvCard1 = tvCard1;
    this.tvCard2 = tvCard2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTwoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-supplied layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTwoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the manual addView below attaches instead. With a null
    // parent, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_two_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTwoCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order is fl_card1, fl_card2, fl_container, iv_card_1, iv_card_2, tv_card_1,
      // tv_card_2. If iv_card_2 were the only missing view, the first four lookups succeed and the
      // exception names iv_card_2.
      id = R.id.fl_card1;
      FrameLayout flCard1 = ViewBindings.findChildViewById(rootView, id);
      if (flCard1 == null) {
        break missingId;
      }

      id = R.id.fl_card2;
      FrameLayout flCard2 = ViewBindings.findChildViewById(rootView, id);
      if (flCard2 == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_card_1;
      ImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard1 == null) {
        break missingId;
      }

      id = R.id.iv_card_2;
      ImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard2 == null) {
        break missingId;
      }

      id = R.id.tv_card_1;
      TextView tvCard1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCard1 == null) {
        break missingId;
      }

      id = R.id.tv_card_2;
      TextView tvCard2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCard2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new AdapterTwoCardBinding((LinearLayout) rootView, flCard1, flCard2, flContainer,
          ivCard1, ivCard2, tvCard1, tvCard2);
    }
    // id still holds the failed lookup's value, which getResourceName turns into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
