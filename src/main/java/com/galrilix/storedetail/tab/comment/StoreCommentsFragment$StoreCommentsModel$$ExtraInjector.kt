/*
 * Copies six required extras from a source into a StoreCommentsModel through Dart's Finder, using
 * the same keys the intent builder writes. Each extra is fetched by key, and a missing one aborts
 * with IllegalStateException. Fields are assigned one at a time, so a failure leaves the earlier
 * fields set and the later ones untouched.
 */
package com.galrilix.storedetail.tab.comment

import com.f2prateek.dart.Dart.Finder
import com.galrilix.model.rsdetail.RsStoreInfo.RatingsBean
import com.galrilix.storedetail.tab.comment.StoreCommentsFragment.StoreCommentsModel

public object `StoreCommentsFragment$StoreCommentsModel$$ExtraInjector` {
  @JvmStatic
  public fun inject(finder: Finder, model: StoreCommentsModel, source: Any) {
    val object_ratingsBean = finder.getExtra(source, "ratingsBean")
    if (object_ratingsBean == null) {
      throw IllegalStateException("Required extra with key 'ratingsBean' for field 'ratingsBean' was not found. If this extra is optional add '@Nullable' annotation.")
    }
    model.ratingsBean = object_ratingsBean as RatingsBean

    val object_groupId = finder.getExtra(source, "groupID")
    if (object_groupId == null) {
      throw IllegalStateException("Required extra with key 'groupID' for field 'groupID' was not found. If this extra is optional add '@Nullable' annotation.")
    }
    model.groupID = object_groupId as Int

    val object_storeName = finder.getExtra(source, "storeName")
    if (object_storeName == null) {
      throw IllegalStateException("Required extra with key 'storeName' for field 'storeName' was not found. If this extra is optional add '@Nullable' annotation.")
    }
    model.storeName = object_storeName as String

    val object_channelId = finder.getExtra(source, "channelID")
    if (object_channelId == null) {
      throw IllegalStateException("Required extra with key 'channelID' for field 'channelID' was not found. If this extra is optional add '@Nullable' annotation.")
    }
    model.channelID = object_channelId as Int

    val object_productId = finder.getExtra(source, "productID")
    if (object_productId == null) {
      throw IllegalStateException("Required extra with key 'productID' for field 'productID' was not found. If this extra is optional add '@Nullable' annotation.")
    }
    model.productID = object_productId as Int

    val object_productKind = finder.getExtra(source, "productKind")
    if (object_productKind == null) {
      throw IllegalStateException("Required extra with key 'productKind' for field 'productKind' was not found. If this extra is optional add '@Nullable' annotation.")
    }
    model.productKind = object_productKind as Int
  }
}
