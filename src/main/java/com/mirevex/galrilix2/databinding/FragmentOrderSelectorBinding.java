/*
 * Holds the views of the fragment_order_selector layout: a CoordinatorLayout root and many named
 * children, among them a toolbar and app bar, minus, plus and next buttons, an order-number
 * EditText, several LinearLayout containers, booking texts and a mask view. Each inflate overload
 * creates the tree from that layout resource, attaches it to a parent only when asked, and hands
 * the root to bind. bind resolves the children in a fixed sequence and constructs the binding only
 * after every one is found. The first id that yields null ends the sequence and is reported
 * through a NullPointerException that carries the id's resource name. No field is ever reassigned,
 * so the binding keeps pointing at the views it was built from.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

/**
 * The root is typed as CoordinatorLayout rather than LinearLayout as in the receipt bindings, so
 * bind casts to that type.
 */
public final class FragmentOrderSelectorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the androidx appcompat Toolbar, so the layout must use that class for this id; a
   * framework Toolbar would not match the field type.
   */
  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarTitleNoArrow;

  /**
   * The field type is the Material Components AppBarLayout, so the view with id appbar must be
   * that class or a subclass.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageButton btnStoreOrderMinus;

  @NonNull
  public final Button btnStoreOrderNext;

  @NonNull
  public final ImageButton btnStoreOrderPlus;

  /**
   * The field type is ConstraintLayout, so the view with this id must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout csStoreDetailBooking;

  /**
   * The field type is EditText, so the view with this id must be an EditText.
   */
  @NonNull
  public final EditText etStoreOrderNumber;

  @NonNull
  public final LinearLayout llStoreDetailBooking;

  @NonNull
  public final LinearLayout llStoreSelectorBranchContainer;

  @NonNull
  public final LinearLayout llStoreSelectorBranchProductContainer;

  @NonNull
  public final LinearLayout llStoreSelectorPaymentContainer;

  @NonNull
  public final ImageView storeImg;

  @NonNull
  public final TextView tvBookingDate;

  @NonNull
  public final TextView tvBookingNotice;

  @NonNull
  public final TextView tvBookingTitle;

  @NonNull
  public final TextView tvMarketPickupNum;

  @NonNull
  public final TextView tvStoreOrderArpuMsg;

  @NonNull
  public final TextView tvStoreOrderBankPolicy;

  @NonNull
  public final TextView tvStoreOrderBranchName;

  @NonNull
  public final TextView tvStoreOrderBranchProductName;

  @NonNull
  public final TextView tvStoreOrderProduct;

  @NonNull
  public final TextView tvStoreOrderTotal;

  /**
   * Declared as plain View, so this id can be any view type and its lookup cannot fail with a
   * ClassCastException.
   */
  @NonNull
  public final View viewStoreDetailBookingMask;

  /**
   * Argument order matches the lookup order in bind; bind passes the already-resolved, non-null
   * views straight in.
   */
  private FragmentOrderSelectorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar actionbar, @NonNull TextView actionbarTitleNoArrow,
      @NonNull AppBarLayout appbar, @NonNull ImageButton btnStoreOrderMinus,
      @NonNull Button btnStoreOrderNext, @NonNull ImageButton btnStoreOrderPlus,
      @NonNull ConstraintLayout csStoreDetailBooking, @NonNull EditText etStoreOrderNumber,
      @NonNull LinearLayout llStoreDetailBooking,
      @NonNull LinearLayout llStoreSelectorBranchContainer,
      @NonNull LinearLayout llStoreSelectorBranchProductContainer,
      @NonNull LinearLayout llStoreSelectorPaymentContainer, @NonNull ImageView storeImg,
      @NonNull TextView tvBookingDate, @NonNull TextView tvBookingNotice,
      @NonNull TextView tvBookingTitle, @NonNull TextView tvMarketPickupNum,
      @NonNull TextView tvStoreOrderArpuMsg, @NonNull TextView tvStoreOrderBankPolicy,
      @NonNull TextView tvStoreOrderBranchName, @NonNull TextView tvStoreOrderBranchProductName,
      @NonNull TextView tvStoreOrderProduct, @NonNull TextView tvStoreOrderTotal,
      @NonNull View viewStoreDetailBookingMask) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appbar = appbar;
    this.btnStoreOrderMinus = btnStoreOrderMinus;
    this.btnStoreOrderNext = btnStoreOrderNext;
    this.btnStoreOrderPlus = btnStoreOrderPlus;
    this.csStoreDetailBooking = csStoreDetailBooking;
    this.etStoreOrderNumber = etStoreOrderNumber;
    this.llStoreDetailBooking = llStoreDetailBooking;
    this.llStoreSelectorBranchContainer = llStoreSelectorBranchContainer;
    this.llStoreSelectorBranchProductContainer = llStoreSelectorBranchProductContainer;
    this.llStoreSelectorPaymentContainer = llStoreSelectorPaymentContainer;
    this.storeImg = storeImg;
    this.tvBookingDate = tvBookingDate;
    this.tvBookingNotice = tvBookingNotice;
    this.tvBookingTitle = tvBookingTitle;
    this.tvMarketPickupNum = tvMarketPickupNum;
    this.tvStoreOrderArpuMsg = tvStoreOrderArpuMsg;
    this.tvStoreOrderBankPolicy = tvStoreOrderBankPolicy;
    this.tvStoreOrderBranchName = tvStoreOrderBranchName;
    this.tvStoreOrderBranchProductName = tvStoreOrderBranchProductName;
    this.tvStoreOrderProduct = tvStoreOrderProduct;
    this.tvStoreOrderTotal = tvStoreOrderTotal;
    this.viewStoreDetailBookingMask = viewStoreDetailBookingMask;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The returned CoordinatorLayout is the same object bind received and cast, not a new view.
    return rootView;
  }

  @NonNull
  public static FragmentOrderSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created without layout params from its XML attributes and is
    // not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself because the third argument is false; a non-null
    // parent still provides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_order_selector, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every break in this block jumps past the return, to the lines after the block, with id left
    // at the lookup that failed.
    missingId: {
      id = R.id.actionbar;
      // findChildViewById returns a generic type, so if the view with this id is not a Toolbar,
      // the assignment throws ClassCastException instead of returning null; the null check only
      // catches an absent id.
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.actionbar_title_no_arrow;
      TextView actionbarTitleNoArrow = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleNoArrow == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_store_order_minus;
      ImageButton btnStoreOrderMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreOrderMinus == null) {
        break missingId;
      }

      id = R.id.btn_store_order_next;
      Button btnStoreOrderNext = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreOrderNext == null) {
        break missingId;
      }

      id = R.id.btn_store_order_plus;
      ImageButton btnStoreOrderPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreOrderPlus == null) {
        break missingId;
      }

      id = R.id.cs_store_detail_booking;
      ConstraintLayout csStoreDetailBooking = ViewBindings.findChildViewById(rootView, id);
      if (csStoreDetailBooking == null) {
        break missingId;
      }

      id = R.id.et_store_order_number;
      // Because the field is an EditText, a layout that puts a plain TextView at this id fails
      // with ClassCastException here, not with the missing-view exception.
      EditText etStoreOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (etStoreOrderNumber == null) {
        break missingId;
      }

      id = R.id.ll_store_detail_booking;
      LinearLayout llStoreDetailBooking = ViewBindings.findChildViewById(rootView, id);
      if (llStoreDetailBooking == null) {
        break missingId;
      }

      id = R.id.ll_store_selector_branch_container;
      LinearLayout llStoreSelectorBranchContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStoreSelectorBranchContainer == null) {
        break missingId;
      }

      id = R.id.ll_store_selector_branch_product_container;
      LinearLayout llStoreSelectorBranchProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStoreSelectorBranchProductContainer == null) {
        break missingId;
      }

      id = R.id.ll_store_selector_payment_container;
      LinearLayout llStoreSelectorPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStoreSelectorPaymentContainer == null) {
        break missingId;
      }

      id = R.id.store_img;
      ImageView storeImg = ViewBindings.findChildViewById(rootView, id);
      if (storeImg == null) {
        break missingId;
      }

      id = R.id.tv_booking_date;
      TextView tvBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingDate == null) {
        break missingId;
      }

      id = R.id.tv_booking_notice;
      TextView tvBookingNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingNotice == null) {
        break missingId;
      }

      id = R.id.tv_booking_title;
      TextView tvBookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTitle == null) {
        break missingId;
      }

      id = R.id.tv_market_pickup_num;
      TextView tvMarketPickupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPickupNum == null) {
        break missingId;
      }

      id = R.id.tv_store_order_arpu_msg;
      TextView tvStoreOrderArpuMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrderArpuMsg == null) {
        break missingId;
      }

      id = R.id.tv_store_order_bank_policy;
      TextView tvStoreOrderBankPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrderBankPolicy == null) {
        break missingId;
      }

      id = R.id.tv_store_order_branch_name;
      TextView tvStoreOrderBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrderBranchName == null) {
        break missingId;
      }

      id = R.id.tv_store_order_branch_product_name;
      TextView tvStoreOrderBranchProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrderBranchProductName == null) {
        break missingId;
      }

      id = R.id.tv_store_order_product;
      TextView tvStoreOrderProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrderProduct == null) {
        break missingId;
      }

      id = R.id.tv_store_order_total;
      TextView tvStoreOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrderTotal == null) {
        break missingId;
      }

      id = R.id.view_store_detail_booking_mask;
      // Because the target is View, this lookup can only fail by being absent, never by having the
      // wrong type.
      View viewStoreDetailBookingMask = ViewBindings.findChildViewById(rootView, id);
      if (viewStoreDetailBookingMask == null) {
        break missingId;
      }

      // Reached only after all lookups returned non-null; the root must be a CoordinatorLayout or
      // this cast throws ClassCastException.
      return new FragmentOrderSelectorBinding((CoordinatorLayout) rootView, actionbar,
          actionbarTitleNoArrow, appbar, btnStoreOrderMinus, btnStoreOrderNext, btnStoreOrderPlus,
          csStoreDetailBooking, etStoreOrderNumber, llStoreDetailBooking,
          llStoreSelectorBranchContainer, llStoreSelectorBranchProductContainer,
          llStoreSelectorPaymentContainer, storeImg, tvBookingDate, tvBookingNotice, tvBookingTitle,
          tvMarketPickupNum, tvStoreOrderArpuMsg, tvStoreOrderBankPolicy, tvStoreOrderBranchName,
          tvStoreOrderBranchProductName, tvStoreOrderProduct, tvStoreOrderTotal,
          viewStoreDetailBookingMask);
    }
    // For example, a missing et_store_order_number is reported as "Missing required view with ID:
    // com.mirevex.galrilix2:id/et_store_order_number".
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name after the fixed prefix, producing the message shown in the
    // comment above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
