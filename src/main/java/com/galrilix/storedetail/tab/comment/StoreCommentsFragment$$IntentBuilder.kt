/*
 * Builds the Intent whose extras become StoreCommentsFragment's arguments, forcing all six values
 * to be set in one fixed order: channel ID, group ID, product ID, product kind, ratings, store
 * name. Each inner step class exposes only the next setter, so build on AllSet can be reached only
 * after all six are set.
 */
package com.galrilix.storedetail.tab.comment

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler
import com.galrilix.model.rsdetail.RsStoreInfo.RatingsBean

public class `StoreCommentsFragment$$IntentBuilder`(context: Context) {
  /**
   * Every inner step class writes into this one bundle, and its keys must match the ones the extra
   * injector looks up.
   */
  private val bundler: Bundler

  private val intent: Intent

  init {
    bundler = Bundler.create()

    intent = Intent(context, StoreCommentsFragment::class.java)
  }

  public fun channelID(channelID: Int): AfterSettingChannelID {
    bundler.put("channelID", channelID)
    return AfterSettingChannelID()
  }

  public inner class AfterSettingChannelID {
    public fun groupId(groupId: Int): AfterSettingGroupID {
      // The key is "groupID" even though the method is groupId, because the injector looks up
      // "groupID".
      bundler.put("groupID", groupId)
      return AfterSettingGroupID()
    }
  }

  public inner class AfterSettingGroupID {
    public fun productId(productId: Int): AfterSettingProductID {
      bundler.put("productID", productId)
      return AfterSettingProductID()
    }
  }

  public inner class AfterSettingProductID {
    public fun productKind(productKind: Int): AfterSettingProductKind {
      bundler.put("productKind", productKind)
      return AfterSettingProductKind()
    }
  }

  public inner class AfterSettingProductKind {
    public fun ratingsBean(ratingsBean: RatingsBean): AfterSettingRatingsBean {
      bundler.put("ratingsBean", ratingsBean)
      return AfterSettingRatingsBean()
    }
  }

  public inner class AfterSettingRatingsBean {
    public fun storeName(storeName: String): AllSet {
      bundler.put("storeName", storeName)
      return AllSet()
    }
  }

  public inner class AllSet {
    public fun build(): Intent {
      intent.putExtras(bundler.get())
      return intent
    }
  }
}
