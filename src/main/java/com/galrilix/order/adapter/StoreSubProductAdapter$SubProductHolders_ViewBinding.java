/*
 * Binds and releases the eight row views of a StoreSubProductAdapter.SubProductHolders. The
 * constructor looks up each view by id inside the source view and writes it into the holder's
 * public fields. It throws if an id is absent or the view's class does not match. unbind nulls the
 * same fields and drops the holder reference, so a binding can be cleared only once.
 */
package com.galrilix.order.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class StoreSubProductAdapter$SubProductHolders_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which marks the binding as cleared.
   */
  public StoreSubProductAdapter.SubProductHolders target;

  @UiThread
  public StoreSubProductAdapter$SubProductHolders_ViewBinding(
      StoreSubProductAdapter.SubProductHolders target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view is of another
    // class; the quoted field name goes into that error.
    target.twoLineSingleChoiceDialogItemTvFirstLine = Utils.findRequiredViewAsType(source, R.id.two_line_single_choice_dialog_item_tv_first_line, "field 'twoLineSingleChoiceDialogItemTvFirstLine'", TextView.class);
    target.twoLineSingleChoiceDialogItemTvSecondLine = Utils.findRequiredViewAsType(source, R.id.two_line_single_choice_dialog_item_tv_second_line, "field 'twoLineSingleChoiceDialogItemTvSecondLine'", TextView.class);
    target.subProductViewTvPrice = Utils.findRequiredViewAsType(source, R.id.sub_product_view_tv_price, "field 'subProductViewTvPrice'", TextView.class);
    target.subProductViewTvAvgPrice = Utils.findRequiredViewAsType(source, R.id.sub_product_view_tv_avg_price, "field 'subProductViewTvAvgPrice'", TextView.class);
    target.twoLineSingleChoiceDialogItemTvSoldout = Utils.findRequiredViewAsType(source, R.id.two_line_single_choice_dialog_item_tv_soldout, "field 'twoLineSingleChoiceDialogItemTvSoldout'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
    // Both container and llRadioContainer must be LinearLayouts in the row layout, or binding
    // throws.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.llRadioContainer = Utils.findRequiredViewAsType(source, R.id.llRadioContainer, "field 'llRadioContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSubProductAdapter.SubProductHolders target = this.target;
    // this.target is nulled before the fields, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, every view field of the holder reads null.
    target.twoLineSingleChoiceDialogItemTvFirstLine = null;
    target.twoLineSingleChoiceDialogItemTvSecondLine = null;
    target.subProductViewTvPrice = null;
    target.subProductViewTvAvgPrice = null;
    target.twoLineSingleChoiceDialogItemTvSoldout = null;
    target.radio = null;
    target.container = null;
    target.llRadioContainer = null;
  }
}
