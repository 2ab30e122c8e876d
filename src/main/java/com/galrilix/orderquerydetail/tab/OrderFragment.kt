/*
 * Shows one order's purchase details in a RecyclerView driven by `OrderController`. User actions
 * raised from the list are logged and passed on to the presenter. The presenter calls back to fill
 * the list with the purchase summary and payment-on-behalf data, bind and show QR codes, toggle a
 * loading dialog, or push fragments. Gift introduction, the buy-again button and go-to handling
 * are handed to the parent only when it is a `RsShQueryDetailFragment`. `setOrderInfo` must come
 * before the first `onViewCreated`, because the controller reads those values only once.
 */
package com.galrilix.orderquerydetail.tab

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.Config
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.takeaway.TogoOrderStatus
import com.galrilix.orderquerydetail.RsShQueryDetailContract
import com.galrilix.orderquerydetail.RsShQueryDetailFragment
import com.galrilix.orderquerydetail.adapter.OrderController
import com.galrilix.orderquerydetail.ticket.QRCodeDialog
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.extensions.copyToClipboard
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_order.*

class OrderFragment : BaseFragment<RsShQueryDetailContract.OrderView, RsShQueryDetailContract.OrderPresenter>(),
    RsShQueryDetailContract.OrderView {
    private val mActionInteractor by lazy { ActionInteractorImpl() }
    // This is created in `onCreate` only if an activity exists. If it stays null, binding and
    // showing QR codes silently do nothing.
    private var qrCodeDialog: QRCodeDialog? = null

    private var loadingDialog: Dialog? = null
    private var orderController: OrderController? = null
    // Both values start empty and are read only when the controller is first built.
    private var type = ""
    private var transactionCat = ""

    // Calling this after the controller exists does not change the controller.
    fun setOrderInfo(transactionCat: String, type: String) {
        this.transactionCat = transactionCat
        this.type = type
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (qrCodeDialog == null) {
            activity?.let {
                qrCodeDialog = QRCodeDialog(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KLog.d("OrderFragment", "onViewCreated")

        // The controller is not cleared in `onDestroyView`. A recreated view reattaches the same
        // adapter and the data it already holds.
        if (orderController == null) orderController = OrderController(this, transactionCat, type)

        rv_order?.run {
            // `orderController` is non-null here because it was assigned just above.
            adapter = orderController!!.adapter
        }

        rv_order?.run {
            layoutManager = LinearLayoutManager(activity)
        }

        // The presenter starts only after the adapter is attached, so results it delivers have a
        // list to land in.
        presenter?.subscribe()
    }

    override fun onDestroyView() {
        // This dismisses the loading dialog so it does not stay on screen after the view is gone.
        dismissLoadingDialog()
        super.onDestroyView()
    }

    override fun isWaitingVisible(): Boolean {
        // This is false until a controller exists; after that it depends on whether the controller
        // holds order data.
        return orderController?.hasOrderData() ?: false
    }

    override fun bindQrCodes(alTicket: List<String>, compositeDisposable: CompositeDisposable) {
        // An empty ticket list leaves the dialog's current codes untouched.
        if (alTicket.isNotEmpty()) {
            qrCodeDialog?.bindCoupons(alTicket, compositeDisposable)
        }
    }

    override fun onRefundClick() {
        KLog.i("OrderFragment", "onRefundClick")
        presenter?.refundOrder()
    }

    override fun onCancelUnpaidOrderClick() {
        KLog.i("OrderFragment", "onCancelUnpaidOrderClick")
        presenter?.onCancelUnpaidOrderClick()
    }

    override fun shareText(msg: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, msg)
            type = "text/plain"
        }
        // The chooser has no title, and nothing starts if the fragment has no context.
        context?.startActivity(Intent.createChooser(intent, null))
    }

    override fun onContactGalrilixClick(action: String) {
        KLog.i("OrderFragment", "onContactGalrilixClick: $action")
        // The action string is parsed as a URI and dispatched with the activity and this
        // fragment's navigation.
        val uri = Uri.parse(action)
        mActionInteractor.handleRelay(activity, uri, getFragmentNavigation())
    }

    override fun onBottomBtnClick(action: Uri, forceSwitchToBuyView: Boolean) {
        KLog.i("OrderFragment", "onBottomBtnClick : $action")
        presenter?.onActionClick(action, forceSwitchToBuyView)
    }

    override fun onDeliveryProgressCopyClick(copyText: String) {
        KLog.i("OrderFragment", "onDeliveryProgressCopyClick:$copyText")
        activity?.let {
            it.copyToClipboard(copyText, getString(R.string.copy_done))
        }
    }

    override fun showFragment(fragment: Fragment) {
        getFragmentNavigation().pushFragment(fragment)
    }

    override fun showPurchaseSummary(data: ProductPurchaseInfo) {
        orderController?.setData(data)
    }

    override fun onGiftShare(giftId: Int?) {
        presenter?.onGiftShare(giftId)
    }

    override fun onRatingClick(ticketBean: ProductPurchaseInfo.TicketBean) {
        KLog.i("OrderFragment", "onRatingClick : $ticketBean")
        presenter?.onRatingClick(ticketBean)
    }

    override fun onRatingClick(type: Int) {
        KLog.i("OrderFragment", "onRatingClick : $type")
        presenter?.onRatingClick(type)
    }

    override fun showGiftIntroduction() {
        // Any other parent, or no parent, means the request is dropped.
        if (parentFragment is RsShQueryDetailFragment) {
            (parentFragment as? RsShQueryDetailFragment)?.showGiftIntroduction()
        }
    }

    override fun showPaymentBehalf(data: Config.PaymentBehalf?) {
        orderController?.setPaymentBehalf(data)
    }

    override fun onGiftClick(purchaseInfo: ProductPurchaseInfo) {
        presenter?.onGiftClick(purchaseInfo)
    }

    override fun onGalrilixBookingClick(ticketBean: ProductPurchaseInfo.TicketBean) {
        KLog.i("OrderFragment", "onGalrilixBooking : $ticketBean")
        presenter?.onGalrilixBookingClick(ticketBean)
    }

    override fun onQRCodeClick(ticketBean: ProductPurchaseInfo.TicketBean) {
        KLog.i("OrderFragment", "onQRCodeClick : $ticketBean")
        presenter?.onQRCodeClick(ticketBean)
    }

    override fun showQrCodeDialog(current: Int) {
        // The page is set before showing, so the dialog opens on the chosen code.
        qrCodeDialog?.let {
            it.setCurrentPage(current)
            it.show()
        }
    }

    override fun setBuyAgainBtn(isShow: Boolean, text: String?) {
        if (parentFragment is RsShQueryDetailFragment) {
            (parentFragment as? RsShQueryDetailFragment)?.setBuyAgainBtn(isShow, text)
        }
    }

    override fun pushGoToFragment() {
        KLog.i("OrderFragment", "pushGoToFragment.")
        presenter?.prepareGoToFragment()
    }

    override fun dismissLoadingDialog() {
        KLog.d("OrderFragment", "dismissLoadingDialog")
        loadingDialog?.dismiss()
    }

    override fun showLoadingDialog() {
        KLog.d("OrderFragment", "showLoadingDialog")
        activity?.run {
            // One loading dialog is created on first use and reused by later calls.
            if (loadingDialog == null) {
                loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(this, false)
            }
            loadingDialog?.show()
        }
    }

    override fun handleGoToByParentFragment(purchaseId: Long, orderStatus: TogoOrderStatus) {
        KLog.i("OrderFragment", "handleGoToByParentFragment=$orderStatus")

        // With no parent there is nothing to hand the request to, so it is ignored.
        if (parentFragment == null) return

        if (parentFragment is RsShQueryDetailFragment) {
            (parentFragment as? RsShQueryDetailFragment)?.handleGoTo(purchaseId, orderStatus)
        }
    }

    override fun onWriteOffClick() {
        KLog.i("OrderFragment", "onWriteOffClick")
        presenter?.onWriteOffClick()
    }

    companion object
}
