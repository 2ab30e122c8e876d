/*
 * Binds the three text fields and three clear-button images of the
 * fragment_order_payment_user_info layout to typed fields on a LinearLayout root. Each inflate
 * overload creates the view tree and delegates to bind. bind looks up all six children by ID
 * before constructing the instance, so no instance exists with a view missing.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentOrderPaymentUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnHotelOrderMailClear;

  @NonNull
  public final ImageView btnHotelOrderNameClear;

  @NonNull
  public final ImageView btnHotelOrderPhoneClear;

  @NonNull
  public final EditText etStoreOrderPaymentMail;

  @NonNull
  public final EditText etStoreOrderPaymentName;

  @NonNull
  public final EditText etStoreOrderPaymentPhone;

  /**
   * Stores the six children bind found; reached only from bind.
   */
  private FragmentOrderPaymentUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnHotelOrderMailClear, @NonNull ImageView btnHotelOrderNameClear,
      @NonNull ImageView btnHotelOrderPhoneClear, @NonNull EditText etStoreOrderPaymentMail,
      @NonNull EditText etStoreOrderPaymentName, @NonNull EditText etStoreOrderPaymentPhone) {
    this.rootView = rootView;
    this.btnHotelOrderMailClear = btnHotelOrderMailClear;
    this.btnHotelOrderNameClear = btnHotelOrderNameClear;
    this.btnHotelOrderPhoneClear = btnHotelOrderPhoneClear;
    this.etStoreOrderPaymentMail = etStoreOrderPaymentMail;
    this.etStoreOrderPaymentName = etStoreOrderPaymentName;
    this.etStoreOrderPaymentPhone = etStoreOrderPaymentPhone;
  }

  /**
   * Returns the root as LinearLayout instead of plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderPaymentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent for layout params but never attaches; attaching, when
   * attachToParent is true, is a separate addView that needs a non-null parent and runs before
   * bind.
   */
  @NonNull
  public static FragmentOrderPaymentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_payment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderPaymentUserInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw; id then holds the
    // first ID whose lookup gave null.
    missingId: {
      id = R.id.btn_hotel_order_mail_clear;
      // The lookup's result is cast to the declared type on assignment, so a view with this ID but
      // of another class throws ClassCastException rather than being reported as missing.
      ImageView btnHotelOrderMailClear = ViewBindings.findChildViewById(rootView, id);
      if (btnHotelOrderMailClear == null) {
        break missingId;
      }

      id = R.id.btn_hotel_order_name_clear;
      ImageView btnHotelOrderNameClear = ViewBindings.findChildViewById(rootView, id);
      if (btnHotelOrderNameClear == null) {
        break missingId;
      }

      id = R.id.btn_hotel_order_phone_clear;
      ImageView btnHotelOrderPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (btnHotelOrderPhoneClear == null) {
        break missingId;
      }

      id = R.id.et_store_order_payment_mail;
      EditText etStoreOrderPaymentMail = ViewBindings.findChildViewById(rootView, id);
      if (etStoreOrderPaymentMail == null) {
        break missingId;
      }

      id = R.id.et_store_order_payment_name;
      EditText etStoreOrderPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (etStoreOrderPaymentName == null) {
        break missingId;
      }

      id = R.id.et_store_order_payment_phone;
      EditText etStoreOrderPaymentPhone = ViewBindings.findChildViewById(rootView, id);
      if (etStoreOrderPaymentPhone == null) {
        break missingId;
      }

      return new FragmentOrderPaymentUserInfoBinding((LinearLayout) rootView,
          btnHotelOrderMailClear, btnHotelOrderNameClear, btnHotelOrderPhoneClear,
          etStoreOrderPaymentMail, etStoreOrderPaymentName, etStoreOrderPaymentPhone);
    }
    // If, say, only et_store_order_payment_name is absent, four lookups succeed first and the
    // message ends with that name as getResourceName reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
