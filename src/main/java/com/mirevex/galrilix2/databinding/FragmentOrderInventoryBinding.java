/*
 * Binds the tree of R.layout.fragment_order_inventory: a ConstraintLayout root holding a Toolbar,
 * a Button, an ImageView, a LinearLayout, a RecyclerView and two TextViews, each exposed as a
 * public final non-null field. inflate inflates the layout without attaching it, adds the root to
 * the parent if asked, and then passes the tree to bind. bind looks up each child by id in a fixed
 * order. It then either builds the instance through the private constructor or throws a
 * NullPointerException naming the first id it did not find.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentOrderInventoryBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout. bind's final cast makes a root
   * of any other type fail with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final Button btnStoreOrderNext;

  @NonNull
  public final ImageView ivInventoryTips;

  @NonNull
  public final LinearLayout llStoreSelectorPaymentContainer;

  @NonNull
  public final RecyclerView rvInventory;

  @NonNull
  public final TextView tvInventoryPageTitle;

  @NonNull
  public final TextView tvStoreOrderBankPolicy;

  private FragmentOrderInventoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull Button btnStoreOrderNext,
      @NonNull ImageView ivInventoryTips, @NonNull LinearLayout llStoreSelectorPaymentContainer,
      @NonNull RecyclerView rvInventory, @NonNull TextView tvInventoryPageTitle,
      @NonNull TextView tvStoreOrderBankPolicy) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnStoreOrderNext = btnStoreOrderNext;
    this.ivInventoryTips = ivInventoryTips;
    this.llStoreSelectorPaymentContainer = llStoreSelectorPaymentContainer;
    this.rvInventory = rvInventory;
    this.tvInventoryPageTitle = tvInventoryPageTitle;
    this.tvStoreOrderBankPolicy = tvStoreOrderBankPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below gives one path for both attach choices. An
    // attachToParent of true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_order_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderInventoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById is generic, so each assignment carries an implicit cast. A view with
      // this id but a different class throws ClassCastException instead of reaching the
      // missing-view branch.
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, R.id.actionbar);
      // Checks run in field order and stop at the first failure. If both btn_store_order_next and
      // rv_inventory are absent, only btn_store_order_next is reported.
      if (actionbar == null) {
        id = R.id.actionbar;
        break missingId;
      }

      Button btnStoreOrderNext = ViewBindings.findChildViewById(rootView, R.id.btn_store_order_next);
      if (btnStoreOrderNext == null) {
        id = R.id.btn_store_order_next;
        break missingId;
      }

      ImageView ivInventoryTips = ViewBindings.findChildViewById(rootView, R.id.iv_inventory_tips);
      if (ivInventoryTips == null) {
        id = R.id.iv_inventory_tips;
        break missingId;
      }

      LinearLayout llStoreSelectorPaymentContainer = ViewBindings.findChildViewById(rootView, R.id.ll_store_selector_payment_container);
      if (llStoreSelectorPaymentContainer == null) {
        id = R.id.ll_store_selector_payment_container;
        break missingId;
      }

      RecyclerView rvInventory = ViewBindings.findChildViewById(rootView, R.id.rv_inventory);
      if (rvInventory == null) {
        id = R.id.rv_inventory;
        break missingId;
      }

      TextView tvInventoryPageTitle = ViewBindings.findChildViewById(rootView, R.id.tv_inventory_page_title);
      if (tvInventoryPageTitle == null) {
        id = R.id.tv_inventory_page_title;
        break missingId;
      }

      TextView tvStoreOrderBankPolicy = ViewBindings.findChildViewById(rootView, R.id.tv_store_order_bank_policy);
      if (tvStoreOrderBankPolicy == null) {
        id = R.id.tv_store_order_bank_policy;
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which is what backs the NonNull
      // annotations on every field.
      return new FragmentOrderInventoryBinding((ConstraintLayout) rootView, actionbar,
          btnStoreOrderNext, ivInventoryTips, llStoreSelectorPaymentContainer, rvInventory,
          tvInventoryPageTitle, tvStoreOrderBankPolicy);
    }
    // Every break sets id just before it, so the name resolved here is always the id whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
