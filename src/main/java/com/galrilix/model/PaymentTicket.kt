/*
 * Models payment ticket entries read from JSON, each pairing a ticket id with a scrambling string.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.LinkedList

data class PaymentTicket(
    @SerializedName("list") val list: LinkedList<PaymentTicketEventBean> = LinkedList()
) : Serializable {

    /**
     * Both fields default to empty text.
     */
    data class PaymentTicketEventBean(
        @SerializedName("ticket") val ticketId: String = "",
        @SerializedName("scrambling") val scrambling: String = ""
    ) : Serializable
}
