/*
 * Drives the ticket write-off screen: it fills the view with the purchase's usable tickets, tracks
 * which ticket numbers the user has selected, and submits them for self-verification. subscribe()
 * must run first, because it draws the list and, when only one ticket is usable, preselects it.
 * toggleTicket() keeps the selection, the select-all controls and the amount in step.
 * confirmWriteOff() asks the user to confirm. writeOff() then sends the request, and the
 * subscriber built by createSubscriber() reports the outcome back to the view.
 */
package com.galrilix.writreoff

import android.net.Uri
import android.view.View
import android.widget.Toast
import com.galrilix.base.LocationBasePresenter
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.PurchaseHistoryInteractor
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.SelfVerifyResult
import com.galrilix.ui.KtAlertDialogFactory
import com.galrilix.util.StringUtil
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import java.util.Locale

class TicketWriteOffPresenter(private val mProductPurchaseInfo: ProductPurchaseInfo, private val mAlCanUseTicket: List<ProductPurchaseInfo.TicketBean>, private val isScanner: Boolean) : LocationBasePresenter<TickWriteOffContract.View>(), TickWriteOffContract.Presenter {
    /**
     * Holds the scanned code text, if any; when it is set, the request is flagged as scanned and
     * takes its gid and extra query parameters from it.
     */
    var uriString: String? = null
    private val tag = TicketWriteOffPresenter::class.java.simpleName
    private val interactor: PurchaseHistoryInteractor = InteractorImpl()
    /**
     * Holds the ticket numbers chosen for write-off, in selection order; toggleTicket only adds a
     * number that is absent, so toggling never creates duplicates.
     */
    private val selectedTickets = ArrayList<String>()

    /**
     * Used when a scanned code led to this screen; the code text becomes uriString.
     */
    constructor(productPurchaseInfo: ProductPurchaseInfo, alCanUseTicket: List<ProductPurchaseInfo.TicketBean>, result: String, isScanner: Boolean) : this(productPurchaseInfo, alCanUseTicket, isScanner) {
        uriString = result
    }

    // Only expired tickets carry an amount
    private fun computeTotalAmount(): Int {
        var amount = 0
        if (mProductPurchaseInfo.is_outdate_ticket == 1) {
            if (!selectedTickets.isEmpty()) {
                // Every selected ticket is priced at the first offered ticket's amount, so 3
                // selected at 50 gives 150; the first element is read only when something is
                // selected.
                amount = selectedTickets.size * mAlCanUseTicket[0].amount
            }
            return amount
        }
        return 0
    }

    private fun writeOff() {
        KLog.i(tag, "LIST: $selectedTickets")
        KLog.i(tag, "Uri String : $uriString")
        view?.setLoading(false)
        val params = HashMap<String, String>()
        for (i in selectedTickets.indices) {
            // Keys are indexed form fields, so two selections are sent as ticket[0] and ticket[1].
            params["ticket[$i]"] = selectedTickets[i]
        }
        val flag = uriString != null
        // A scanned uri carries the group id in its "gid" query parameter
        val gid = uriString?.let {
            // Lowercasing the whole string lets a GID or Gid parameter match as well; a missing or
            // non-numeric value falls back to 0, while no uri at all uses the purchase's own
            // groupID.
            Uri.parse(it.lowercase(Locale.ROOT))
                    .getQueryParameter("gid")
                    ?.toIntOrNull() ?: 0
        } ?: mProductPurchaseInfo.groupID
        val resultMap = StringUtil.parseQueryParams(uriString)
        val subscriber = createSubscriber()
        // The scan flag is sent as 1 or 0, and without a location fix both coordinates go out as
        // 0.0.
        interactor.submitSelfVerify(mProductPurchaseInfo.purchaseID, mProductPurchaseInfo.productID, gid, params, if (flag) 1 else 0, resultMap, location?.latitude ?: 0.0, location?.longitude ?: 0.0)
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(subscriber)
        // The subscriber is kept in disposables along with the presenter's other subscriptions.
        disposables.add(subscriber)
    }

    override fun toggleTicket(ticketNumber: String) {
        // Tapping the same ticket twice returns the selection to its previous state.
        if ( ticketNumber in selectedTickets) {
            selectedTickets.remove(ticketNumber)
        } else {
            selectedTickets.add(ticketNumber)
        }
        view?.apply {
            // All offered tickets are selected, so unselect-all is shown in place of select-all.
            if (selectedTickets.size == mAlCanUseTicket.size) {
                setSelectAllVisibility(View.GONE)
                setUnselectAllVisibility(View.VISIBLE)
            } else {
                setSelectAllVisibility(View.VISIBLE)
                setUnselectAllVisibility(View.GONE)
            }
            // The amount is recomputed from the new selection; for purchases that are not expired
            // it stays 0.
            setOutdateAmount(computeTotalAmount())
            setTicketChecked(selectedTickets.size, false)
        }
    }

    override fun confirmWriteOff() {
        view?.activity?.let {
            if (selectedTickets.isEmpty()) {
                Toast.makeText(it, "請選擇兌換券核銷！", Toast.LENGTH_SHORT).show()
            } else {
                val dialogBuilder = KtAlertDialogFactory.createCornerAlertDialog(it)
                // The wording depends on how many tickets are offered, not how many are selected;
                // when several are offered, the selected count is filled into the message.
                dialogBuilder.setMessage(if (mAlCanUseTicket.size == 1) {
                    it.getString(R.string.hint_write_off_the_ticket)
                } else {
                    it.getString(R.string.hint_write_off_tickets)
                            .format(selectedTickets.size)
                })
                // Nothing is sent until the user confirms; cancelling only closes the dialog.
                dialogBuilder.setPositiveButton(R.string.btn_write_off_confirm) { _, _ -> writeOff() }
                dialogBuilder.setNegativeButton(R.string.btn_cancel) { _, _ -> }
                dialogBuilder.create().show()
            }
        }
    }

    override fun subscribe() {
        super.subscribe()
        view?.apply {
            showResultMessage(mProductPurchaseInfo.groupName, mProductPurchaseInfo.spName)
            // A single usable ticket is shown on its own and preselected, so confirming works
            // without a tap; when several are offered, none start selected.
            if (mAlCanUseTicket.size == 1) {
                setMultipleTicketsVisibility(View.GONE)
                setSelectAllVisibility(View.GONE)
                setUnselectAllVisibility(View.GONE)
                val ticket = mAlCanUseTicket[0]
                showTicket(ticket)
                selectedTickets.add(ticket.ticketNumber)
                setTicketChecked(1, true)
            } else {
                setMultipleTicketsVisibility(View.VISIBLE)
                setSelectAllVisibility(View.VISIBLE)
                setUnselectAllVisibility(View.GONE)
                showTickets(mAlCanUseTicket)
            }
            // The amount field appears only for expired tickets.
            if (mProductPurchaseInfo.is_outdate_ticket == 1) {
                showOutdateAmount()
                setOutdateAmount(computeTotalAmount())
            }
        }
    }

    override fun isScanner() = isScanner

    override fun stopLocationUpdates() {
        // Does nothing when no GPS manager is present.
        gpsManager?.stopUpdates()
    }

    private fun createSubscriber(): RxSubscriber<SelfVerifyResult> = object : RxSubscriber<SelfVerifyResult>() {
        override fun showError(code: Int, msg: String) {
            view?.activity?.let { activity ->
                view?.dismissLoadingDialog()
                // Codes 0 and 404 get the generic retry text; every other code shows the server's
                // message.
                val message = if (code == 0 || code == 404) activity.getString(R.string.write_off_fail_plz_try_again) else msg
                view?.showMessage(message, isScanner())
            }
        }

        override fun onSuccess(selfVerifyResult: SelfVerifyResult) {
            view?.apply {
                if (activity != null) {
                    dismissLoadingDialog()
                    // The amount shown is recomputed from the selection as it stands when the
                    // response arrives.
                    showTicketDetail(computeTotalAmount(), mProductPurchaseInfo.groupName, selfVerifyResult.message, selfVerifyResult.plan, isScanner())
                }
            }
        }
    }
}
