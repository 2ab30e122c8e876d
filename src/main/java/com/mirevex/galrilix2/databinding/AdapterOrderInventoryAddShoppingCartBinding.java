/*
 * Binds the adapter_order_inventory_add_shopping_cart layout to nine typed view references: a
 * LinearLayout root, two image buttons, a button, a ConstraintLayout, an edit text and three text
 * views. Both inflate overloads end in bind. bind looks up every child by id and builds an
 * instance only when all eight are found; otherwise it throws. The references are final and set
 * once in the private constructor, so a binding always describes the one view tree it was built
 * from.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterOrderInventoryAddShoppingCartBinding implements ViewBinding {
  /**
   * This holds the same view that bind received, cast to LinearLayout, and getRoot hands it back
   * so callers can reach the whole inflated tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnInventoryMinus;

  @NonNull
  public final ImageButton btnInventoryPlus;

  @NonNull
  public final Button btnOrderInventoryAddCart;

  @NonNull
  public final ConstraintLayout csRemark;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView tvInventoryCount;

  @NonNull
  public final TextView tvOrderInventoryItemTitle;

  @NonNull
  public final TextView tvRemarkTitle;

  /**
   * The constructor is private so that bind is the only way in, and by the time it runs every
   * argument has already passed a null check.
   */
  private AdapterOrderInventoryAddShoppingCartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnInventoryMinus, @NonNull ImageButton btnInventoryPlus,
      @NonNull Button btnOrderInventoryAddCart, @NonNull ConstraintLayout csRemark,
      @NonNull EditText etRemark, @NonNull TextView tvInventoryCount,
      @NonNull TextView tvOrderInventoryItemTitle, @NonNull TextView tvRemarkTitle) {
    this.rootView = rootView;
    this.btnInventoryMinus = btnInventoryMinus;
    this.btnInventoryPlus = btnInventoryPlus;
    this.btnOrderInventoryAddCart = btnOrderInventoryAddCart;
    this.csRemark = csRemark;
    this.etRemark = etRemark;
    this.tvInventoryCount = tvInventoryCount;
    this.tvOrderInventoryItemTitle = tvOrderInventoryItemTitle;
    this.tvRemarkTitle = tvRemarkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderInventoryAddShoppingCartBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attach, so the root gets no layout params from a
    // parent until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderInventoryAddShoppingCartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root here. Any attach happens just below.
    View root = inflater.inflate(R.layout.adapter_order_inventory_add_shopping_cart, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing child throws while the root already sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static AdapterOrderInventoryAddShoppingCartBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.btn_inventory_minus;
      ImageButton btnInventoryMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnInventoryMinus == null) {
        break missingId;
      }

      id = R.id.btn_inventory_plus;
      ImageButton btnInventoryPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnInventoryPlus == null) {
        break missingId;
      }

      id = R.id.btn_order_inventory_add_cart;
      Button btnOrderInventoryAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderInventoryAddCart == null) {
        break missingId;
      }

      id = R.id.cs_remark;
      ConstraintLayout csRemark = ViewBindings.findChildViewById(rootView, id);
      if (csRemark == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.tv_inventory_count;
      TextView tvInventoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInventoryCount == null) {
        break missingId;
      }

      id = R.id.tv_order_inventory_item_title;
      TextView tvOrderInventoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInventoryItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_remark_title;
      TextView tvRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeeded, and the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new AdapterOrderInventoryAddShoppingCartBinding((LinearLayout) rootView,
          btnInventoryMinus, btnInventoryPlus, btnOrderInventoryAddCart, csRemark, etRemark,
          tvInventoryCount, tvOrderInventoryItemTitle, tvRemarkTitle);
    }
    // id still holds the lookup that failed, because each step sets it before searching. For
    // example, if et_remark is absent, the four ids before it were found and the message ends in
    // :id/et_remark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
