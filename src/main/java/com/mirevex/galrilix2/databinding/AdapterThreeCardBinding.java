/*
 * Binds the adapter_three_card layout: a LinearLayout root with a ConstraintLayout and three
 * numbered sets of CardView, ImageView and TextView among its descendants. bind resolves all ten
 * children in a fixed order: cards first, then the ConstraintLayout, then images, then texts. It
 * returns the object only when none is missing, and otherwise throws with the missing id's name.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterThreeCardBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout. The ten child references below are set once in the
   * constructor and never change.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvCard1;

  @NonNull
  public final CardView cvCard2;

  @NonNull
  public final CardView cvCard3;

  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final ImageView ivCard1;

  @NonNull
  public final ImageView ivCard2;

  @NonNull
  public final ImageView ivCard3;

  @NonNull
  public final TextView tvCard1;

  @NonNull
  public final TextView tvCard2;

  @NonNull
  public final TextView tvCard3;

  /**
   * Parameter order must match the call in bind, because several parameters share a type and a
   * swap would still compile.
   */
  private AdapterThreeCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cvCard1,
      @NonNull CardView cvCard2, @NonNull CardView cvCard3, @NonNull ConstraintLayout flContainer,
      @NonNull ImageView ivCard1, @NonNull ImageView ivCard2, @NonNull ImageView ivCard3,
      @NonNull TextView tvCard1, @NonNull TextView tvCard2, @NonNull TextView tvCard3) {
    this.rootView = rootView;
    this.cvCard1 = cvCard1;
    this.cvCard2 = cvCard2;
    this.cvCard3 = cvCard3;
    this.flContainer = flContainer;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.ivCard3 = ivCard3;
    this.tvCard1 = tvCard1;
    this.tvCard2 = tvCard2;
    this.tvCard3 = tvCard3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterThreeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterThreeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root. The optional attach
    // below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_three_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterThreeCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss. Example: with all cards, fl_container and iv_card_1 present
    // but iv_card_2 absent, id ends as R.id.iv_card_2. The break skips iv_card_3 and the texts,
    // and the exception names iv_card_2.
    missingId: {
      id = R.id.cv_card1;
      CardView cvCard1 = ViewBindings.findChildViewById(rootView, id);
      if (cvCard1 == null) {
        break missingId;
      }

      id = R.id.cv_card2;
      CardView cvCard2 = ViewBindings.findChildViewById(rootView, id);
      if (cvCard2 == null) {
        break missingId;
      }

      id = R.id.cv_card3;
      CardView cvCard3 = ViewBindings.findChildViewById(rootView, id);
      if (cvCard3 == null) {
        break missingId;
      }

      id = R.id.fl_container;
      ConstraintLayout flContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_card_3;
      ImageView ivCard3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard3 == null) {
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

      id = R.id.tv_card_3;
      TextView tvCard3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCard3 == null) {
        break missingId;
      }

      // The root cast follows the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      return new AdapterThreeCardBinding((LinearLayout) rootView, cvCard1, cvCard2, cvCard3,
          flContainer, ivCard1, ivCard2, ivCard3, tvCard1, tvCard2, tvCard3);
    }
    // The message is built from the resource name, so it reads as package:id/name rather than as a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
