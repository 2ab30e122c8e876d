/*
 * Describes one purchase record received as JSON, which Gson maps onto nested Kotlin data classes
 * through the @SerializedName keys. ProductPurchaseInfo holds the order, store, price and status
 * fields, and nested beans hold the payment, shipment, coupon, branch, invoice, remittance and
 * gift parts. Every constructor parameter has a default, so Kotlin generates a no-argument
 * constructor; Gson can start from those defaults and overwrite only the keys that are present.
 * Most yes/no states are Int flags compared against 1, as isGeneralProduct() does. Only BranchBean
 * is Parcelable, so it is the one type here that can be written into an Intent or Bundle.
 */
package com.galrilix.model

import android.os.Parcel
import android.os.Parcelable
import com.galrilix.base.fragment.mvvm.BaseDataModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Where the JSON key matches the Kotlin name, there is no annotation and the name is used as is,
 * as with refund_action or is_togo_order. Nullable fields such as payment, img, invoice and
 * remitDetailInfo stay null when their key is missing. Non-null object fields such as
 * purchaseDetail, shipmentStatusBean, giveAsGift and giftInfo fall back to empty instances
 * instead. isPaymentCancelable is the only var, so it is the only field that can change after
 * construction; data-class equality and copy cover every field, lists included.
 */
data class ProductPurchaseInfo(
    @SerializedName("bill_no")
    val billNumber: Long = 0,
    @SerializedName("purchase_id")
    val purchaseID: Long = 0,
    @SerializedName("ch_id")
    val chID: Int = 0,
    @SerializedName("city_id")
    val cityID: Int = 0,
    @SerializedName("city_name")
    val cityName: String = "",
    @SerializedName("store_id")
    val storeID: Int = 0,
    @SerializedName("store_name")
    val storeName: String = "",
    @SerializedName("group_id")
    val groupID: Int = 0,
    @SerializedName("group_name")
    val groupName: String = "",
    @SerializedName("product_kind")
    val productKind: Int = 0,
    @SerializedName("spot_name")
    val spotName: String = "",
    @SerializedName("extra_labels") val extraLabels: String = "",
    @SerializedName("product_id")
    val productID: Int = 0,
    @SerializedName("product_name")
    val productName: String = "",
    val price: Int = 0,
    @SerializedName("org_price")
    val orgPrice: Int = 0,
    val discount: Float = 0f,
    @SerializedName("order_no")
    val orderNumber: Int = 0,
    @SerializedName("paid_ts")
    val paidTs: String = "",
    @SerializedName("ticket_amount")
    val ticketAmount: Int = 0,
    @SerializedName("ticket_start_date")
    val ticketStartDate: String = "",
    @SerializedName("ticket_expiry_date")
    val ticketExpiryDate: String = "",
    @SerializedName("is_open_booking")
    val isOpenBooking: Int = 0,
    @SerializedName("is_open_galrilix_booking")
    val isOpenGalrilixBooking: Int = 0,
    @SerializedName("is_general_product")
    val isGeneralProduct: Int = 0, //1 => general product
    @SerializedName("usage_minute")
    val usageMinute: Int = 0,
    @SerializedName("order_status")
    val orderStatus: String = "",
    @SerializedName("is_onsale")
    val isOnSale: Int = 0, //1 => onsale
    @SerializedName("fine_print_html")
    val finePrintHtml: String = "",
    @SerializedName("sp_name")
    val spName: String = "",
    @SerializedName("sp_id")
    val spId: Int = 0,
    @SerializedName("radix")
    val radix: Int = 0, //最大優惠券選票限制
    @SerializedName("ticket_display")
    val ticketDisplay: Int = 0, // 1: 優惠券展開, 0: 優惠券收合
    val reservation: Int = 0, // 1: 此商品為數位體驗, 預約購買, 需確認
    @SerializedName("store_rating_score")
    val storeRatingScore: Double = 0.00,
    @SerializedName("store_rating_people")
    val storeRatingPeople: Int = 0,
    @SerializedName("fine_print_labels")
    val finePrintLabels: ArrayList<String> = arrayListOf(),
    @SerializedName("mobile_phone")
    val mobilePhone: String = "",
    @SerializedName("purchase_detail")
    val purchaseDetail: PurchaseDetailBean = PurchaseDetailBean(),
    val payment: PaymentBean? = null,
    @SerializedName("store_confirm")
    val storeConfirm: Int = 0, // 0:待店家確認 , 1:店家已確認可使用
    @SerializedName("shipment_status")
    val shipmentStatusBean: ShipmentStatusBean = ShipmentStatusBean(),

    @SerializedName("intro_url")
    val introUrl: String = "",
    val ticket: List<TicketBean> = emptyList(),
    val highlights: List<String> = emptyList(),
    val img: List<String>? = null,
    val branch: List<BranchBean> = emptyList(),
    @SerializedName("refund_info")
    val refundInfo: List<RefundInfoBean> = emptyList(),
    val refund_action: String? = null,
    val rating_action: String? = null,
    val customer_action: String? = null,
    val is_support_self_checkout: Int = 0, //0 = 不顯示, 1 = 可顯示
    val self_checkout: SelfCheckout? = null,
    val extra_button: ExtraButton? = null, // 開立發票按鈕url
    val invoice: InvoiceBean? = null, // 發票資訊
    @SerializedName("remit_detail_info")
    val remitDetailInfo: RemitDetailInfoBean? = null, // 匯款資訊
    val is_outdate_ticket: Int = 0,
    val outdate_ticket_amount: String? = null,
    val available_info: AvailableInfo? = null, // 更多可售店家
    val ticket_use_rule_html: String? = null, // 優惠券使用方式
    @SerializedName("is_paper_ticket")
    val is_paper_ticket: Int = 0, //1 = 店家無法提供憑證
    val spec_url: String? = null, // 店家無法提供憑證的連結
    //1 = 可取消 0 = 不可取消
    @SerializedName("is_payment_cancelable")
    var isPaymentCancelable: Int = 0,
    @SerializedName("contact_url") val contactUrl: String = "",
    val bottom_button: BottomButtonBean? = null,
    val is_refundable: Int = 0, // 購買區呼叫退款後店家審核時錯誤訊息 0 = 不顯示不可退款 1 = 顯示可退款
    val togo_notice: List<String>? = null, // 白色底色以外文字區塊
    val is_togo_order : Int = 0, // 1 = 訪事取貨
    val togo_button_status: TogoButtonStatusBean? = null,
    @SerializedName("give_as_gift")
    val giveAsGift: GiveAsGiftBean = GiveAsGiftBean(),
    @SerializedName("is_gift")
    val isGift: Int = 0, // 1 = 禮物單
    @SerializedName("gift_status")
    val giftStatus: PurchaseList.HistoryBean.GiftStatusBean = PurchaseList.HistoryBean.GiftStatusBean(), // 禮物單時間以及狀態
    @SerializedName("gift_info")
    val giftInfo: GiftInfoBean = GiftInfoBean() // 祝福內容
) {
    // Compares the Int property of the same name with 1, and the parentheses select this function
    // rather than that property. For example, is_general_product 1 gives true, while 0 (also the
    // default when the key is absent) or any other value, such as 2, gives false.
    fun isGeneralProduct(): Boolean {
        return isGeneralProduct == 1
    }

    // Negates isGeneralProduct(), so it is true for every value except 1, including the absent-key
    // default 0.
    fun isNotGeneralProduct(): Boolean {
        return !this.isGeneralProduct()
    }

    // When the key is absent, fullName is an empty string and inventory an empty list rather than
    // null, so callers can iterate without a null check.
    data class PurchaseDetailBean(
        @SerializedName("full_name")
        val fullName: String = "",
        val inventory: List<String> = emptyList()
    )

    // agentName, money and detail are nullable and default to null. service_fee_info defaults to
    // an empty ServiceFeeInfoBean, so a missing key gives empty title and content strings rather
    // than null.
    data class PaymentBean(
        @SerializedName("agent_name")
        val agentName: String? = null,
        val money: String? = null,
        val detail: List<String>? = null,

        val service_fee_info: ServiceFeeInfoBean = ServiceFeeInfoBean()
    )

    // A title and content pair, both defaulting to empty strings.
    data class ServiceFeeInfoBean(
        val title: String = "",
        val content: String = ""
    )

    // The contact and status fields are nullable, but deliveryWebUrl and shipmentsNo default to
    // empty strings, so an absent value shows up as "" for those two and as null for the rest.
    data class ShipmentStatusBean(
        val name: String? = null,
        val address: String? = null,
        @SerializedName("mobile_phone")
        val mobilePhone: String? = null,
        val status: String? = null,
        @SerializedName("delivery_web_url")
        val deliveryWebUrl: String = "",
        @SerializedName("shipments_no")
        val shipmentsNo: String = ""
    )

    // A single coupon of the purchase. giftId and galrilixBooking stay null when the key is absent,
    // which lets callers tell that apart from 0 or an empty booking. rating, booking and
    // giftShareBean fall back to empty objects instead.
    data class TicketBean(
        @SerializedName("coupon_id")
        val couponId: Int = 0,
        @SerializedName("ticket_no")
        val ticketNumber: String = "",
        @SerializedName("ticket_status")
        val ticketStatus: Int = 0,
        @SerializedName("ticket_buy_date")
        val ticketBuyDate: String = "",
        @SerializedName("ticket_used_date")
        val ticketUsedDate: String = "",
        @SerializedName("ticket_verify_branch_id")
        val ticketVerifyBranchId: String = "",
        @SerializedName("ticket_status_description")
        val ticketStatusDescription: String = "",
        @SerializedName("voucher_url")
        val voucherUrl: String? = null,
        @SerializedName("galrilix_booking")
        val galrilixBooking: GalrilixBookingBean? = null,
        val togo_info: TogoInfoBean? = null,
        val rating: RatingBean = RatingBean(),
        val booking: BookingBean = BookingBean(),
        val application_point: String = "",
        val amount: Int = 0,
        @SerializedName("extra_info")
        val extraInfo: String = "",
        @SerializedName("enable_qr_code")
        val enableQrCode: Int = 0,
        @SerializedName("gift_id")
        val giftId: Int? = null, // 禮物單 ID
        @SerializedName("gift_share")
        val giftShareBean: GiftShareBean = GiftShareBean()
    ) {
        // isBooking is an Int flag defaulting to 0, and bookingDate stays null when its key is
        // missing.
        data class BookingBean(
            @SerializedName("is_booking")
            val isBooking: Int = 0,
            @SerializedName("booking_date")
            val bookingDate: String? = null
        )

        // type is kept as a raw Int and defaults to 0.
        data class RatingBean(
            val type: Int = 0
        )

        // bookingTs is a Long and valid, isBooking and isSelectable are Int flags, all defaulting
        // to 0. branchId is a nullable String, unlike BranchBean.branchID, which defaults to "".
        data class GalrilixBookingBean(
            @SerializedName("booking_id")
            val bookingId: Int = 0,
            @SerializedName("branch_id")
            val branchId: String? = null,
            @SerializedName("is_booking")
            val isBooking: Int = 0,
            @SerializedName("booking_desc")
            val bookingDesc: String? = null,
            @SerializedName("booking_ts")
            val bookingTs: Long = 0,
            @SerializedName("valid")
            val valid: Int = 0,
            @SerializedName("message")
            val message: String? = null,
            @SerializedName("is_selectable")
            val isSelectable: Int = 0,
        )

        // Every field is nullable, the Int togo_ordered_status included, so a missing status stays
        // null instead of reading as 0.
        data class TogoInfoBean(
            val togo_no: String? = null,
            val togo_ordered_status: Int? = null,
            val status_message: String? = null,
            val togo_no_msg: String? = null,
            val togo_time_msg: String? = null,
            val togo_spec_msg: String? = null,
        )

        // A share button title and an Int enable flag, defaulting to an empty title and 0.
        data class GiftShareBean(
            @SerializedName("button_title")
            val buttonTitle: String = "",
            val enable: Int = 0
        )
    }

    // @Parcelize generates the Parcelable implementation from the primary-constructor properties,
    // which lets a branch travel in an Intent or Bundle. An absent location decodes as lat 0.0 and
    // lng 0.0, and the Int flags is_rstogo_store and availableBooking default to 0.
    @Parcelize
    data class BranchBean(
        @SerializedName("branch_id")
        val branchID: String = "",
        @SerializedName("branch_name")
        val branchName: String = "",
        @SerializedName("branch_phone")
        val branchPhone: String = "",
        @SerializedName("branch_address")
        val branchAddress: String = "",
        @SerializedName("real_branch_address")
        val realBranchAddress: String = "",
        @SerializedName("branch_business_hours")
        val branchBusinessHours: String = "",
        val group_id: Int = 0,
        val prohibits: String = "",
        val service_charge: String = "",
        val credit_card: String = "",
        val other_notice: String = "",
        val closed_statement: String = "",
        val line_id: String = "",
        val website_link: String = "",
        val facebook_url: String = "",
        val lat: Double = 0.0,
        val lng: Double = 0.0,
        val is_rstogo_store: Int = 0, //是否為順好外帶的店家 0 = 否, 1 = 是
        @SerializedName("available_booking")
        val availableBooking: Int = 0, //是否有訂位
        @SerializedName("postal_code")
        val postalCode: String = "",
        @SerializedName("last_order_time")
        val lastOrderTime: String = "",
        val available_info: AvailableInfo? = null
    ) : Parcelable, BaseDataModel

    // Both title and action are nullable and default to null.
    data class BottomButtonBean(
        val title: String? = null,
        val action: String? = null,
    )

    // One refund entry: a date string plus its detail lines, which are empty when the keys are
    // absent.
    data class RefundInfoBean(
        val date: String = "",
        val detail: List<String> = emptyList()
    )

    // flow and enable are Ints defaulting to 0, and button_title defaults to an empty string.
    data class SelfCheckout(
        val button_title: String = "",
        val flow: Int = 0,
        val enable : Int = 0
    )

    // Both strings default to empty, so a missing action appears as "" rather than null.
    data class ExtraButton(
        val button_title: String = "",
        val action: String = ""
    )

    // title and the detail list are nullable. Each detail row is a DetailBean holding a title and
    // value pair.
    data class InvoiceBean(
        val title: String? = null,
        val detail: List<DetailBean>? = null
    ) {
        /**
         * One label/value row of the invoice, with empty strings by default.
         */
        data class DetailBean(
            val title: String = "",
            val value: String = ""
        )
    }

    // Has the same shape as InvoiceBean but declares its own nested DetailBean. Rows of the two
    // are therefore distinct types, and a list typed for one cannot hold the other.
    data class RemitDetailInfoBean(
        val title: String? = null,
        val detail: List<DetailBean>? = null
    ) {
        /**
         * One label/value row of the remittance details, with empty strings by default.
         */
        data class DetailBean(
            val title: String = "",
            val value: String = ""
        )
    }

    // An Int enable flag and a title, defaulting to 0 and an empty string.
    data class TogoButtonStatusBean(
        val enable : Int = 0,
        val title : String = ""
    )

    // Every field has a default, so a missing give_as_gift key yields enable 0 with an empty
    // button title and error description.
    data class GiveAsGiftBean(
        @SerializedName("button_title")
        val buttonTitle: String = "", // 按鈕文字
        val enable: Int = 0, // 1 禮物單可以顯示需進行判斷 button title 以及 error desc
        @SerializedName("error_desc")
        val errorDesc: String = ""
    )

    // Sender, time, card message and card background are plain strings that default to empty when
    // their keys are absent.
    data class GiftInfoBean(
        @SerializedName("sender_info")
        val senderInfo: String = "",
        val time: String = "",
        @SerializedName("card_message")
        val cardMessage: String = "",
        @SerializedName("card_background")
        val cardBackground: String = ""
    )
}
