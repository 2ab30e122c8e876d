/*
 * Defines the view and presenter for the order-query booking screen, in a model-view-presenter
 * split. The View methods render product info, title, tickets, branches, time and count, and also
 * show loading, refreshing, errors and messages, and the button state. The Presenter takes user
 * actions: modifying tickets, picking or opening branches, confirming tickets and cancelling a
 * booking. Both extend the shared base booking contract.
 */
package com.galrilix.orderquery.booking

import androidx.fragment.app.Fragment
import com.galrilix.booking.BaseBookingContract
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.ProductPurchaseInfo.BranchBean
import com.galrilix.model.ProductPurchaseInfo.TicketBean
import java.util.ArrayList
import org.threeten.bp.LocalTime

interface OrderQueryBookingContract {
    interface View : BaseBookingContract.View {
        fun showProductInfo(product: ProductPurchaseInfo, title: String, colorHex: String)
        fun showFragment(fragment: Fragment)
        fun showTicketLists(alTrueTickets: ArrayList<TicketBean>, alFalseTickets: ArrayList<TicketBean>)
        fun showTitle(title: String)
        /**
         * currentBranch may be null, while index and alBranch are always given.
         */
        fun showBranches(index: Int, currentBranch: BranchBean?, alBranch: ArrayList<BranchBean>)
        fun setLoading(isLoading: Boolean)
        fun showError(error: String)
        fun setButtonEnabled(isEnable: Boolean)
        fun showTickets(alTicket: ArrayList<TicketBean>)
        fun dismissBranchDialog()
        fun showMessage(message: String?)
        fun showTime(startTime: LocalTime)
        fun setRefreshing(isRefreshing: Boolean)
        fun showCount(count: Int)
    }

    interface Presenter : BaseBookingContract.Presenter<View> {
        fun onTicketModifyClick()
        fun selectBranch(branch: BranchBean)
        fun onBranchClick()
        fun confirmTickets(alTicket: ArrayList<TicketBean>)
        fun onBookingCancelClick()
    }
}
