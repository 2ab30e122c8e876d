/*
 * Copies the extras written by the OrderPaymentFragment intent builder onto an
 * OrderPaymentFragmentModel, looking up each key through the Dart finder. isShowSignUpSkip,
 * storeInfo and orderCount are required and throw IllegalStateException when absent. The other
 * keys are assigned only when present, so the field keeps its earlier value otherwise.
 */
package com.galrilix.order.checkout

import com.f2prateek.dart.Dart
import com.galrilix.booking.param.ReserveParam
import com.galrilix.model.rsdetail.RsStoreInfo
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.tracking.Tracking

object `OrderPaymentPresenter$OrderPaymentFragmentModel$$ExtraInjector` {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: OrderPaymentPresenter.OrderPaymentFragmentModel, source: Any?) {
        var extra = finder.getExtra(source, "isShowSignUpSkip")
        if (extra == null) {
            throw IllegalStateException("Required extra with key 'isShowSignUpSkip' for field 'isShowSignUpSkip' was not found. If this extra is optional add '@Nullable' annotation.")
        }
        // A value of the wrong type fails the cast with ClassCastException rather than
        // IllegalStateException.
        target.isShowSignUpSkip = extra as Boolean
        extra = finder.getExtra(source, "storeInfo")
        if (extra == null) {
            throw IllegalStateException("Required extra with key 'storeInfo' for field 'storeInfo' was not found. If this extra is optional add '@Nullable' annotation.")
        }
        target.storeInfo = extra as SimpleStoreInfo
        extra = finder.getExtra(source, "selectBranch")
        if (extra != null) {
            // Keys and fields differ in name here: selectBranch fills branch, and
            // selectSubProductsBean fills subProduct.
            target.branch = extra as RsStoreInfo.ProductInfoBean.BranchBean?
        }
        extra = finder.getExtra(source, "selectSubProductsBean")
        if (extra != null) {
            target.subProduct = extra as RsStoreInfo.ProductInfoBean.SubProductsBean
        }
        extra = finder.getExtra(source, "inventorydata")
        if (extra != null) {
            // The lowercase key inventorydata must match the builder's key exactly.
            target.inventoryData = extra as String?
        }
        extra = finder.getExtra(source, "orderCount")
        if (extra == null) {
            throw IllegalStateException("Required extra with key 'orderCount' for field 'orderCount' was not found. If this extra is optional add '@Nullable' annotation.")
        }
        // The builder's orderCount extra lands in buyNumber.
        target.buyNumber = extra as Int
        extra = finder.getExtra(source, "tracking")
        if (extra != null) {
            target.trackingBuilder = extra as Tracking.Builder?
        }
        extra = finder.getExtra(source, "reserveParam")
        if (extra != null) {
            target.reserveParam = extra as ReserveParam?
        }
    }
}
