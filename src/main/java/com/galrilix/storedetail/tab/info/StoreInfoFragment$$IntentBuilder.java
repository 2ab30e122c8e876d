/*
 * Begins a staged intent for StoreInfoFragment; branchId is the only step, storing the id in a
 * Bundler and returning a marker object for the next stage.
 */
package com.galrilix.storedetail.tab.info;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class StoreInfoFragment$$IntentBuilder {

  private Bundler bundler = Bundler.create();

  private Intent intent;

  public StoreInfoFragment$$IntentBuilder(Context context) {
    intent = new Intent(context, StoreInfoFragment.class);
  }

  public StoreInfoFragment$$IntentBuilder.AfterSettingBranchId branchId(int branchId) {
    bundler.put("branchId", branchId);
    return new AfterSettingBranchId();
  }

  public class AfterSettingBranchId {
  }


}
