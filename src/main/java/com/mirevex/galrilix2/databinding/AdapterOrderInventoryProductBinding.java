/*
 * Binds the adapter_order_inventory_product layout, whose root is a ConstraintLayout, to an arrow
 * image and two text views. The inflate overloads and bind share one path: inflate creates the
 * tree and attaches it if asked. bind then resolves the three children by id and either returns a
 * binding or throws, naming the first id it could not find.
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

public final class AdapterOrderInventoryProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInventoryArrow;

  @NonNull
  public final TextView tvInventoryItemContent;

  @NonNull
  public final TextView tvOrderInventoryItemTitle;

  private AdapterOrderInventoryProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInventoryArrow, @NonNull TextView tvInventoryItemContent,
      @NonNull TextView tvOrderInventoryItemTitle) {
    this.rootView = rootView;
    this.ivInventoryArrow = ivInventoryArrow;
    this.tvInventoryItemContent = tvInventoryItemContent;
    this.tvOrderInventoryItemTitle = tvOrderInventoryItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderInventoryProductBinding inflate(@NonNull LayoutInflater inflater) {
    // This works like the three-argument form with no parent and no attach, so the returned root
    // is detached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderInventoryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_inventory_product, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderInventoryProductBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.iv_inventory_arrow;
      ImageView ivInventoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInventoryArrow == null) {
        break missingId;
      }

      id = R.id.tv_inventory_item_content;
      TextView tvInventoryItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInventoryItemContent == null) {
        break missingId;
      }

      id = R.id.tv_order_inventory_item_title;
      TextView tvOrderInventoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInventoryItemTitle == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass, and a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new AdapterOrderInventoryProductBinding((ConstraintLayout) rootView,
          ivInventoryArrow, tvInventoryItemContent, tvOrderInventoryItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
