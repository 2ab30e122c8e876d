/*
 * Connects an OrderSelectorFragment to its inflated layout. The constructor looks up each required
 * view by resource id in the source view and stores it in the fragment's fields. It also attaches
 * debounced click listeners that forward four taps (branch name, next, sub-product, booking date)
 * to methods on the fragment. The four clickable views are also kept in this object's own fields
 * so that unbind can later detach their listeners. Binding must happen after the layout exists,
 * and unbind may run only once: it nulls every fragment field set here and then clears the
 * listeners.
 */
package com.galrilix.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

/**
 * Holds the fragment and the clickable views between binding and unbinding; a null target marks
 * the bindings as already cleared.
 */
public class OrderSelectorFragment_ViewBinding implements Unbinder {
  public OrderSelectorFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view. nextView,
   * subProductView and bookingDateView serve the same purpose for their views.
   */
  public View branchNameView;

  public View nextView;

  public View subProductView;

  public View bookingDateView;

  public OrderSelectorFragment_ViewBinding(final OrderSelectorFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception whose message includes the quoted field description
    // if the id is absent from source. A layout missing any of these views therefore stops binding
    // partway, and the fields assigned before it stay set.
    target.actionbarTitleNoArrow = Utils.findRequiredViewAsType(source, R.id.actionbar_title_no_arrow, "field 'actionbarTitleNoArrow'", TextView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.storeImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'storeImg'", ImageView.class);
    target.spotName = Utils.findRequiredViewAsType(source, R.id.spot_name, "field 'spotName'", TextView.class);
    target.slash = Utils.findRequiredViewAsType(source, R.id.slash, "field 'slash'", TextView.class);
    target.extraLabels = Utils.findRequiredViewAsType(source, R.id.extra_labels, "field 'extraLabels'", TextView.class);
    target.labelContainer = Utils.findRequiredViewAsType(source, R.id.label_container, "field 'labelContainer'", LinearLayout.class);
    // For clickable views, the lookup and the cast are split. The untyped view is found once, cast
    // into the fragment field, then reused to attach the listener and saved in branchNameView.
    view = Utils.findRequiredView(source, R.id.tv_store_order_branch_name, "field 'tvStoreOrderBranchName' and method 'onBranchSelectorClick'");
    target.tvStoreOrderBranchName = Utils.castView(view, R.id.tv_store_order_branch_name, "field 'tvStoreOrderBranchName'", TextView.class);
    branchNameView = view;
    // The debouncing listener ignores a tap that arrives while a previous tap is still being
    // debounced, so a quick double tap calls onBranchSelectorClick once. The anonymous class
    // captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBranchSelectorClick();
      }
    });
    target.btnStoreOrderMinus = Utils.findRequiredViewAsType(source, R.id.btn_store_order_minus, "field 'btnStoreOrderMinus'", ImageButton.class);
    target.btnStoreOrderPlus = Utils.findRequiredViewAsType(source, R.id.btn_store_order_plus, "field 'btnStoreOrderPlus'", ImageButton.class);
    target.tvStoreOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_store_order_total, "field 'tvStoreOrderTotal'", TextView.class);
    target.tvStoreOrderBankPolicy = Utils.findRequiredViewAsType(source, R.id.tv_store_order_bank_policy, "field 'tvStoreOrderBankPolicy'", TextView.class);
    // Follows the same pattern as the branch name: the next button is stored both in the fragment
    // and in nextView, and each accepted tap calls onNextClick.
    view = Utils.findRequiredView(source, R.id.btn_store_order_next, "field 'btnStoreOrderNext' and method 'onNextClick'");
    target.btnStoreOrderNext = Utils.castView(view, R.id.btn_store_order_next, "field 'btnStoreOrderNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.tvStoreOrderProduct = Utils.findRequiredViewAsType(source, R.id.tv_store_order_product, "field 'tvStoreOrderProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_store_order_branch_product_name, "field 'tvStoreOrderBranchProductName' and method 'onSubProductClick'");
    target.tvStoreOrderBranchProductName = Utils.castView(view, R.id.tv_store_order_branch_product_name, "field 'tvStoreOrderBranchProductName'", TextView.class);
    subProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubProductClick();
      }
    });
    target.llStoreSelectorBranchProductContainer = Utils.findRequiredViewAsType(source, R.id.ll_store_selector_branch_product_container, "field 'llStoreSelectorBranchProductContainer'", LinearLayout.class);
    target.llStoreSelectorBranchContainer = Utils.findRequiredViewAsType(source, R.id.ll_store_selector_branch_container, "field 'llStoreSelectorBranchContainer'", LinearLayout.class);
    target.llStoreSelectorPaymentContainer = Utils.findRequiredViewAsType(source, R.id.ll_store_selector_payment_container, "field 'llStoreSelectorPaymentContainer'", LinearLayout.class);
    target.fastShipping = Utils.findRequiredViewAsType(source, R.id.fast_shipping, "field 'fastShipping'", TextView.class);
    target.etStoreOrderNumber = Utils.findRequiredViewAsType(source, R.id.et_store_order_number, "field 'etStoreOrderNumber'", EditText.class);
    target.tvMarketPickupNum = Utils.findRequiredViewAsType(source, R.id.tv_market_pickup_num, "field 'tvMarketPickupNum'", TextView.class);
    target.llBooking = Utils.findRequiredViewAsType(source, R.id.cs_store_detail_booking, "field 'llBooking'", ConstraintLayout.class);
    // Unlike the other views, this one is bound as a plain View with no class check.
    target.viewBookingMask = Utils.findRequiredView(source, R.id.view_store_detail_booking_mask, "field 'viewBookingMask'");
    // Follows the same clickable pattern: the view is kept in bookingDateView and its taps are
    // forwarded to onBookingSelectorClick.
    view = Utils.findRequiredView(source, R.id.tv_booking_date, "field 'tvBookingDate' and method 'onBookingSelectorClick'");
    target.tvBookingDate = Utils.castView(view, R.id.tv_booking_date, "field 'tvBookingDate'", TextView.class);
    bookingDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookingSelectorClick();
      }
    });
    target.tvArpuMsg = Utils.findRequiredViewAsType(source, R.id.tv_store_order_arpu_msg, "field 'tvArpuMsg'", TextView.class);
    target.tvBookingNotice = Utils.findRequiredViewAsType(source, R.id.tv_booking_notice, "field 'tvBookingNotice'", TextView.class);
    target.tvBookingTitle = Utils.findRequiredViewAsType(source, R.id.tv_booking_title, "field 'tvBookingTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be cleared before the fragment's views are
    // released; a second call then sees null and throws.
    OrderSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before anything else, another unbind call is rejected even if a
    // later step in this one fails.
    this.target = null;

    // Nulls every view field that the constructor set, so the fragment no longer holds references
    // into the view hierarchy.
    target.actionbarTitleNoArrow = null;
    target.actionbar = null;
    target.appbar = null;
    target.storeImg = null;
    target.spotName = null;
    target.slash = null;
    target.extraLabels = null;
    target.labelContainer = null;
    target.tvStoreOrderBranchName = null;
    target.btnStoreOrderMinus = null;
    target.btnStoreOrderPlus = null;
    target.tvStoreOrderTotal = null;
    target.tvStoreOrderBankPolicy = null;
    target.btnStoreOrderNext = null;
    target.tvStoreOrderProduct = null;
    target.tvStoreOrderBranchProductName = null;
    target.llStoreSelectorBranchProductContainer = null;
    target.llStoreSelectorBranchContainer = null;
    target.llStoreSelectorPaymentContainer = null;
    target.fastShipping = null;
    target.etStoreOrderNumber = null;
    target.tvMarketPickupNum = null;
    target.llBooking = null;
    target.viewBookingMask = null;
    target.tvBookingDate = null;
    target.tvArpuMsg = null;
    target.tvBookingNotice = null;
    target.tvBookingTitle = null;

    // Detaching the listeners drops the anonymous listeners, each of which holds the fragment. The
    // saved view fields are read here without a null check, so unbind relies on the constructor
    // having finished.
    branchNameView.setOnClickListener(null);
    branchNameView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    subProductView.setOnClickListener(null);
    subProductView = null;
    bookingDateView.setOnClickListener(null);
    bookingDateView = null;
  }
}
