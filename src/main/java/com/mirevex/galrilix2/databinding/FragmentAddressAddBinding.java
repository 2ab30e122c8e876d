/*
 * Binds the fragment_address_add layout, rooted in a NestedScrollView, to typed references for a
 * toolbar, four EditTexts, five clear ImageViews, a location TextView, a delivery-memo
 * LinearLayout, a ToggleButton and a submit Button. inflate produces the tree and hands its root
 * to bind, which checks each child in a fixed sequence and builds the immutable binding only once
 * all are present. A missing child ends the sequence and is reported by resource name in a thrown
 * exception, so every public field of a returned binding is non-null.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentAddressAddBinding implements ViewBinding {
  /**
   * The NestedScrollView returned by getRoot; it is the same object as the public coordinator
   * field.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final Button btnDeliverAddressSubmit;

  @NonNull
  public final NestedScrollView coordinator;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etDeliverMemo;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etReceiverName;

  @NonNull
  public final ImageView ivAddressClear;

  @NonNull
  public final ImageView ivDeliverMemoClear;

  @NonNull
  public final ImageView ivLocationClear;

  @NonNull
  public final ImageView ivPhoneClear;

  @NonNull
  public final ImageView ivReceiverClear;

  @NonNull
  public final LinearLayout llDeliveryMemo;

  @NonNull
  public final ToggleButton toggleBtnDeliveryAddress;

  @NonNull
  public final TextView tvLocation;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private FragmentAddressAddBinding(@NonNull NestedScrollView rootView, @NonNull Toolbar actionbar,
      @NonNull Button btnDeliverAddressSubmit, @NonNull NestedScrollView coordinator,
      @NonNull EditText etAddress, @NonNull EditText etDeliverMemo, @NonNull EditText etPhone,
      @NonNull EditText etReceiverName, @NonNull ImageView ivAddressClear,
      @NonNull ImageView ivDeliverMemoClear, @NonNull ImageView ivLocationClear,
      @NonNull ImageView ivPhoneClear, @NonNull ImageView ivReceiverClear,
      @NonNull LinearLayout llDeliveryMemo, @NonNull ToggleButton toggleBtnDeliveryAddress,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnDeliverAddressSubmit = btnDeliverAddressSubmit;
    this.coordinator = coordinator;
    this.etAddress = etAddress;
    this.etDeliverMemo = etDeliverMemo;
    this.etPhone = etPhone;
    this.etReceiverName = etReceiverName;
    this.ivAddressClear = ivAddressClear;
    this.ivDeliverMemoClear = ivDeliverMemoClear;
    this.ivLocationClear = ivLocationClear;
    this.ivPhoneClear = ivPhoneClear;
    this.ivReceiverClear = ivReceiverClear;
    this.llDeliveryMemo = llDeliveryMemo;
    this.toggleBtnDeliveryAddress = toggleBtnDeliveryAddress;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not turned into
   * layout params until a container adds it.
   */
  @NonNull
  public static FragmentAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent without attaching, so parent supplies layout params
    // while the returned view is still the layout's root; attaching separately requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_address_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressAddBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The lookups run in field order and stop at the first absent view. Example: with actionbar
    // and the submit button present but et_address absent, id holds R.id.et_address at the break,
    // so the message names et_address and the remaining eleven lookups never run.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.btn_deliver_address_submit;
      Button btnDeliverAddressSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliverAddressSubmit == null) {
        break missingId;
      }

      // coordinator is the root itself, taken by cast because findChildViewById searches only the
      // root's children and their subtrees and so cannot return the root; the cast throws
      // ClassCastException if the root is not a NestedScrollView.
      NestedScrollView coordinator = (NestedScrollView) rootView;

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_deliver_memo;
      EditText etDeliverMemo = ViewBindings.findChildViewById(rootView, id);
      if (etDeliverMemo == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_receiver_name;
      EditText etReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (etReceiverName == null) {
        break missingId;
      }

      id = R.id.iv_address_clear;
      ImageView ivAddressClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressClear == null) {
        break missingId;
      }

      id = R.id.iv_deliver_memo_clear;
      ImageView ivDeliverMemoClear = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliverMemoClear == null) {
        break missingId;
      }

      id = R.id.iv_location_clear;
      ImageView ivLocationClear = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationClear == null) {
        break missingId;
      }

      id = R.id.iv_phone_clear;
      ImageView ivPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClear == null) {
        break missingId;
      }

      id = R.id.iv_receiver_clear;
      ImageView ivReceiverClear = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiverClear == null) {
        break missingId;
      }

      // ll_delivery_memo must be a LinearLayout in the layout; ViewBindings returns it through an
      // unchecked generic cast, so a view of another type surfaces as ClassCastException at this
      // assignment rather than as the missing-view exception.
      id = R.id.ll_delivery_memo;
      LinearLayout llDeliveryMemo = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryMemo == null) {
        break missingId;
      }

      id = R.id.toggle_btn_delivery_address;
      ToggleButton toggleBtnDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtnDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // rootView and coordinator receive the same NestedScrollView.
      return new FragmentAddressAddBinding((NestedScrollView) rootView, actionbar,
          btnDeliverAddressSubmit, coordinator, etAddress, etDeliverMemo, etPhone, etReceiverName,
          ivAddressClear, ivDeliverMemoClear, ivLocationClear, ivPhoneClear, ivReceiverClear,
          llDeliveryMemo, toggleBtnDeliveryAddress, tvLocation);
    }
    // Runs only after a break; id still holds the lookup that failed, and getResourceName gives
    // its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
