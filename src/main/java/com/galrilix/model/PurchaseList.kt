/*
 * Models a paged purchase-history response for Gson. @SerializedName maps the snake_case JSON keys
 * onto camelCase properties, and unannotated names such as type, action or available_info are
 * matched as they stand. Each HistoryBean nests product data with tickets, remittance, booking and
 * cross-selling details, plus payment, gift status and availability. Every constructor parameter
 * has a default, so each class can be built empty, and callers such as isEmpty compare against
 * those defaults.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

/**
 * True when the bean equals a default instance (data class equals compares message, label and
 * action) or when action alone is empty. Example: message "Join", label "Go", action "" gives
 * true. Any non-empty action gives false, whatever the other two fields hold.
 */
fun PurchaseList.ArpuUnregisteredBean.isEmpty(): Boolean {
  return this == PurchaseList.ArpuUnregisteredBean() || action.isEmpty()
}

/**
 * curPage and arpuUnregisteredBean are var, so they can be reassigned after parsing, while the
 * other properties stay fixed. history is a mutable ArrayList that starts empty.
 */
data class PurchaseList(
    @SerializedName("total_pages")
    val totalPages: Int = 0,
    @SerializedName("total_items")
    val totalItems: Int = 0,
    @SerializedName("cur_page")
    var curPage: Int = 0,
    @SerializedName("transaction_cat")
    val transactionCat: String = "",
    val type: String = "",
    @SerializedName("arpu_unregistered")
    var arpuUnregisteredBean: ArpuUnregisteredBean = ArpuUnregisteredBean(),
    val history: ArrayList<HistoryBean> = arrayListOf()
) {
    // data class 結構 直接參照 API結構
    // arpu_unregistered
    data class ArpuUnregisteredBean(
        val message: String = "",
        val label: String = "",
        val action: String = ""
    )

    // history -> bean
    data class HistoryBean(
        @SerializedName("bill_no")
        val billNumber: Long = 0,
        @SerializedName("purchase_id")
        val purchaseID: Long = 0,
        @SerializedName("city_id")
        val cityID: Int = 0,
        @SerializedName("city_name")
        val cityName: String = "",
        @SerializedName("store_id")
        val storeID: Int = 0,
        @SerializedName("store_name")
        val storeName: String = "",
        @SerializedName("group_name")
        val groupName: String = "",
        @SerializedName("group_id")
        val groupID: Int = 0,
        @SerializedName("product_kind")
        val productKind: Int = 0,
        @SerializedName("spot_name")
        val spotName: String = "",
        @SerializedName("extra_labels")
        val extraLabels: String = "",
        @SerializedName("usage_period_title")
        val usagePeriodTitle: String = "",
        @SerializedName("usage_period_content")
        val usagePeriodContent: String = "",
        val action: String = "",
        val product: ProductBean = ProductBean(),
        val pay: PayBean = PayBean(),
        val available_info: AvailableInfo? = null,
        @SerializedName("is_gift")
        val isGift: Int = 0,
        @SerializedName("gift_status")
        val giftStatus : GiftStatusBean = GiftStatusBean()
    ) {
        /**
         * ticketCount and received are kept as strings rather than numbers, and default to "" when
         * the gift_status object lacks them.
         */
        data class GiftStatusBean(
            @SerializedName("ticket_count")
            val ticketCount : String = "",
            val received : String = ""
        )
        // product -> bean
        data class ProductBean(
                @SerializedName("product_id")
                val productID: Int = 0,
                @SerializedName("product_name")
                val productName: String = "",
                @SerializedName("ticket_start_date")
                val ticketStartDate: String = "",
                @SerializedName("ticket_expiry_date")
                val ticketExpiryDate: String = "",
                @SerializedName("galrilix_booking_info")
                val galrilixBookingInfo: GalrilixBookingInfo? = null,
                @SerializedName("store_confirm")
                val storeConfirm: Int = 0,
                val is_outdate_ticket: Int = 0,
                val outdate_ticket_amount: String? = null,
                val img: List<String> = emptyList(),
                val ticket: List<TicketBean>? = null,
                val remit_info: RemitInfoBean? = null,

                @SerializedName("cross_selling")
                val crossSelling: CrossSelling? = null

        ) {
            /**
             * All three properties are nullable, and each is read from its own key, with
             * product_name mapped to productName.
             */
            data class CrossSelling(
                val title: String? = null,
                @SerializedName("product_name")
                val productName:String? = null,
                val action: String? = null
            ) {
                /**
                 * Valid when at least one of title, productName or action is non-null and
                 * non-empty. Example: title "Also try", productName null, action "" gives true.
                 * All three null or "" gives false.
                 */
                fun isValid(): Boolean {
                    return !(title.isNullOrEmpty() && productName.isNullOrEmpty() && action.isNullOrEmpty())
                }
            }

            // ticket -> bean
            data class TicketBean(
                    @SerializedName("ticket_no")
                    val ticketNumber: String = "",
                    @SerializedName("ticket_status")
                    val ticketStatus: Int = 0,
                    @SerializedName("ticket_buy_date")
                    val ticketBuyDate: String = "",
                    @SerializedName("ticket_used_date")
                    val ticketUsedDate: String = "",
                    @SerializedName("ticket_status_description")
                    val ticketStatusDescription: String = "",
                    @SerializedName("extra_info")
                    val extraInfo: String = "",
                    @SerializedName("enable_qr_code")
                    val enableQrCode: Int = 0,
                    val rating: RatingBean = RatingBean(),
                    val booking: BookingBean = BookingBean()
            ) {
                // rating -> bean
                data class RatingBean(
                        val type: Int = 0
                )

                // booking -> bean
                data class BookingBean(
                        @SerializedName("is_booking")
                        val isBooking: Int = 0,
                        @SerializedName("booking_date")
                        val bookingDate: String = ""
                )
            }

            /**
             * Only deadline is non-nullable, with "" as its default. The agent, money and bank
             * fields stay null when absent.
             */
            data class RemitInfoBean(
                val agent_name: String? = null,
                val money: String? = null,
                val bank_code: String? = null,
                val bank_account: String? = null,
                val deadline: String = ""
            )

            /**
             * When galrilix_booking_info is absent, ProductBean holds null rather than this object.
             * When it is present without status, status stays 0.
             */
            data class GalrilixBookingInfo(
                val status: Int = 0,
                val description: String? = null
            )
        }

        // pay -> bean
        data class PayBean(
                val time: String = "",
                @SerializedName("mbranch_id")
                val mbranchID: Int = 0,
                @SerializedName("branch_name")
                val branchName: String = "",
                val money: Int = 0,
                val amount: Int = 0,
                val img: List<String> = emptyList(),
                @SerializedName("reward_point")
                val rewardPoint: Int = 0,
                @SerializedName("deal_flag")
                val dealFlag: Int = 0,
                var rating: Int = 0,
                @SerializedName("out_of_service")
                val outOfService: OutOfServiceBean = OutOfServiceBean()
        ) {
            // out_of_service -> bean
            data class OutOfServiceBean(
                    @SerializedName("is_out_of_service")
                    val isOutOfService: Int = 0,
                    val message: String = ""
            )
        }
    }
}
