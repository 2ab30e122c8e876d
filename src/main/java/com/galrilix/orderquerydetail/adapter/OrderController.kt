/*
 * Turns one ProductPurchaseInfo order record into the Epoxy models for an order detail screen, and
 * sends taps on those models back to the screen's OrderView. Callers store data through setData
 * and setPaymentBehalf, and each of these asks Epoxy for a rebuild. buildModels then reads the
 * stored record and adds sections in a fixed order, choosing them by the transactionCat and type
 * strings and by fields of the record. Private helpers flatten parts of the record into Detail
 * rows, and createMultipleTextModel turns those rows into text models. During one build, the
 * titleId counter is shared by all section builders and feeds the ids of titles and rows.
 */
package com.galrilix.orderquerydetail.adapter

import android.content.Context
import android.net.Uri
import com.airbnb.epoxy.AutoModel
import com.airbnb.epoxy.EpoxyController
import com.galrilix.constant.API
import com.galrilix.model.Config
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.orderquerydetail.RsShQueryDetailContract
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderBottomBtnModel
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderBottomBtnModel_
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderContactOrRefundButtonModel
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderContactOrRefundButtonModel_
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderDeliveryProgressModel
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderDeliveryProgressModel_
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderGiftCardModel
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderGiftCardModel_
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderImageModel_
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderMultipleTextOneDividerModel
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderMultipleTextOneDividerModel_
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderRemitInfoTextModel_
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderShipmentProgressListener
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderSingleTextModel
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderSingleTextModel_
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderTicketModel
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderTicketModel_
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderTitleModel
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderTitleModel_
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderWriteOffModel
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderWriteOffModel_
import com.galrilix.orderquerydetail.adapter.ordermodel.ToGoTicketModel
import com.galrilix.orderquerydetail.adapter.ordermodel.ToGoTicketModel_
import com.galrilix.util.AppInfoUtil
import com.galrilix.util.DateUtils
import com.galrilix.util.DeviceUtil
import com.galrilix.util.User
import com.galrilix.util.Utils
import com.galrilix.util.extensions.orFalse
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Built with the screen's view and two category strings that stay fixed for the controller's life;
 * buildModels compares transactionCat with "rs" and "sh", and type with "unpaid".
 */
class OrderController(
        val view: RsShQueryDetailContract.OrderView,
        val transactionCat: String,
        val type: String
) : EpoxyController() {

    /**
     * Kept as a nullable reference so that every listener below forwards with a safe call; it
     * holds the same object as view.
     */
    private val mView: RsShQueryDetailContract.OrderView? = view
    private val mTransactionCat = transactionCat
    private val mType = type

    /**
     * The order being shown. While it is null, buildModels returns before adding anything, so no
     * rows appear until setData has run.
     */
    var mProductPurchaseInfo: ProductPurchaseInfo? = null
    /**
     * Optional config for the extra button on orders whose chID is 2. It can be set before or
     * after the order, because each setter triggers its own rebuild.
     */
    var mPaymentBehalf: Config.PaymentBehalf? = null

    // Auto models the controller's _EpoxyHelper resets before each build.
    @AutoModel lateinit var orderSingleTextModel: OrderSingleTextModel_
    @AutoModel lateinit var orderWriteOffModel: OrderWriteOffModel_
    @AutoModel lateinit var orderImageModel: OrderImageModel_
    /**
     * titleId is reset at the start of each build and incremented as models are added, so the ids
     * built from it stay the same from one build to the next.
     */
    var titleId = 0

    /**
     * Converts a loosely typed list into Detail rows, keeping only invoice and remit DetailBean
     * items in their original order and dropping anything else. For example, two invoice beans and
     * one other object give two rows.
     */
    private fun getDetailData(list: List<*>): List<Detail> {
        return mutableListOf<Detail>().apply {
            list.forEach {
                if (it is ProductPurchaseInfo.InvoiceBean.DetailBean) {
                    add(Detail(it.title, it.value))
                } else if (it is ProductPurchaseInfo.RemitDetailInfoBean.DetailBean) {
                    // title->value
                    add(Detail(it.title, it.value))
                }
            }
        }
    }

    /**
     * Builds refund rows from refundInfo, which must be non-null here because of the !! access.
     * Each entry gives a date row and then its detail lines, and only the first line carries the
     * detail title. For example, one entry with lines a and b yields refund-date/date,
     * refund-detail/a, blank/b.
     */
    private fun getRefundDetailData(context: Context): List<Detail> {
        return mutableListOf<Detail>().apply {
            val refundInfoBeans = mProductPurchaseInfo!!.refundInfo
            for ((refundDate, refundDetail) in refundInfoBeans) {
                add(Detail(context.getString(R.string.history_order_refund_date), refundDate))
                // An entry with a null or empty detail list still contributes its date row.
                if (refundDetail != null && refundDetail.isNotEmpty()) {
                    refundDetail.forEachIndexed { index, it ->
                        val detailTitle = if (index == 0) {
                            context.getString(R.string.history_order_refund_detail)
                        } else {
                            ""
                        }
                        add(Detail(detailTitle, it))
                    }
                }
            }
        }
    }

    /**
     * Builds the order-detail rows in this order: buyer, bill number, an optional purchase date,
     * amount, then the inventory lines. A missing buyer name becomes an empty string.
     */
    private fun getPurchaseDetailData(context: Context): List<Detail> {
        return mutableListOf<Detail>().apply {
            add(Detail(
                    context.getString(R.string.history_order_payment_detail_buyer),
                    mProductPurchaseInfo?.purchaseDetail?.fullName ?: ""
            ))
            add(Detail(
                    context.getString(R.string.history_order_payment_detail_bill_num),
                    "${mProductPurchaseInfo?.billNumber}"
            ))
            // The date row is added only when paidTs parses; the date is then re-rendered as
            // yyyy/MM/dd using the US locale.
            DateUtils.parseDate(mProductPurchaseInfo?.paidTs ?: "")?.let {
                add(Detail(
                        context.getString(R.string.history_order_payment_detail_purchase_date),
                        SimpleDateFormat("yyyy/MM/dd", Locale.US).format(it) ?: ""
                ))
            }
            add(Detail(
                    context.getString(R.string.history_order_payment_detail_amount),
                    "${mProductPurchaseInfo?.ticketAmount}"
            ))
            val inventory = mProductPurchaseInfo?.purchaseDetail?.inventory
            if (inventory != null) {
                // Only the first inventory line gets the specification title. Later lines get an
                // empty title, so they read as continuation rows under it.
                inventory.forEachIndexed { index, it ->
                    val detailTitle = if (index == 0) {
                        context.getString(R.string.history_order_payment_specification)
                    } else {
                        ""
                    }
                    add(Detail(detailTitle, it))
                }
            }

        }
    }

    /**
     * Payment rows: paid amount, payment method name, then each detail line, with the
     * payment-detail title only on the first. Null fields become empty strings, and a null detail
     * list adds no further rows.
     */
    private fun getPaymentDetailData(context: Context, paymentData: ProductPurchaseInfo.PaymentBean): List<Detail> {
        return mutableListOf<Detail>().apply {
            add(Detail(
                    context.getString(R.string.history_order_order_detail_pay_amount),
                    paymentData.money ?: ""
            ))
            add(Detail(
                    context.getString(R.string.payment_method),
                    paymentData.agentName ?: ""
            ))
            paymentData.detail?.forEachIndexed { index, it ->
                val paymentDetailTitle = if (index == 0) {
                    context.getString(R.string.history_order_order_detail_payment_detail)
                } else {
                    ""
                }
                add(Detail(paymentDetailTitle, it))
            }
        }
    }

    /**
     * Always returns exactly three rows (receiver, address and phone), even when the bean is null;
     * missing values become empty strings.
     */
    private fun getShipmentDetailData(context: Context, shipmentDetail: ProductPurchaseInfo.ShipmentStatusBean?): List<Detail> {
        return mutableListOf<Detail>().apply {
            add(Detail(
                    context.getString(R.string.history_order_shipment_status_receiver),
                    shipmentDetail?.name ?: ""
            ))
            add(Detail(
                    context.getString(R.string.history_order_shipment_status_address),
                    shipmentDetail?.address ?: ""
            ))
            add(Detail(
                    context.getString(R.string.history_order_shipment_status_phone),
                    shipmentDetail?.mobilePhone ?: ""
            ))
        }
    }

    /**
     * Ticket callbacks forward to the view; onRatingClick drops the position and passes only the
     * ticket.
     */
    private val onTicketListener = object : OrderTicketModel.OnTicketListener {
        override fun onGiftShare(id: Int?) {
            mView?.onGiftShare(id)
        }

        override fun onBookingClick(ticketBean: ProductPurchaseInfo.TicketBean) {
            mView?.onGalrilixBookingClick(ticketBean)
        }

        override fun onRatingClick(ticketBean: ProductPurchaseInfo.TicketBean, position: Int) {
            mView?.onRatingClick(ticketBean)

        }

        override fun onQrCodeClick(ticketBean: ProductPurchaseInfo.TicketBean) {
            mView?.onQRCodeClick(ticketBean)
        }
    }

    /**
     * Returns the rating type of the first ticket, or -1 when there is no ticket list, the list is
     * empty or the first ticket has no rating. Only the non-rs order detail rows use it.
     */
    private fun getShRateType(): Int {
        val rating = mProductPurchaseInfo?.ticket
                ?.takeIf { it.isNotEmpty() }
                ?.firstOrNull()
                ?.rating
        return rating?.type ?: -1
    }

    /**
     * Returns the first ticket's application_point only when cityID is 7 and the ticket list is
     * non-empty; otherwise it returns an empty string. It is passed to every multi-text row, so it
     * is evaluated once per row.
     */
    private fun getReceivePoint(): String {
        val ticket = mProductPurchaseInfo?.ticket
        return if (mProductPurchaseInfo?.cityID == 7 && ticket != null && ticket.isNotEmpty()) {
            mProductPurchaseInfo?.ticket?.get(0)?.application_point ?: ""
        } else {
            ""
        }
    }

    /**
     * The ranking row callback forwards a selected position, not a ticket, to the view's
     * onRatingClick.
     */
    private val onRankingListener = object : OrderMultipleTextOneDividerModel.OnRankingListener {
        override fun onPositionSelected(position: Int) {
            mView?.onRatingClick(position)
        }
    }

    private val onShipmentProgressListener = object : OrderShipmentProgressListener {
        override fun onShipmentProgress(copyText: String) {
            mView?.onDeliveryProgressCopyClick(copyText)
        }
    }

    /**
     * Forwards the refund, cancel and contact actions of the contact/refund model to three
     * separate view methods.
     */
    private val onRefundClickListener = object : OrderContactOrRefundButtonModel.OrderRefundClickListener {
        override fun onRefund() {
            mView?.onRefundClick()
        }

        override fun onCancel() {
            mView?.onCancelUnpaidOrderClick()
        }

        override fun onContact(action: String) {
            mView?.onContactGalrilixClick(action)
        }
    }

    /**
     * Shared by the write-off model and the payment-behalf button; the bottom_button section uses
     * its own listener instead.
     */
    private val onActionClickListener = object : OrderBottomBtnModel.OnActionClickListener {
        override fun onAction(action: Uri) {
            mView?.onBottomBtnClick(action)
        }

    }

    private val onWriteOffClickListener = object : OrderWriteOffModel.OnWriteOffClickListener {
        override fun onGiftClick(productPurchaseInfo: ProductPurchaseInfo) {
            mView?.onGiftClick(productPurchaseInfo)
        }

        override fun onWriteOffClick() {
            mView?.onWriteOffClick()
        }

    }

    /**
     * Togo taps ask the view to push the togo fragment.
     */
    private val onTogoClickListener = object : OrderWriteOffModel.OnTogoClickListener {
        override fun onTogoClick() {
            mView?.pushGoToFragment()
        }

    }

    /**
     * Adds one text model per row. Each id joins the class name, the current titleId
     * (post-incremented once per row) and the 1-based index. For example, with titleId at 4 and
     * two rows, the ids end in 41 and 52, and titleId finishes at 6.
     */
    private fun createMultipleTextModel(details: List<Detail>) {
        details.forEachIndexed { index, it ->
            OrderMultipleTextOneDividerModel_().id(OrderMultipleTextOneDividerModel::class.java.simpleName + "${titleId++}${index + 1}")
                    .setReceivePoint(getReceivePoint())
                    .setDetail2(it)
                    .addTo(this)
        }
    }

    /**
     * Builds a deep link for the payment-behalf button. The user's gmUid plus a ":::" separator is
     * prefixed to purchaseID and passed to Utils.encryptSafely. The result goes into the ea query
     * parameter of the URL from API.apiCollection.getUrl(337), together with cmd, the user agent
     * and the device id, each URI-encoded.
     */
    private fun createPaymentAction(context: Context, title: String): String {
        try {
            val salt = User.getInstance().gmUid.toString() + ":::"
            val encode = Utils.encryptSafely(salt + mProductPurchaseInfo?.purchaseID)
            val ea = API.apiCollection.getUrl(337)
            val url = "$ea?ea=${Uri.encode(encode)}&cmd=android&version=${Uri.encode(AppInfoUtil.getUserAgent(context))}&device_id=${Uri.encode(DeviceUtil.getDeviceId(context))}"
            return "galrilix://webpage?url=${Uri.encode(url)}&title=${Uri.encode(title)}"
        } catch (e: Exception) {
            // Any failure is logged, and the method then falls through to return an empty string,
            // which still becomes the button's action.
            KLog.e(TAG, e)
        }
        return ""
    }

    /**
     * Adds sections in display order: gift card, header image, remit info, tickets, purchase plan,
     * order detail, payment, shipment, refund, invoice, hint, contact/refund buttons,
     * payment-behalf button and bottom button. Each section reads mProductPurchaseInfo again
     * rather than a local copy.
     */
    override fun buildModels() {
        // Reset first, so that a rebuild with the same data produces the same ids.
        titleId = 0
        if (mProductPurchaseInfo == null) {
            return
        }
        // Every section needs the activity for its strings, so with no activity the build adds
        // nothing. The gift card comes first and is added only when the gift's senderInfo is
        // non-empty.
        mView?.activity?.let { activity ->
            OrderGiftCardModel_().id(OrderGiftCardModel::class.java.simpleName)
                    .giftInfoBean(mProductPurchaseInfo?.giftInfo)
                    .addIf(mProductPurchaseInfo?.giftInfo?.senderInfo?.isNotEmpty().orFalse(), this)

            // The header image model is always added, and it receives the whole record plus both
            // category strings.
            OrderImageModel_().id(OrderTitleModel_::class.java.simpleName)
                    .productPurchaseInfo(mProductPurchaseInfo)
                    .transactionCat(mTransactionCat)
                    .type(mType)
                    .addTo(this)

            val remitDetailInfoBean = mProductPurchaseInfo?.remitDetailInfo
            // Remit info appears only for unpaid orders whose remit bean has a non-empty title and
            // a non-empty detail list.
            if (mType == "unpaid" && remitDetailInfoBean != null) {
                val title = remitDetailInfoBean.title ?: ""
                val detail = remitDetailInfoBean.detail
                if (title.isNotEmpty() && detail != null && detail.isNotEmpty()) {
                    OrderTitleModel_().id(OrderTitleModel::class.java.simpleName + "${titleId++}")
                            .title(title)
                            .serviceFeeInfo(null)
                            .addTo(this)
                    val details = getDetailData(detail)
                    if (details.isNotEmpty()) {
                        // show remit copy button
                        val remitAccountTitle = activity.getString(R.string.payment_account)
                        // The copy button is offered only if the text form of the whole row list
                        // contains ATM, ignoring case. Even then, it appears only on the row whose
                        // title equals the payment account string.
                        val hasRemitType = details.toString().toUpperCase().contains("ATM").also {
                            KLog.i(TAG, "createRemitInfoTextModel 1:$it")
                        }
                        details.forEachIndexed { index, it ->
                            KLog.i(TAG, "createRemitInfoTextModel 2:${it.title}")
                            // These ids are built from the index alone and do not advance titleId.
                            OrderRemitInfoTextModel_().id(OrderMultipleTextOneDividerModel::class.java.simpleName + index)
                                    .setDetail3(it)
                                    .setShowCopyButton(hasRemitType && remitAccountTitle == it.title)
                                    .addTo(this)
                        }
                    }
                }
            }

            val ticket = mProductPurchaseInfo?.ticket
            // Tickets are shown only for rs orders with at least one ticket, under a write-off
            // header that shows the ticket count.
            if (mTransactionCat == "rs" && ticket != null && ticket.isNotEmpty()) {
                // A missing togo flag counts as 0, which selects the regular ticket layout below.
                val isTogoOrder = mProductPurchaseInfo?.is_togo_order ?: 0

                OrderWriteOffModel_().id(OrderWriteOffModel::class.java.simpleName)
                        .title(String.format(activity.getString(R.string.history_order_ticket_count), ticket.size))
                        .setCheckoutState(mProductPurchaseInfo?.is_support_self_checkout)
                        .selfCheckout(mProductPurchaseInfo?.self_checkout)
                        .writeOffListener(onWriteOffClickListener)
                        .extraButton(mProductPurchaseInfo?.extra_button)
                        .actionClickListener(onActionClickListener)
                        .togoOrderFlag(isTogoOrder)
                        .togoButtonStatus(mProductPurchaseInfo?.togo_button_status)
                        .togoListener(onTogoClickListener)
                        .productPurchaseInfo(mProductPurchaseInfo)
                        .giftStatus(mProductPurchaseInfo?.giftStatus)
                        .addTo(this)

                // A flag of 1 selects ToGoTicketModel for every ticket; any other value selects
                // OrderTicketModel.
                if (isTogoOrder == 1) {
                    ticket.forEachIndexed { index, it ->
                        ToGoTicketModel_().id(ToGoTicketModel::class.java.simpleName + index)
                                .ticketNumber(it.ticketNumber)
                                .togoInfo(it.togo_info)
                                .applicationPoint(it.application_point)
                                .addTo(this)
                    }
                } else {
                    // Each regular ticket gets its list position and a last-cell flag; with three
                    // tickets, only index 2 is marked last. A missing productKind defaults to 1,
                    // and missing booking and reservation flags default to 0.
                    ticket.forEachIndexed { index, it ->
                        OrderTicketModel_().id(OrderTicketModel::class.java.simpleName + index)
                                .setProductKind(mProductPurchaseInfo?.productKind ?: 1)
                                .setOpenGalrilixBooking(mProductPurchaseInfo?.isOpenGalrilixBooking ?: 0)
                                .setReservation(mProductPurchaseInfo?.reservation ?: 0)
                                .setTicketBean(it)
                                .setListener3(onTicketListener)
                                .setListPosition(index)
                                .setLastCell(index == ticket.size - 1)
                                .addTo(this)
                    }
                }
            }

            // The purchase plan title and the spName line are always added once the activity is
            // present.
            OrderTitleModel_().id(OrderTitleModel::class.java.simpleName + "${titleId++}")
                    .title(activity.getString(R.string.history_order_purchase_plan_section_title))
                    .serviceFeeInfo(null)
                    .addTo(this)

            OrderSingleTextModel_().id(OrderSingleTextModel::class.java.simpleName)
                    .setContentText(mProductPurchaseInfo?.spName ?: "")
                    .addTo(this)

            // order detail
            if (mProductPurchaseInfo != null && mProductPurchaseInfo?.purchaseDetail != null) {
                // The order detail section needs purchaseDetail. rs orders use the shared row
                // builder, while other categories add rows that carry ranking data.
                OrderTitleModel_().id(OrderTitleModel::class.java.simpleName + "${titleId++}")
                        .title(activity.getString(R.string.history_order_order_detail_section_title))
                        .serviceFeeInfo(null)
                        .addTo(this)
                val purchaseDetails = getPurchaseDetailData(activity)
                if (mTransactionCat == "rs") {
                    createMultipleTextModel(purchaseDetails)
                } else {
                    // These rows use the two-argument id overload: the class name plus titleId
                    // (advanced once per row), and the 1-based index as a number. Each row also
                    // gets the ranking listener and the first ticket's rating type.
                    purchaseDetails.forEachIndexed { index, it ->
                        OrderMultipleTextOneDividerModel_().id(OrderMultipleTextOneDividerModel::class.java.simpleName + "${titleId++}", (index + 1).toLong())
                                .setRankingListener(onRankingListener)
                                .setRatingType(getShRateType())
                                .setReceivePoint(getReceivePoint())
                                .setDetail2(it)
                                .addTo(this)
                    }
                }

            }

            mProductPurchaseInfo?.payment?.let {
                // The payment section is skipped when the bean equals a freshly constructed
                // PaymentBean. Otherwise its title also carries service_fee_info.
                if (it != ProductPurchaseInfo.PaymentBean()) {
                    OrderTitleModel_().id(OrderTitleModel::class.java.simpleName + "${titleId++}")
                            .title(activity.getString(R.string.history_order_payment_detail_section_title))
                            .serviceFeeInfo(it.service_fee_info)
                            .addTo(this)
                    val paymentDetails = getPaymentDetailData(activity, it)
                    createMultipleTextModel(paymentDetails)
                }
            }

            // Shipment appears only for sh orders with a non-empty receiver name, as a title,
            // three rows and a delivery progress model.
            if (mTransactionCat == "sh" && mProductPurchaseInfo?.shipmentStatusBean?.name?.isNotEmpty() == true) {
                OrderTitleModel_().id(OrderTitleModel::class.java.simpleName + "${titleId++}")
                        .title(activity.getString(R.string.history_order_shipment_status_section_title))
                        .serviceFeeInfo(null)
                        .addTo(this)
                val shipmentDetail = getShipmentDetailData(activity, mProductPurchaseInfo?.shipmentStatusBean)
                createMultipleTextModel(shipmentDetail)
                OrderDeliveryProgressModel_().id(OrderDeliveryProgressModel::class.java.simpleName)
                        .setListener2(onShipmentProgressListener)
                        .setStatusBean(mProductPurchaseInfo?.shipmentStatusBean)
                        .addTo(this)
            }

            // The refund section appears only when refundInfo is non-empty, which also satisfies
            // the non-null access inside getRefundDetailData.
            mProductPurchaseInfo?.refundInfo?.let {
                if (it.isNotEmpty()) {
                    OrderTitleModel_().id(OrderTitleModel::class.java.simpleName + "${titleId++}")
                            .title(activity.getString(R.string.history_order_refund_info_section_title))
                            .serviceFeeInfo(null)
                            .addTo(this)
                    val refundDetails = getRefundDetailData(activity)
                    createMultipleTextModel(refundDetails)
                }
            }

            val infoBean = mProductPurchaseInfo?.invoice
            if (infoBean != null) {
                // The invoice is skipped when it equals a default InvoiceBean, or when its title
                // or detail list is empty; the section title comes from the bean itself.
                if (infoBean != ProductPurchaseInfo.InvoiceBean()) {
                    val title = infoBean.title ?: ""
                    val detail = infoBean.detail
                    if (title.isNotEmpty() && detail != null && detail.isNotEmpty()) {
                        OrderTitleModel_().id(OrderTitleModel::class.java.simpleName + "${titleId++}")
                                .title(title)
                                .serviceFeeInfo(null)
                                .addTo(this)
                        val details = getDetailData(detail)
                        createMultipleTextModel(details)
                    }
                }
            }

            // The hint title shows only for non-unpaid orders with chID 2 that have isGift equal
            // to 0; a null isGift shows nothing.
            if (mType != "unpaid") {
                if (mProductPurchaseInfo?.chID == 2) {
                    mProductPurchaseInfo?.isGift?.takeIf { it == 0 }?.let {
                        OrderTitleModel_().id(OrderTitleModel::class.java.simpleName + "${titleId++}")
                                .title(activity.getString(R.string.es_payment_hint))
                                .backgroundColor(-1)
                                .hasBorder(false)
                                .addTo(this)
                    }
                }
            }

            // The contact/refund model is always added; it receives the type string and the whole
            // record.
            OrderContactOrRefundButtonModel_().id(OrderContactOrRefundButtonModel::class.java.simpleName)
                    .setRefundListener(onRefundClickListener)
                    .setProductInfo(mProductPurchaseInfo)
                    .withType(mType)
                    .addTo(this)

            // The payment-behalf button uses a fixed id and needs both chID 2 and a non-empty
            // configured title.
            if (mProductPurchaseInfo?.chID == 2) {
                val buttonTitle = mPaymentBehalf?.button_title ?: ""
                if (buttonTitle.isNotEmpty()) {
                    OrderBottomBtnModel_().id(PaymentBehalf_ID)
                            .setBtnTitle(buttonTitle)
                            .setBtnAction(createPaymentAction(activity, buttonTitle))
                            .setListener(onActionClickListener)
                            .addTo(this)
                }
            }

            // The server-supplied bottom button is added only when both its title and action are
            // non-empty. Its listener calls onBottomBtnClick with a second argument of true,
            // unlike the shared listener.
            val bottomButton = mProductPurchaseInfo?.bottom_button
            bottomButton?.let {
                OrderBottomBtnModel_().id(OrderBottomBtnModel::class.java.simpleName)
                        .setBtnTitle(it.title ?: "")
                        .setBtnAction(it.action ?: "")
                        .setListener(object : OrderBottomBtnModel.OnActionClickListener {
                            override fun onAction(action: Uri) {
                                mView?.onBottomBtnClick(action, true)
                            }
                        })
                        .addIf(!it.title.isNullOrEmpty() && !it.action.isNullOrEmpty(), this)
            }
        }
    }

    /**
     * Stores the order and schedules a rebuild; because titleId is reset, the rebuild regenerates
     * every section from the new record.
     */
    fun setData(productPurchaseInfo: ProductPurchaseInfo) {
        mProductPurchaseInfo = productPurchaseInfo
        requestModelBuild()
    }

    /**
     * Stores the payment-behalf config, which may be null, and schedules a rebuild. The config
     * affects the output only when the order has chID 2.
     */
    fun setPaymentBehalf(mPaymentBehalf: Config.PaymentBehalf?) {
        this.mPaymentBehalf = mPaymentBehalf
        requestModelBuild()
    }

    /**
     * Reports whether an order record is currently stored.
     */
    fun hasOrderData(): Boolean = mProductPurchaseInfo != null

    /**
     * TAG labels this class's log lines, and PaymentBehalf_ID is the fixed id of the
     * payment-behalf button.
     */
    companion object {
        const val TAG = "OrderController"
        private const val Ask_Questions_ID = "Ask_Questions_ID"
        private const val PaymentBehalf_ID = "PaymentBehalf_ID"
    }
}
