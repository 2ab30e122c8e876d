/*
 * Gives typed access to the five required views of the adapter_travel_voucher_input layout: a
 * button, two text fields and two linear layouts. inflate produces the tree and forwards its root
 * to bind. bind finds each child in a fixed order and fails fast on the first one it cannot find,
 * so a returned binding never holds a null field.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterTravelVoucherInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etVoucherCode;

  @NonNull
  public final LinearLayout llIdNumber;

  @NonNull
  public final LinearLayout llTicketNo;

  private AdapterTravelVoucherInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAdd, @NonNull EditText etPass, @NonNull EditText etVoucherCode,
      @NonNull LinearLayout llIdNumber, @NonNull LinearLayout llTicketNo) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etPass = etPass;
    this.etVoucherCode = etVoucherCode;
    this.llIdNumber = llIdNumber;
    this.llTicketNo = llTicketNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTravelVoucherInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTravelVoucherInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_travel_voucher_input, parent, false);
    // Attaching here rather than in inflate keeps the returned root the inflated view. When
    // attachToParent is true, a null parent causes NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTravelVoucherInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run btn_add, et_pass, et_voucher_code, ll_id_number, ll_ticket_no. If both et_pass
      // and ll_ticket_no were missing, only et_pass would be reported, because the scan stops at
      // the first miss.
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.et_pass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.et_voucher_code;
      EditText etVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (etVoucherCode == null) {
        break missingId;
      }

      id = R.id.ll_id_number;
      LinearLayout llIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (llIdNumber == null) {
        break missingId;
      }

      id = R.id.ll_ticket_no;
      LinearLayout llTicketNo = ViewBindings.findChildViewById(rootView, id);
      if (llTicketNo == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new AdapterTravelVoucherInputBinding((ConstraintLayout) rootView, btnAdd, etPass,
          etVoucherCode, llIdNumber, llTicketNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
