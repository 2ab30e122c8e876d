/*
 * Wires the store toggle and the next button of the add-store screen to the fragment. The toggle
 * passes its checked state to onOrderPassengerClick, and the next button calls onNextBtnClick with
 * no argument. unbind detaches both listeners and can run only once.
 */
package com.galrilix.setting.deliveryaddress;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class AddSuperMerchandiseFragment_ViewBinding implements Unbinder {
  public AddSuperMerchandiseFragment target;

  public View viewToggleSuperMerchandise;

  public View viewSuperMerchandiseNext;

  public AddSuperMerchandiseFragment_ViewBinding(final AddSuperMerchandiseFragment target,
      View source) {
    this.target = target;

    View view;
    // The toggle view is cast to CompoundButton, so the layout must use a checkable widget here.
    // Its checked-change events are not debounced, unlike the next button's clicks.
    view = Utils.findRequiredView(source, R.id.toggle_btn_super_merchandise, "method 'onOrderPassengerClick'");
    viewToggleSuperMerchandise = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onOrderPassengerClick(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_super_merchandise_next, "method 'onNextBtnClick'");
    viewSuperMerchandiseNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddSuperMerchandiseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Throws on a second call; the listener removal below repeats the constructor's CompoundButton
    // cast.
    this.target = null;

    ((CompoundButton) viewToggleSuperMerchandise).setOnCheckedChangeListener(null);
    viewToggleSuperMerchandise = null;
    viewSuperMerchandiseNext.setOnClickListener(null);
    viewSuperMerchandiseNext = null;
  }
}
