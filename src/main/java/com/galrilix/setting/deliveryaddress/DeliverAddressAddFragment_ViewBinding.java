/*
 * Binds four views of the delivery address form to the fragment. A checkbox reports its checked
 * state to onOrderPassengerClick. The location field, the memo clear icon and the submit button
 * all route to the one onClick handler, which must tell them apart by the clicked view. unbind
 * releases all four, once only.
 */
package com.galrilix.setting.deliveryaddress;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class DeliverAddressAddFragment_ViewBinding implements Unbinder {
  public DeliverAddressAddFragment target;

  public View viewToggleDeliveryAddress;

  public View viewCountyAddress;

  public View viewTownshipAddress;

  public View viewSubmit;

  public DeliverAddressAddFragment_ViewBinding(final DeliverAddressAddFragment target,
      View source) {
    this.target = target;

    View view;
    // checkbox_order_passenger is cast to CompoundButton; its checked-change events fire on every
    // toggle, without debouncing.
    view = Utils.findRequiredView(source, R.id.checkbox_order_passenger, "method 'onOrderPassengerClick'");
    viewToggleDeliveryAddress = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onOrderPassengerClick(isChecked);
      }
    });
    // The location field reacts to clicks here rather than to text input; it is stored as
    // viewCountyAddress.
    view = Utils.findRequiredView(source, R.id.et_location, "method 'onClick'");
    viewCountyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The memo clear icon is stored as viewTownshipAddress, and its clicks share onClick with the
    // location field and the submit button.
    view = Utils.findRequiredView(source, R.id.iv_deliver_memo_clear, "method 'onClick'");
    viewTownshipAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deliver_address_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeliverAddressAddFragment target = this.target;
    // Throws if the bindings were already cleared; otherwise all four listeners and fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((CompoundButton) viewToggleDeliveryAddress).setOnCheckedChangeListener(null);
    viewToggleDeliveryAddress = null;
    viewCountyAddress.setOnClickListener(null);
    viewCountyAddress = null;
    viewTownshipAddress.setOnClickListener(null);
    viewTownshipAddress = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
