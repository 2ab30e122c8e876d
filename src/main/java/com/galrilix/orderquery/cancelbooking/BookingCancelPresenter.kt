/*
 * Drives the booking cancellation screen: on subscribe it shows the purchase header and the chosen
 * tickets, then fetches the cancel reasons through getRemoteConfig under the key
 * booking_cancel_reasons as JSON. The user picks a reason from a list dialog built on an adapter
 * over the loaded reasons. That pick sets selectedReason, which shows or hides the description
 * input, enables the confirm button and feeds validation. Confirming validates, asks the user to
 * confirm, then sends the cancel request with the selected tickets' coupon ids. A successful
 * cancel emits true on cancelCompleteSubject and pops the fragment off the back stack.
 */
package com.galrilix.orderquery.cancelbooking

import android.content.DialogInterface

import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.BookingInteractorImpl
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.ApiResponse
import com.galrilix.model.BookingCancelReason
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.socks.library.KLog
import com.mirevex.galrilix2.R

import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

/**
 * Holds the purchase, the tickets chosen for cancellation and the subject the caller listens on
 * for completion; type and transactionCat are only passed through to the header view.
 */
class BookingCancelPresenter(private val info: ProductPurchaseInfo,
                                          private val alTicketSelected: ArrayList<ProductPurchaseInfo.TicketBean>,
                                          private val type: String, private val transactionCat: String,
                                          private val cancelCompleteSubject: PublishSubject<Boolean>) : BasePresenter<BookingCancelContract.BookingCancelView>(), BookingCancelContract.BookingCancelPresenter {

    private val tag = BookingCancelPresenter::class.java.simpleName
    /**
     * Empty until loadCancelReasons succeeds, and replaced rather than changed in place on each
     * load.
     */
    private var reasons = listOf<BookingCancelReason>()
    /**
     * Null until the user picks a reason; the confirm button, the description input and validation
     * all read it.
     */
    private var selectedReason: BookingCancelReason? = null
    /**
     * Built from the list `reasons` holds at that moment, and rebuilt when the reasons are
     * loaded.
     */
    private var reasonSelectorAdapter = BookingCancelAdapter(reasons)

    /**
     * Runs only from the positive button of the confirmation dialog. The coupon ids are sent as a
     * JSON array of strings, so tickets with ids 12 and 15 give ["12","15"]. A missing view
     * description is sent as an empty string.
     */
    private fun submitCancel() {
        view?.showLoadingDialog()
        selectedReason?.let {
            val couponIds = arrayListOf<String>()
            alTicketSelected.forEach { couponIds += it.couponId.toString() }

            BookingInteractorImpl()
                    .cancelBooking(info.purchaseID.toInt(),
                            Gson().toJson(couponIds),
                            1, 1, it.cancel_id,
                            view?.description ?: "")
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribe(object : RxSubscriber<ApiResponse>() {
                        override fun onSuccess(t: ApiResponse) {
                            view?.dismissLoadingDialog()
                            // Tells the holder of cancelCompleteSubject that the cancel went
                            // through, then leaves the screen.
                            cancelCompleteSubject.onNext(true)
                            view?.getFragmentNavigation()?.popBackStack()
                        }

                        override fun showError(code: Int, message: String) {
                            KLog.e(tag, message)
                            view?.dismissLoadingDialog()
                            // On failure the screen stays open, so the user can confirm again.
                            AlertDialogFactory.createConfirmDialog(view?.getActivity(), "", message).show()
                        }
                    })
        }
    }

    /**
     * Runs only while the view has an activity, which is kept as the context for the error dialog.
     * Gson parses the config string into a list, and the TypeToken keeps the element type that a
     * plain class literal would lose.
     */
    private fun loadCancelReasons() {
        view?.getActivity()?.let { context ->
            view?.showLoadingDialog()
            InteractorImpl().getRemoteConfig("booking_cancel_reasons", "", FirebaseApp.getInstance())
                    .map { data ->
                        val type = object : TypeToken<List<BookingCancelReason>>() {}.type
                        Gson().fromJson<List<BookingCancelReason>>(data, type)
                    }
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribe(object : RxSubscriber<List<BookingCancelReason>>() {
                        override fun onSuccess(alBookingCancelReason: List<BookingCancelReason>) {
                            KLog.d(tag, alBookingCancelReason)
                            view?.dismissLoadingDialog()
                            reasons = alBookingCancelReason
                            // The adapter is rebuilt rather than updated, so the next list dialog
                            // shows the new reasons; selectReason attaches the click listener each
                            // time the dialog opens.
                            reasonSelectorAdapter = BookingCancelAdapter(reasons)
                            bindReasonSelection()
                        }

                        override fun showError(code: Int, message: String) {
                            KLog.e(tag, "code: $code , msg: $message")
                            view?.dismissLoadingDialog()
                            AlertDialogFactory.createConfirmDialog(context, "", message).show()
                            // Without reasons nothing can be chosen, so the screen closes after
                            // the error dialog.
                            view?.getFragmentNavigation()?.popBackStack()
                        }
                    })
        }
    }

    /**
     * Runs only when both the view and its activity exist. Input visibility and submit state are
     * set before the reasons load, so confirm starts disabled.
     */
    private fun initView() {
        KLog.d(tag, "initView")
        view?.let { view ->
            view.getActivity()?.let {
                view.showBookingHead(info, type, transactionCat)
                view.showTickets(alTicketSelected)
                refreshReasonInput()
                updateSubmitState()
                loadCancelReasons()
            }
        }
    }

    override fun selectReason() {
        KLog.d(tag, "onCancelReasonClick")
        view?.getActivity()?.also { context ->
            val reasonPickerDialog = AlertDialogFactory.createBranchListDialog(context,
                    context.getString(R.string.booking_cancel_plz_choice_reason),
                    reasonSelectorAdapter)
            // The listener is set on every open so that it captures this dialog instance and a
            // pick dismisses the right dialog.
            reasonSelectorAdapter.setReasonClickListener(Consumer {
                KLog.d(tag, "click reason: $it")
                selectedReason = it
                view?.setReason(it.cancel_title)
                refreshReasonInput()
                updateSubmitState()
                reasonPickerDialog.dismiss()
            })
            // Marks the current pick in the list before showing it.
            reasonSelectorAdapter.setSelectedReason(selectedReason)
            reasonPickerDialog.show()
        }
    }

    /**
     * Returns true when the cancel must not go ahead, that is when no reason is picked or the id 9
     * reason has too short a description. False lets confirmCancel continue.
     */
    private fun validateReason(): Boolean {
        if (selectedReason == null) return true
        view?.getActivity()?.let { context ->
            // The reason with id 9 needs a description of at least 5 characters.
            if (selectedReason?.cancel_id == 9 && view!!.description.length < 5) {
                AlertDialogFactory.createConfirmDialog(context, "",
                        context.getString(R.string.booking_cancel_plz_enter_reason))
                        .show()
                return true
            }
        }
        return false
    }

    private fun updateSubmitState() {
        if (selectedReason == null) {
            view?.setConfirmEnabled(false)
        } else {
            view?.setConfirmEnabled(true)
        }
    }

    /**
     * Matches by cancel_id, not by object identity, so a reason picked earlier still finds its
     * entry in a reloaded list. The subscription is added to the presenter's disposables.
     */
    private fun bindReasonSelection() {
        KLog.d(tag, "setCancelReason: $selectedReason")
        view?.let { view ->
            Flowable.fromIterable(reasons)
                    .filter { reasonBean -> selectedReason != null && reasonBean.cancel_id == selectedReason?.cancel_id!! }
                    .subscribe {
                        view.setReason(it.cancel_title)
                    }
                    .addTo(disposables)
        }
    }

    private fun refreshReasonInput() {
        // Shows the description input only for cancel_id 9, which is the same case that
        // validateReason length-checks.
        view?.setContentVisible(selectedReason != null && selectedReason?.cancel_id == 9)
    }

    override fun confirmCancel() {
        view?.getActivity()?.also { context ->
            if (validateReason()) return

            // Empty for a single ticket, otherwise the count, so 3 tickets give "3". The value is
            // then formatted into the confirmation message.
            var ticketCount = ""
            if (alTicketSelected.size != 1) ticketCount = alTicketSelected.size.toString()

            val message = String.format(
                    context.getString(R.string.booking_cancel_plz_check_multiple),
                    ticketCount)
            AlertDialogFactory.createTwoButtonDialog(
                    context, "", message,
                    context.getString(R.string.btn_ok),
                    context.getString(R.string.btn_no),
                    DialogInterface.OnClickListener { dialog, which ->
                        when (which) {
                            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                            DialogInterface.BUTTON_POSITIVE -> submitCancel()
                        }
                    }).show()
        }
    }

    /**
     * Entry point from the view; all loading starts here.
     */
    override fun subscribe() {
        KLog.d(tag, "subscribe")
        initView()
    }
}
