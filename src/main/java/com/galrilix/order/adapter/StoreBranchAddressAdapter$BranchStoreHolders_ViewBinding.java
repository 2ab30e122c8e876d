/*
 * Binds and releases the eight row views of a StoreBranchAddressAdapter.BranchStoreHolders. The
 * constructor finds each view by id inside the source view and writes it straight into the
 * holder's public fields. It fails if an id is absent or the view has the wrong class. unbind
 * later nulls the same fields and drops the holder reference, so each binding can be unbound only
 * once.
 */
package com.galrilix.order.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class StoreBranchAddressAdapter$BranchStoreHolders_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which is how a second unbind call is detected.
   */
  public StoreBranchAddressAdapter.BranchStoreHolders target;

  @UiThread
  public StoreBranchAddressAdapter$BranchStoreHolders_ViewBinding(
      StoreBranchAddressAdapter.BranchStoreHolders target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class; the quoted field name is used in that error.
    target.twoLineSingleChoiceDialogItemTvFirstLine = Utils.findRequiredViewAsType(source, R.id.two_line_single_choice_dialog_item_tv_first_line, "field 'twoLineSingleChoiceDialogItemTvFirstLine'", TextView.class);
    target.twoLineSingleChoiceDialogItemTvSecondLine = Utils.findRequiredViewAsType(source, R.id.two_line_single_choice_dialog_item_tv_second_line, "field 'twoLineSingleChoiceDialogItemTvSecondLine'", TextView.class);
    target.twoLineSingleChoiceDialogItemTvSoldout = Utils.findRequiredViewAsType(source, R.id.two_line_single_choice_dialog_item_tv_soldout, "field 'twoLineSingleChoiceDialogItemTvSoldout'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radioButton'", RadioButton.class);
    // The container is typed as ConstraintLayout, so the row layout must use that class under
    // R.id.container.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
    target.tvBookingAvailable = Utils.findRequiredViewAsType(source, R.id.tv_galrilix_booking_available, "field 'tvBookingAvailable'", TextView.class);
    target.tvTakeawayAvailable = Utils.findRequiredViewAsType(source, R.id.tv_takeaway_available, "field 'tvTakeawayAvailable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreBranchAddressAdapter.BranchStoreHolders target = this.target;
    // this.target is cleared before the fields, so a repeated unbind sees null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of the holder's view fields sees null.
    target.twoLineSingleChoiceDialogItemTvFirstLine = null;
    target.twoLineSingleChoiceDialogItemTvSecondLine = null;
    target.twoLineSingleChoiceDialogItemTvSoldout = null;
    target.radioButton = null;
    target.container = null;
    target.tvAvailable = null;
    target.tvBookingAvailable = null;
    target.tvTakeawayAvailable = null;
  }
}
