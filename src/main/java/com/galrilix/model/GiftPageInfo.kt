/*
 * Models a gift page response whose snake_case JSON keys map to Kotlin properties through Gson's
 * SerializedName, with nested ticket, card and tip records. Unannotated fields (img, ticket, card,
 * info) match keys of the same name.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults apply when the constructor supplies them; card starts with one blank GiftCardBean
 * instead of an empty list.
 */
data class GiftPageInfo (
    @SerializedName("ch_id")
    val chId: Int = 0,
    @SerializedName("store_id")
    val storeId: Int = 0,
    @SerializedName("store_name")
    val storeName: String = "",
    @SerializedName("group_id")
    val groupId: Int = 0,
    @SerializedName("group_name")
    val groupName: String = "",
    @SerializedName("spot_name")
    val spotName: String = "",
    @SerializedName("extra_labels")
    val extraLabels: String = "",
    @SerializedName("product_id")
    val productId: Int = 0,
    @SerializedName("purchase_id")
    val purchaseId: Long = 0,
    @SerializedName("product_kind")
    val productKind: Int = 0,
    @SerializedName("ticket_start_date")
    val ticketStartDate: String = "",
    @SerializedName("ticket_expiry_date")
    val ticketExpiryDate: String = "",
    val img: List<String> = emptyList(),
    val ticket: List<TicketDetailBean> = emptyList(),
    @SerializedName("alert_message")
    val alertMessage: String = "",
    val card: List<GiftCardBean> = listOf(GiftCardBean()),
    val info: GiftTipInfoBean = GiftTipInfoBean(),
    @SerializedName("button_title")
    val buttonTitle: String = ""
){
    /**
     * A ticket entry; ticketStatus is a bare Int whose meanings are not defined here.
     */
    data class TicketDetailBean(
        @SerializedName("coupon_id")
        val couponId: Int = 0,
        @SerializedName("ticket_no")
        val ticketNo: String = "",
        @SerializedName("ticket_status")
        val ticketStatus: Int = 0
    )

    /**
     * A selectable card; title is the only field read from a key of the same name.
     */
    data class GiftCardBean(
        @SerializedName("card_id")
        val cardId: Int = 0,
        val title: String = "",
        @SerializedName("card_background")
        val cardBackground: String = "",
        @SerializedName("default_msg")
        val defaultMsg: String = ""
    )

    /**
     * A title followed by description lines, empty unless supplied.
     */
    data class GiftTipInfoBean(
        val title: String = "",
        val desc: List<String> = emptyList()
    )
}
