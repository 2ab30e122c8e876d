/*
 * Declares the MVP contracts for the order query detail screens: a container view and presenter,
 * an order view and presenter, and a history rating view and presenter. Each view extends
 * BaseContract.View, and each presenter is bound to its view type through BaseContract.Presenter,
 * so a presenter only calls the methods declared on its paired view. Visibility setters take Int
 * values, which the shown fragment assigns directly to Android view visibility.
 */
package com.galrilix.orderquerydetail

import android.net.Uri
import androidx.fragment.app.Fragment
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.Config
import com.galrilix.model.GiftCoupon
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.PurchaseHistoryRating
import com.galrilix.model.takeaway.TogoOrderStatus
import io.reactivex.disposables.CompositeDisposable

interface RsShQueryDetailContract {
    /**
     * Implemented by RsShQueryDetailFragment; the presenter drives the loading state, the title,
     * the pager tabs and the takeaway waiting overlay through it.
     */
    interface View: BaseContract.View{
        fun setLoadingVisibility(loadingVisibility: Int)
        fun showFragment(fragment: Fragment)
        fun setTitle(title: String)
        fun setPagerVisibility(pagerVisibility: Int)
        fun setPagerData(fragments: MutableList<Fragment>, titles: MutableList<String>)
        fun showGiftCoupon(coupon: GiftCoupon)
        fun showMessage(msg: String, isFinish: Boolean)
        fun showTakeawayView(togoOrderStatus: TogoOrderStatus)
        fun hideTakeawayView()

    }

    /**
     * Presenter for the container screen; the fragment calls subscribe once its view is created
     * and forwards cancel, buy-again and takeaway navigation requests here.
     */
    interface Presenter: BaseContract.Presenter<View>{
        fun cancelTakeawayOrder(togoNo: String)
        fun onBuyAgainClick()
        /**
         * The fragment passes a non-null type and falls back to false when no presenter is
         * attached. The nullable type leaves other implementations free to pass null.
         */
        fun checkActionParam(purchaseIdString: String, type: String?): Boolean
        fun goToTogoOrder(purchaseId: Long, togoOrderStatus: TogoOrderStatus)
        /**
         * The fragment passes true when the takeaway waiting overlay was visible at the moment its
         * view is destroyed, and false when it was hidden or the view is missing.
         */
        fun checkTogoDisposeOnDestroyView(visible: Boolean)

    }


    /**
     * Order view that shows dialogs, sharing, QR codes and the buy-again button, and receives user
     * taps; bindQrCodes gets a CompositeDisposable alongside the ticket strings.
     */
    interface OrderView: BaseContract.View {
        fun handleGoToByParentFragment(purchaseId: Long, togoOrderStatus: TogoOrderStatus)
        fun setBuyAgainBtn(visible: Boolean, errMsg: String?)
        fun showGiftIntroduction()
        fun onGiftClick(data: ProductPurchaseInfo)
        fun onRefundClick()
        fun bindQrCodes(alTicket: List<String>, disposableLater: CompositeDisposable)
        fun onRatingClick(type: Int)
        fun showLoadingDialog()
        fun pushGoToFragment()
        fun onCancelUnpaidOrderClick()
        fun shareText(msg: String)
        fun onWriteOffClick()
        fun dismissLoadingDialog()

        /**
         * Overrides cannot redeclare default arguments, so callers going through this interface
         * get forceSwitchToBuyView = false unless they pass it.
         */
        fun onBottomBtnClick(targetUri: Uri, forceSwitchToBuyView: Boolean = false): Unit
        fun showPaymentBehalf(data: Config.PaymentBehalf?)
        fun onGiftShare(giftId: Int?)
        fun onDeliveryProgressCopyClick(copyText: String)
        fun showPurchaseSummary(data: ProductPurchaseInfo)
        fun onContactGalrilixClick(action: String)
        fun isWaitingVisible(): Boolean
        fun showQrCodeDialog(page: Int)
        fun showFragment(fragment: Fragment)
        /**
         * Overloads onRatingClick(type: Int) above; this one takes a single ticket.
         */
        fun onRatingClick(ticket: ProductPurchaseInfo.TicketBean)
        fun onGalrilixBookingClick(ticket: ProductPurchaseInfo.TicketBean)
        fun onQRCodeClick(ticket: ProductPurchaseInfo.TicketBean)
    }

    interface OrderPresenter : BaseContract.Presenter<OrderView> {
        /**
         * Same rule as onBottomBtnClick: callers through this interface get forceSwitchToBuyView =
         * false unless they pass it.
         */
        fun onActionClick(targetUri: Uri, forceSwitchToBuyView: Boolean = false): Unit
        fun onGiftClick(data: ProductPurchaseInfo)
        fun onGiftShare(giftId: Int?)
        fun refundOrder()
        fun onRatingClick(position: Int)
        fun onRatingClick(data: ProductPurchaseInfo.TicketBean)
        fun onQRCodeClick(data: ProductPurchaseInfo.TicketBean)
        fun onGalrilixBookingClick(data: ProductPurchaseInfo.TicketBean)
        fun prepareGoToFragment()
        fun onCancelUnpaidOrderClick()
        fun onWriteOffClick()
    }



    interface HistoryRatingView: BaseContract.View{
        fun showRatingTitle(storeName: String)
        fun setRatingVisibility(visibility: Int)
        fun showRatingItem(feature: String, score: Int)
        fun setDescriptionVisibility(visibility: Int)
        fun showRatingMessage(message: String?)
        fun showEmptyRatings()
        fun setLoadingVisibility(visibility: Int)
        fun setEditButtonVisibility(visibility: Int)
        fun showRatingList(mData: List<PurchaseHistoryRating.ListBean>, append: Boolean)
        fun setRefreshVisibility(visibility: Int)

    }

    /**
     * The view's showRatingList takes an append flag, so results from this presenter can either
     * replace or extend the shown list.
     */
    interface HistoryRatingPresenter: BaseContract.Presenter<HistoryRatingView>{
        fun onRatingsRequested()
        fun loadMoreRatings()

    }
}
