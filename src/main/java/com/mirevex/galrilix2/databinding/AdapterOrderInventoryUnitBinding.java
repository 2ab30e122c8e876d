/*
 * Binds the adapter_order_inventory_unit layout, a ConstraintLayout root, to two text views, a
 * name and a title. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves both children by id and builds the binding only when both exist.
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

public final class AdapterOrderInventoryUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOrderInventoryItemName;

  @NonNull
  public final TextView tvOrderInventoryItemTitle;

  /**
   * The constructor is private and only bind calls it, after checking that both text views are
   * non-null.
   */
  private AdapterOrderInventoryUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOrderInventoryItemName, @NonNull TextView tvOrderInventoryItemTitle) {
    this.rootView = rootView;
    this.tvOrderInventoryItemName = tvOrderInventoryItemName;
    this.tvOrderInventoryItemTitle = tvOrderInventoryItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderInventoryUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderInventoryUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_inventory_unit, parent, false);
    // The inflater was told not to attach, so this is the only place the root joins parent. A null
    // parent with a true flag throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderInventoryUnitBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the block to report its resource name.
    int id;
    // Name is checked before title, so if only the title is missing, id holds
    // tv_order_inventory_item_title when the block is left.
    missingId: {
      id = R.id.tv_order_inventory_item_name;
      TextView tvOrderInventoryItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInventoryItemName == null) {
        break missingId;
      }

      id = R.id.tv_order_inventory_item_title;
      TextView tvOrderInventoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInventoryItemTitle == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a ConstraintLayout, even though both
      // children were found.
      return new AdapterOrderInventoryUnitBinding((ConstraintLayout) rootView,
          tvOrderInventoryItemName, tvOrderInventoryItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
