/*
 * Binds the adapter_order_inventory_shopping_unit layout, a LinearLayout root, to a remove button,
 * a ConstraintLayout and three text views. Instances are built only through bind. The inflate
 * overloads create the tree from the layout resource, attach it to the parent when asked, and pass
 * the root to bind, which fills the five references in one fixed order. A missing child stops the
 * lookup and raises NullPointerException carrying that child's resource name, so a layout edit
 * that drops or renames an id shows up the first time the binding is built.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterOrderInventoryShoppingUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOrderInventoryRemove;

  @NonNull
  public final ConstraintLayout csContent;

  @NonNull
  public final TextView tvInventoryQualityTitle;

  @NonNull
  public final TextView tvInventoryQuantity;

  @NonNull
  public final TextView tvOrderInventoryItemUnits;

  /**
   * The constructor stores the references exactly as bind found them and creates or changes no
   * view.
   */
  private AdapterOrderInventoryShoppingUnitBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOrderInventoryRemove, @NonNull ConstraintLayout csContent,
      @NonNull TextView tvInventoryQualityTitle, @NonNull TextView tvInventoryQuantity,
      @NonNull TextView tvOrderInventoryItemUnits) {
    this.rootView = rootView;
    this.btnOrderInventoryRemove = btnOrderInventoryRemove;
    this.csContent = csContent;
    this.tvInventoryQualityTitle = tvInventoryQualityTitle;
    this.tvInventoryQuantity = tvInventoryQuantity;
    this.tvOrderInventoryItemUnits = tvOrderInventoryItemUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderInventoryShoppingUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderInventoryShoppingUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Passing false keeps parent for layout params
    // only and leaves attaching to addView below.
    View root = inflater.inflate(R.layout.adapter_order_inventory_shopping_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run btn_order_inventory_remove, cs_content, tv_inventory_quality_title,
   * tv_inventory_quantity, then tv_order_inventory_item_units. If the third is missing, the first
   * two were found and the error names the third.
   */
  @NonNull
  public static AdapterOrderInventoryShoppingUnitBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.btn_order_inventory_remove;
      Button btnOrderInventoryRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderInventoryRemove == null) {
        break missingId;
      }

      id = R.id.cs_content;
      ConstraintLayout csContent = ViewBindings.findChildViewById(rootView, id);
      if (csContent == null) {
        break missingId;
      }

      id = R.id.tv_inventory_quality_title;
      TextView tvInventoryQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInventoryQualityTitle == null) {
        break missingId;
      }

      id = R.id.tv_inventory_quantity;
      TextView tvInventoryQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvInventoryQuantity == null) {
        break missingId;
      }

      id = R.id.tv_order_inventory_item_units;
      TextView tvOrderInventoryItemUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInventoryItemUnits == null) {
        break missingId;
      }

      return new AdapterOrderInventoryShoppingUnitBinding((LinearLayout) rootView,
          btnOrderInventoryRemove, csContent, tvInventoryQualityTitle, tvInventoryQuantity,
          tvOrderInventoryItemUnits);
    }
    // This runs only after a break, when id holds the failed lookup, which getResourceName turns
    // into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
