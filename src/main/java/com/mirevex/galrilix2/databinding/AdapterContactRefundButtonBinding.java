/*
 * Exposes the views of one inflated row layout as typed final fields, so callers skip their own
 * view lookups. Both inflate methods end in bind, and bind can also be handed a root that was
 * inflated elsewhere. bind looks up four child views by ID in a fixed order and builds an instance
 * only when every one is found. If any is missing it throws, so a returned binding never holds a
 * null field. The root and child references are set once and never reassigned.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterContactRefundButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvContactGalrilix;

  @NonNull
  public final TextView tvOrderCancel;

  @NonNull
  public final TextView tvRefund;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private AdapterContactRefundButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView tvContactGalrilix,
      @NonNull TextView tvOrderCancel, @NonNull TextView tvRefund) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvContactGalrilix = tvContactGalrilix;
    this.tvOrderCancel = tvOrderCancel;
    this.tvRefund = tvRefund;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterContactRefundButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout parameters for the root from a parent,
    // so the root's layout attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterContactRefundButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind needs the root. Passing the parent still lets the
    // root's layout parameters be made for that parent's type.
    View root = inflater.inflate(R.layout.adapter_contact_refund_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterContactRefundButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_contact_galrilix;
      TextView tvContactGalrilix = ViewBindings.findChildViewById(rootView, id);
      if (tvContactGalrilix == null) {
        break missingId;
      }

      id = R.id.tv_order_cancel;
      TextView tvOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancel == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new AdapterContactRefundButtonBinding((ConstraintLayout) rootView, guideline,
          tvContactGalrilix, tvOrderCancel, tvRefund);
    }
    // Example: if the guideline is found but tv_contact_galrilix is not, id still holds that
    // second ID, so the message names it and the last two views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
