/*
 * Copies extras from the source into a StoreDetailFragmentModel through the Dart finder.
 * product_id and group_id are required and throw IllegalStateException when absent. tabPosition,
 * tracking and shareCode are optional and keep the model's defaults when missing.
 */
package com.galrilix.storedetail;

import com.f2prateek.dart.Dart;
import com.galrilix.tracking.Tracking;

public class StoreDetailFragmentPresenter$StoreDetailFragmentModel$$ExtraInjector {
  public static void inject(Dart.Finder finder, StoreDetailFragmentPresenter.StoreDetailFragmentModel target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "product_id");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'product_id' for field 'product_id' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast unboxes the stored value, so an extra of another type fails here with
    // ClassCastException.
    target.productId = (int) value;
    value = finder.getExtra(source, "group_id");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'group_id' for field 'group_id' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.groupId = (int) value;
    value = finder.getExtra(source, "tabPosition");
    // A missing optional extra leaves the field untouched, so tabPosition stays 0 and tracking and
    // shareCode stay null.
    if (value != null) {
      target.tabPosition = (int) value;
    }
    value = finder.getExtra(source, "tracking");
    if (value != null) {
      target.tracking = (Tracking.Builder) value;
    }
    value = finder.getExtra(source, "shareCode");
    if (value != null) {
      target.shareCode = (String) value;
    }
  }
}
