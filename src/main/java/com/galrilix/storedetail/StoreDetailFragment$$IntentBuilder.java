/*
 * Builds an Intent aimed at StoreDetailFragment in fixed stages: group_id must come first, then
 * product_id, and only the AllSet stage offers build() plus the optional shareCode and tracking.
 * Every stage writes into the one shared Bundler.
 */
package com.galrilix.storedetail;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.galrilix.tracking.Tracking;

public class StoreDetailFragment$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public StoreDetailFragment$$IntentBuilder(Context context) {
    intent = new Intent(context, StoreDetailFragment.class);
  }

  public StoreDetailFragment$$IntentBuilder.AfterSettingGroup_id group_id(int group_id) {
    bundler.put("group_id", group_id);
    return new AfterSettingGroup_id();
  }

  public class AfterSettingGroup_id {
    public StoreDetailFragment$$IntentBuilder.AllSet product_id(int product_id) {
      bundler.put("product_id", product_id);
      return new AllSet();
    }
  }

  public class AllSet {
    public Intent build() {
      // Extras are copied into the same Intent on each call, so calling build() twice returns one
      // object carrying the latest values.
      intent.putExtras(bundler.get());
      return intent;
    }

    public StoreDetailFragment$$IntentBuilder.AllSet shareCode(String shareCode) {
      bundler.put("shareCode", shareCode);
      return this;
    }

    public StoreDetailFragment$$IntentBuilder.AllSet tracking(Tracking.Builder tracking) {
      bundler.put("tracking", tracking);
      return this;
    }
  }
}
