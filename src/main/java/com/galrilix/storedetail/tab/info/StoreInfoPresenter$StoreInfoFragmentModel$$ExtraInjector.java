/*
 * Fills a StoreInfoFragmentModel from a source through a Dart finder, reading the extras
 * storeInfo, branchId and groupName in that order into info, branchId and groupName. A missing
 * extra stops injection with an IllegalStateException, leaving the fields after it unset.
 */
package com.galrilix.storedetail.tab.info;

import com.f2prateek.dart.Dart;

public class StoreInfoPresenter$StoreInfoFragmentModel$$ExtraInjector {
  public static void inject(final Dart.Finder finder, final StoreInfoPresenter.StoreInfoFragmentModel target,
      Object source) {
    Object temp;

    temp = finder.getExtra(source, "storeInfo");
    if (null == temp) {
      throw new IllegalStateException("Required extra with key 'storeInfo' for field 'storeInfo' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.info = (com.galrilix.model.rsdetail.RsStoreInfo.StoreInfoBean) temp;
    temp = finder.getExtra(source, "branchId");
    if (null == temp) {
      throw new IllegalStateException("Required extra with key 'branchId' for field 'branchId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The extra must be an Integer; the cast unboxes it into the int field, and any other type
    // fails with a ClassCastException.
    target.branchId = (Integer) temp;
    temp = finder.getExtra(source, "groupName");
    if (null == temp) {
      throw new IllegalStateException("Required extra with key 'groupName' for field 'groupName' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.groupName = (java.lang.String) temp;
  }
}
