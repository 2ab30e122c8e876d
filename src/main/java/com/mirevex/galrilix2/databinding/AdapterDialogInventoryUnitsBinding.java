/*
 * Binds the adapter_dialog_inventory_units layout to typed fields: a ConstraintLayout root, also
 * exposed as csSelectorSingleContainer, plus a RadioButton and a TextView found below it. Both
 * inflate methods end in bind, which casts the root, looks up the two children by id and throws,
 * naming the first one missing.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterDialogInventoryUnitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csSelectorSingleContainer;

  @NonNull
  public final RadioButton rbSelectorSingle;

  @NonNull
  public final TextView tvSelectorSingleTitle;

  private AdapterDialogInventoryUnitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csSelectorSingleContainer, @NonNull RadioButton rbSelectorSingle,
      @NonNull TextView tvSelectorSingleTitle) {
    this.rootView = rootView;
    this.csSelectorSingleContainer = csSelectorSingleContainer;
    this.rbSelectorSingle = rbSelectorSingle;
    this.tvSelectorSingleTitle = tvSelectorSingleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDialogInventoryUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form called with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDialogInventoryUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below. A true attachToParent with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_dialog_inventory_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDialogInventoryUnitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The container is the root itself, so it is cast before any id is recorded. A root that is
      // not a ConstraintLayout throws a ClassCastException here, before either lookup runs.
      ConstraintLayout csSelectorSingleContainer = (ConstraintLayout) rootView;

      id = R.id.rb_selector_single;
      RadioButton rbSelectorSingle = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectorSingle == null) {
        break missingId;
      }

      id = R.id.tv_selector_single_title;
      TextView tvSelectorSingleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectorSingleTitle == null) {
        break missingId;
      }

      return new AdapterDialogInventoryUnitsBinding((ConstraintLayout) rootView,
          csSelectorSingleContainer, rbSelectorSingle, tvSelectorSingleTitle);
    }
    // Reached only through a break. id names whichever lookup returned null, and the radio button
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
