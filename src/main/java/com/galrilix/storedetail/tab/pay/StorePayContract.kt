/*
 * Defines the view and presenter contract for a store's pay tab. The presenter pushes notices,
 * activities, price, special-discount details and visibility values into the view. It also exposes
 * the store's takeaway data and a gift-point click handler.
 */
package com.galrilix.storedetail.tab.pay

import com.galrilix.base.BaseContract
import com.galrilix.model.rsdetail.RsStoreInfo

interface StorePayContract {
    interface StorePayView : BaseContract.View {
        fun setTakeawayDiscountVisibility(visibility: Int)

        fun showNotice(notice: String)

        fun showActivities(activities: List<RsStoreInfo.PayBean.PaymentBean.ActivitiesBean>)

        fun showPrice(price: String)

        fun showSpecialDiscount(title: String, period: String, action: String)

        fun setSpecialDiscountVisibility(visibility: Int)

        fun updateTopBorder()

        fun showGiftPoint(message: String)

        fun showPayNotice(message: String)
    }

    interface StorePayPresenter : BaseContract.Presenter<StorePayView> {
        /**
         * This is nullable, so callers must handle a store that has no takeaway data.
         */
        val takeawayBean: RsStoreInfo.PayBean.TakeawayBean?

        fun onGiftPointClick()
    }
}
