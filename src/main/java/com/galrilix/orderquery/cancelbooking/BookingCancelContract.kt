/*
 * Defines the MVP pair for cancelling a booking. The presenter reacts to reason selection and
 * confirmation. It drives the view, which shows the booking head, tickets, chosen reason,
 * confirm-button state and a loading dialog, and which returns the typed description when asked.
 */
package com.galrilix.orderquery.cancelbooking

import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.ProductPurchaseInfo

interface BookingCancelContract {
    interface BookingCancelView : BaseContract.View {
        val description: String

        fun showBookingHead(info: ProductPurchaseInfo, type: String, transactionType: String)

        fun setContentVisible(visible: Boolean)

        fun showTickets(alTicketSelected: ArrayList<ProductPurchaseInfo.TicketBean>)

        fun setReason(reason: String)

        fun setConfirmEnabled(enable: Boolean)

        fun showLoadingDialog()

        fun dismissLoadingDialog()
    }

    interface BookingCancelPresenter : BaseContract.Presenter<BookingCancelView> {
        fun selectReason()

        fun confirmCancel()
    }
}
