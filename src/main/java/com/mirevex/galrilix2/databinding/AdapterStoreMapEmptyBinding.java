/*
 * Binds the adapter_store_map_empty layout, a ConstraintLayout root with one image view and two
 * text views. inflate builds the view and hands it to bind, which resolves each child by ID in a
 * fixed order. It either returns the binding or throws NullPointerException naming the first
 * absent ID.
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

public final class AdapterStoreMapEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResultEmpty;

  @NonNull
  public final TextView tvResultEmpty;

  @NonNull
  public final TextView tvResultTitle;

  private AdapterStoreMapEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivResultEmpty, @NonNull TextView tvResultEmpty,
      @NonNull TextView tvResultTitle) {
    this.rootView = rootView;
    this.ivResultEmpty = ivResultEmpty;
    this.tvResultEmpty = tvResultEmpty;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoreMapEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreMapEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps root as the layout's own root; with
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_store_map_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStoreMapEmptyBinding bind(@NonNull View rootView) {
    int id;
    // If tv_result_empty is absent, for example, control leaves here with id set to
    // R.id.tv_result_empty, and the lookup of tv_result_title never runs.
    missingId: {
      id = R.id.iv_result_empty;
      ImageView ivResultEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivResultEmpty == null) {
        break missingId;
      }

      id = R.id.tv_result_empty;
      TextView tvResultEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvResultEmpty == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three children are found, so a wrong root
      // type surfaces as ClassCastException here.
      return new AdapterStoreMapEmptyBinding((ConstraintLayout) rootView, ivResultEmpty,
          tvResultEmpty, tvResultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
