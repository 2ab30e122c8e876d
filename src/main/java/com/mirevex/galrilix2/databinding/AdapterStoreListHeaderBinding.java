/*
 * Binds the adapter_store_list_header layout, whose ConstraintLayout root is itself exposed as
 * csHeader, alongside an arrow image and two text views found by ID. Views come from inflate,
 * which always ends in bind, or from an existing root handed straight to bind. A missing child
 * raises NullPointerException naming its ID.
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

public final class AdapterStoreListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout csHeader;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvMsg;

  private AdapterStoreListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csHeader, @NonNull ImageView ivArrow, @NonNull TextView tvAction,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.csHeader = csHeader;
    this.ivArrow = ivArrow;
    this.tvAction = tvAction;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoreListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the header root and never parent.
    View root = inflater.inflate(R.layout.adapter_store_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStoreListHeaderBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout fails at once
    // with ClassCastException; it is taken directly rather than searched for, because
    // findChildViewById only looks below the root.
    ConstraintLayout csHeader = (ConstraintLayout) rootView;

    int id;
    // Lookups run iv_arrow, tv_action, tv_msg; id keeps the first missing one for the message
    // below.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new AdapterStoreListHeaderBinding((ConstraintLayout) rootView, csHeader, ivArrow,
          tvAction, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
