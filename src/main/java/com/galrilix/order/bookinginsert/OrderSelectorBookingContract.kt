/*
 * Pairs the order booking screen's view and presenter, extending the shared booking contract with
 * store-info, unavailable and content-visibility calls plus one click entry point.
 */
package com.galrilix.order.bookinginsert

import com.galrilix.booking.BaseBookingContract
import com.galrilix.model.rsdetail.SimpleStoreInfo

interface OrderSelectorBookingContract {

    interface View : BaseBookingContract.View {

        fun showUnavailable()

        fun showStoreInfo(storeInfo: SimpleStoreInfo)

        fun showBookingContent()

        fun hideBookingContent()
    }

    interface Presenter : BaseBookingContract.Presenter<View> {

        fun onViewClicked(viewId: Int)
    }
}
