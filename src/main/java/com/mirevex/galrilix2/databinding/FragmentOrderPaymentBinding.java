/*
 * Binds the tree of R.layout.fragment_order_payment. Its CoordinatorLayout root holds an app bar,
 * a toolbar, five checkboxes, several layouts and text views, and one included subtree bound by
 * FragmentOrderPaymentDeliveryBinding. inflate creates the tree and passes it to bind. bind checks
 * twenty-five ids in a fixed order, then hands the last view found to the nested binding's bind,
 * and only then constructs this object. The result is either a fully populated instance or a
 * NullPointerException that names one missing id, whether that id belongs to this layout or to the
 * included one.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentOrderPaymentBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a CoordinatorLayout. bind casts the incoming root to
   * that type, so a root of any other type fails with ClassCastException after all lookups have
   * passed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field here, this is final and set once in the constructor, so it refers to
   * the same view for the life of the binding.
   */
  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarTitleNoArrow;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnStoreOrderNext;

  /**
   * The five CheckBox fields are only held as references. This class neither reads nor sets their
   * checked state.
   */
  @NonNull
  public final CheckBox cbCitizenTravel;

  @NonNull
  public final CheckBox cbCreditNote;

  @NonNull
  public final CheckBox cbSavePhone;

  @NonNull
  public final CheckBox cbStoreOrderPayment;

  @NonNull
  public final CheckBox cbUserDiscount;

  /**
   * Held only as a FrameLayout. This class adds nothing to it and attaches no content to it.
   */
  @NonNull
  public final FrameLayout dynamicWalletButtonFragment;

  @NonNull
  public final LinearLayout llCardPoint;

  @NonNull
  public final LinearLayout llCitizenTravel;

  @NonNull
  public final LinearLayout llCreditNote;

  @NonNull
  public final LinearLayout llSavePhone;

  @NonNull
  public final LinearLayout llStoreOrderPaymentFooter;

  @NonNull
  public final LinearLayout llUserDiscount;

  @NonNull
  public final TextView paymentInfoTvPromoteNote;

  @NonNull
  public final TextView tvCitizenTravel;

  @NonNull
  public final TextView tvCreditNote;

  @NonNull
  public final TextView tvOrderPolicy;

  @NonNull
  public final TextView tvStoreOrderBankPolicy;

  @NonNull
  public final TextView tvStoreOrderCardPointTip;

  @NonNull
  public final TextView tvStoreOrderTotal;

  @NonNull
  public final TextView tvUserDiscount;

  /**
   * Typed as the nested binding rather than as a View. Its fields reach into the included subtree,
   * and its getRoot returns the view found under R.id.view_delivery_container.
   */
  @NonNull
  public final FragmentOrderPaymentDeliveryBinding viewDeliveryContainer;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentOrderPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar actionbar, @NonNull TextView actionbarTitleNoArrow,
      @NonNull AppBarLayout appbar, @NonNull Button btnStoreOrderNext,
      @NonNull CheckBox cbCitizenTravel, @NonNull CheckBox cbCreditNote,
      @NonNull CheckBox cbSavePhone, @NonNull CheckBox cbStoreOrderPayment,
      @NonNull CheckBox cbUserDiscount, @NonNull FrameLayout dynamicWalletButtonFragment,
      @NonNull LinearLayout llCardPoint, @NonNull LinearLayout llCitizenTravel,
      @NonNull LinearLayout llCreditNote, @NonNull LinearLayout llSavePhone,
      @NonNull LinearLayout llStoreOrderPaymentFooter, @NonNull LinearLayout llUserDiscount,
      @NonNull TextView paymentInfoTvPromoteNote, @NonNull TextView tvCitizenTravel,
      @NonNull TextView tvCreditNote, @NonNull TextView tvOrderPolicy,
      @NonNull TextView tvStoreOrderBankPolicy, @NonNull TextView tvStoreOrderCardPointTip,
      @NonNull TextView tvStoreOrderTotal, @NonNull TextView tvUserDiscount,
      @NonNull FragmentOrderPaymentDeliveryBinding viewDeliveryContainer) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appbar = appbar;
    this.btnStoreOrderNext = btnStoreOrderNext;
    this.cbCitizenTravel = cbCitizenTravel;
    this.cbCreditNote = cbCreditNote;
    this.cbSavePhone = cbSavePhone;
    this.cbStoreOrderPayment = cbStoreOrderPayment;
    this.cbUserDiscount = cbUserDiscount;
    this.dynamicWalletButtonFragment = dynamicWalletButtonFragment;
    this.llCardPoint = llCardPoint;
    this.llCitizenTravel = llCitizenTravel;
    this.llCreditNote = llCreditNote;
    this.llSavePhone = llSavePhone;
    this.llStoreOrderPaymentFooter = llStoreOrderPaymentFooter;
    this.llUserDiscount = llUserDiscount;
    this.paymentInfoTvPromoteNote = paymentInfoTvPromoteNote;
    this.tvCitizenTravel = tvCitizenTravel;
    this.tvCreditNote = tvCreditNote;
    this.tvOrderPolicy = tvOrderPolicy;
    this.tvStoreOrderBankPolicy = tvStoreOrderBankPolicy;
    this.tvStoreOrderCardPointTip = tvStoreOrderCardPointTip;
    this.tvStoreOrderTotal = tvStoreOrderTotal;
    this.tvUserDiscount = tvUserDiscount;
    this.viewDeliveryContainer = viewDeliveryContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_order_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById is generic, so each assignment casts to the declared widget type. A view
      // with a matching id but a different class throws ClassCastException rather than taking the
      // missing-id branch.
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, R.id.actionbar);
      // Lookups stop at the first failure. If both cb_save_phone and tv_user_discount are absent,
      // only cb_save_phone is named in the exception.
      if (actionbar == null) {
        id = R.id.actionbar;
        break missingId;
      }

      TextView actionbarTitleNoArrow = ViewBindings.findChildViewById(rootView, R.id.actionbar_title_no_arrow);
      if (actionbarTitleNoArrow == null) {
        id = R.id.actionbar_title_no_arrow;
        break missingId;
      }

      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      Button btnStoreOrderNext = ViewBindings.findChildViewById(rootView, R.id.btn_store_order_next);
      if (btnStoreOrderNext == null) {
        id = R.id.btn_store_order_next;
        break missingId;
      }

      CheckBox cbCitizenTravel = ViewBindings.findChildViewById(rootView, R.id.cb_citizen_travel);
      if (cbCitizenTravel == null) {
        id = R.id.cb_citizen_travel;
        break missingId;
      }

      CheckBox cbCreditNote = ViewBindings.findChildViewById(rootView, R.id.cb_credit_note);
      if (cbCreditNote == null) {
        id = R.id.cb_credit_note;
        break missingId;
      }

      CheckBox cbSavePhone = ViewBindings.findChildViewById(rootView, R.id.cb_save_phone);
      if (cbSavePhone == null) {
        id = R.id.cb_save_phone;
        break missingId;
      }

      CheckBox cbStoreOrderPayment = ViewBindings.findChildViewById(rootView, R.id.cb_store_order_payment);
      if (cbStoreOrderPayment == null) {
        id = R.id.cb_store_order_payment;
        break missingId;
      }

      CheckBox cbUserDiscount = ViewBindings.findChildViewById(rootView, R.id.cb_user_discount);
      if (cbUserDiscount == null) {
        id = R.id.cb_user_discount;
        break missingId;
      }

      // The lookup order follows the field order, not the order of the views in the layout.
      // Reordering these blocks changes which id is reported when several are missing.
      FrameLayout dynamicWalletButtonFragment = ViewBindings.findChildViewById(rootView, R.id.dynamic_wallet_button_fragment);
      if (dynamicWalletButtonFragment == null) {
        id = R.id.dynamic_wallet_button_fragment;
        break missingId;
      }

      LinearLayout llCardPoint = ViewBindings.findChildViewById(rootView, R.id.ll_card_point);
      if (llCardPoint == null) {
        id = R.id.ll_card_point;
        break missingId;
      }

      LinearLayout llCitizenTravel = ViewBindings.findChildViewById(rootView, R.id.ll_citizen_travel);
      if (llCitizenTravel == null) {
        id = R.id.ll_citizen_travel;
        break missingId;
      }

      LinearLayout llCreditNote = ViewBindings.findChildViewById(rootView, R.id.ll_credit_note);
      if (llCreditNote == null) {
        id = R.id.ll_credit_note;
        break missingId;
      }

      LinearLayout llSavePhone = ViewBindings.findChildViewById(rootView, R.id.ll_save_phone);
      if (llSavePhone == null) {
        id = R.id.ll_save_phone;
        break missingId;
      }

      LinearLayout llStoreOrderPaymentFooter = ViewBindings.findChildViewById(rootView, R.id.ll_store_order_payment_footer);
      if (llStoreOrderPaymentFooter == null) {
        id = R.id.ll_store_order_payment_footer;
        break missingId;
      }

      LinearLayout llUserDiscount = ViewBindings.findChildViewById(rootView, R.id.ll_user_discount);
      if (llUserDiscount == null) {
        id = R.id.ll_user_discount;
        break missingId;
      }

      TextView paymentInfoTvPromoteNote = ViewBindings.findChildViewById(rootView, R.id.payment_info_tv_promote_note);
      if (paymentInfoTvPromoteNote == null) {
        id = R.id.payment_info_tv_promote_note;
        break missingId;
      }

      TextView tvCitizenTravel = ViewBindings.findChildViewById(rootView, R.id.tv_citizen_travel);
      if (tvCitizenTravel == null) {
        id = R.id.tv_citizen_travel;
        break missingId;
      }

      TextView tvCreditNote = ViewBindings.findChildViewById(rootView, R.id.tv_credit_note);
      if (tvCreditNote == null) {
        id = R.id.tv_credit_note;
        break missingId;
      }

      TextView tvOrderPolicy = ViewBindings.findChildViewById(rootView, R.id.tv_order_policy);
      if (tvOrderPolicy == null) {
        id = R.id.tv_order_policy;
        break missingId;
      }

      TextView tvStoreOrderBankPolicy = ViewBindings.findChildViewById(rootView, R.id.tv_store_order_bank_policy);
      if (tvStoreOrderBankPolicy == null) {
        id = R.id.tv_store_order_bank_policy;
        break missingId;
      }

      TextView tvStoreOrderCardPointTip = ViewBindings.findChildViewById(rootView, R.id.tv_store_order_card_point_tip);
      if (tvStoreOrderCardPointTip == null) {
        id = R.id.tv_store_order_card_point_tip;
        break missingId;
      }

      TextView tvStoreOrderTotal = ViewBindings.findChildViewById(rootView, R.id.tv_store_order_total);
      if (tvStoreOrderTotal == null) {
        id = R.id.tv_store_order_total;
        break missingId;
      }

      TextView tvUserDiscount = ViewBindings.findChildViewById(rootView, R.id.tv_user_discount);
      if (tvUserDiscount == null) {
        id = R.id.tv_user_discount;
        break missingId;
      }

      // Looked up as a plain View because the field stores a binding, not a widget. The cast to a
      // concrete type happens inside the nested bind.
      View viewDeliveryContainer = ViewBindings.findChildViewById(rootView, R.id.view_delivery_container);
      if (viewDeliveryContainer == null) {
        id = R.id.view_delivery_container;
        break missingId;
      }
      // Runs only after all twenty-five lookups have succeeded. The nested bind searches below
      // this container and casts it to LinearLayout. If a view of the included layout is absent,
      // it throws its own NullPointerException, for example naming rv_market_list, and this
      // method's error path is never reached.
      FragmentOrderPaymentDeliveryBinding binding_viewDeliveryContainer = FragmentOrderPaymentDeliveryBinding.bind(viewDeliveryContainer);

      // The arguments must follow the constructor's parameter order. Nine TextViews, six
      // LinearLayouts and five CheckBoxes share types, so a swapped pair would still compile and
      // bind the wrong widgets.
      return new FragmentOrderPaymentBinding((CoordinatorLayout) rootView, actionbar,
          actionbarTitleNoArrow, appbar, btnStoreOrderNext, cbCitizenTravel, cbCreditNote,
          cbSavePhone, cbStoreOrderPayment, cbUserDiscount, dynamicWalletButtonFragment, llCardPoint,
          llCitizenTravel, llCreditNote, llSavePhone, llStoreOrderPaymentFooter, llUserDiscount,
          paymentInfoTvPromoteNote, tvCitizenTravel, tvCreditNote, tvOrderPolicy,
          tvStoreOrderBankPolicy, tvStoreOrderCardPointTip, tvStoreOrderTotal, tvUserDiscount,
          binding_viewDeliveryContainer);
    }
    // Each break sets id first, so this always resolves the id of the failed lookup into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
