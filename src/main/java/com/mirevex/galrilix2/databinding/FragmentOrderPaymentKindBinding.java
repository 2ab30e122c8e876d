/*
 * Binds the views of the fragment_order_payment_kind layout to typed fields. Callers either
 * inflate the layout with one of the two inflate methods or pass an already inflated root to bind,
 * and both inflate paths end in bind. bind finds ten child views by ID and hands them, with the
 * root, to the private constructor. A returned instance therefore holds non-null references to all
 * ten, set once in final fields. A missing ID makes bind throw rather than return a partial
 * binding.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentOrderPaymentKindBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to LinearLayout, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout csStoreDetailBooking;

  @NonNull
  public final LinearLayout llMajiCouponContainer;

  @NonNull
  public final LinearLayout llOrderPaymentCreditcard;

  @NonNull
  public final LinearLayout llOrderPaymentReceiptContainer;

  @NonNull
  public final TextView tvOrderPaymentDiscount;

  @NonNull
  public final TextView tvOrderPaymentDonate;

  @NonNull
  public final TextView tvOrderPaymentKind;

  @NonNull
  public final TextView tvOrderPaymentReceiptTitle;

  @NonNull
  public final TextView tvTravelVoucher;

  @NonNull
  public final View viewTravelVoucherMask;

  private FragmentOrderPaymentKindBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout csStoreDetailBooking, @NonNull LinearLayout llMajiCouponContainer,
      @NonNull LinearLayout llOrderPaymentCreditcard,
      @NonNull LinearLayout llOrderPaymentReceiptContainer,
      @NonNull TextView tvOrderPaymentDiscount, @NonNull TextView tvOrderPaymentDonate,
      @NonNull TextView tvOrderPaymentKind, @NonNull TextView tvOrderPaymentReceiptTitle,
      @NonNull TextView tvTravelVoucher, @NonNull View viewTravelVoucherMask) {
    this.rootView = rootView;
    this.csStoreDetailBooking = csStoreDetailBooking;
    this.llMajiCouponContainer = llMajiCouponContainer;
    this.llOrderPaymentCreditcard = llOrderPaymentCreditcard;
    this.llOrderPaymentReceiptContainer = llOrderPaymentReceiptContainer;
    this.tvOrderPaymentDiscount = tvOrderPaymentDiscount;
    this.tvOrderPaymentDonate = tvOrderPaymentDonate;
    this.tvOrderPaymentKind = tvOrderPaymentKind;
    this.tvOrderPaymentReceiptTitle = tvOrderPaymentReceiptTitle;
    this.tvTravelVoucher = tvTravelVoucher;
    this.viewTravelVoucherMask = viewTravelVoucherMask;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static FragmentOrderPaymentKindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderPaymentKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root;
    // attachToRoot is always false here, and any attaching is done below by hand.
    View root = inflater.inflate(R.layout.fragment_order_payment_kind, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it; the add runs before
    // bind, so a bind failure still leaves the root added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderPaymentKindBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    // Each successful lookup falls through to the return inside this labeled block; a null breaks
    // out to the throw below, with id still holding the ID that failed.
    missingId: {
      // Lookups run in alphabetical order of ID name, so if several views are missing only the
      // first in that order is reported.
      id = R.id.cs_store_detail_booking;
      ConstraintLayout csStoreDetailBooking = ViewBindings.findChildViewById(rootView, id);
      if (csStoreDetailBooking == null) {
        break missingId;
      }

      id = R.id.ll_maji_coupon_container;
      LinearLayout llMajiCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMajiCouponContainer == null) {
        break missingId;
      }

      id = R.id.ll_order_payment_creditcard;
      LinearLayout llOrderPaymentCreditcard = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPaymentCreditcard == null) {
        break missingId;
      }

      id = R.id.ll_order_payment_receipt_container;
      LinearLayout llOrderPaymentReceiptContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPaymentReceiptContainer == null) {
        break missingId;
      }

      id = R.id.tv_order_payment_discount;
      TextView tvOrderPaymentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentDiscount == null) {
        break missingId;
      }

      id = R.id.tv_order_payment_donate;
      TextView tvOrderPaymentDonate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentDonate == null) {
        break missingId;
      }

      id = R.id.tv_order_payment_kind;
      TextView tvOrderPaymentKind = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentKind == null) {
        break missingId;
      }

      id = R.id.tv_order_payment_receipt_title;
      TextView tvOrderPaymentReceiptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentReceiptTitle == null) {
        break missingId;
      }

      id = R.id.tv_travel_voucher;
      TextView tvTravelVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelVoucher == null) {
        break missingId;
      }

      id = R.id.view_travel_voucher_mask;
      View viewTravelVoucherMask = ViewBindings.findChildViewById(rootView, id);
      if (viewTravelVoucherMask == null) {
        break missingId;
      }

      return new FragmentOrderPaymentKindBinding((LinearLayout) rootView, csStoreDetailBooking,
          llMajiCouponContainer, llOrderPaymentCreditcard, llOrderPaymentReceiptContainer,
          tvOrderPaymentDiscount, tvOrderPaymentDonate, tvOrderPaymentKind,
          tvOrderPaymentReceiptTitle, tvTravelVoucher, viewTravelVoucherMask);
    }
    // getResourceName turns the numeric ID into a package:type/entry name; for example, if only
    // tv_order_payment_donate is missing, the first five lookups succeed and the message ends with
    // id/tv_order_payment_donate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
