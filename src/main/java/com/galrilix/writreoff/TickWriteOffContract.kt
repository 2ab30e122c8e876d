/*
 * Declares the ticket write-off screen's contract. The presenter, built on the location base
 * contract, confirms the write-off and toggles tickets by code. It also reports whether the flow
 * came from the scanner and stops location updates. The view shows tickets, select-all controls,
 * loading state, outdated amounts and the final result or failure messages.
 */
package com.galrilix.writreoff

import com.galrilix.base.LocationBaseContract
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.ProductPurchaseInfo

interface TickWriteOffContract {
    interface Presenter : LocationBaseContract.Presenter<View> {
        fun confirmWriteOff()
        fun toggleTicket(code: String)
        fun isScanner(): Boolean
        fun stopLocationUpdates()
    }

    interface View : BaseContract.View {
        fun showOutdateAmount()
        fun setLoading(active: Boolean)
        fun setMultipleTicketsVisibility(visibility: Int)
        fun showTicketDetail(count: Int, groupName: String, message: String, sp: String, isScanner: Boolean)
        fun setUnselectAllVisibility(visibility: Int)
        fun setSelectAllVisibility(visibility: Int)
        fun dismissLoadingDialog()
        fun showTickets(tickets: List<ProductPurchaseInfo.TicketBean>)
        fun setTicketChecked(num: Int, isCanUseTickets: Boolean)
        fun setOutdateAmount(amount: Int)
        fun showMessage(failureMsg: String, isScanner: Boolean)
        fun showTicket(ticketBean: ProductPurchaseInfo.TicketBean)
        fun showResultMessage(groupName: String, spName: String)
    }
}
