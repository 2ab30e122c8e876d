package com.galrilix.writreoff

import com.galrilix.base.LocationBaseContract
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.ProductPurchaseInfo

interface TickWriteOffContract {
    /**
     * Besides the ticket actions, the presenter inherits LocationBaseContract.Presenter.
     */
    interface Presenter : LocationBaseContract.Presenter<View> {
        fun reloadTickets()
        fun submitCode(code: String)
        fun isFlashlightOn(): Boolean
        fun stopLocationUpdates()
    }

    interface View : BaseContract.View {
        fun showProgress()
        /**
         * Loading state is a Boolean here, but setTicketStatus takes an Int.
         */
        fun setLoading(goStatus: Boolean)
        fun removeTicket(position: Int)
        fun showTicketDetail(position: Int, title: String, text: String, detail: String, chanRefunding: Boolean)
        /**
         * Takes only a count, while showTickets takes the list itself.
         */
        fun showTicketCount(ALCanUseTicket: Int)
        fun setTicketStatus(goStatus: Int)
        fun showEmptyState()
        fun showTickets(tickets: List<ProductPurchaseInfo.TicketBean>)
        fun setTicketChecked(selectTicket: Int, checked: Boolean)
        fun showError(throwError: Int)
        fun showMessage(msg: String, isFinish: Boolean)
        fun showTicket(ticketBean: ProductPurchaseInfo.TicketBean)
        fun showResultMessage(title: String, error: String)
    }
}
