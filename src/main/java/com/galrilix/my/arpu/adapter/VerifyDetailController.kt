/*
 * Builds the detail screen for one VerifyDetailBean: a summary row that reuses VerifyItemModel,
 * then a ticket-count row, then one row per ticket in the bean's list. Assigning mVerifyDetail
 * requests a rebuild, and no rows are produced while it is null.
 */
package com.galrilix.my.arpu.adapter

import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.VerifyDetailBean

class VerifyDetailController : EpoxyController() {

    var mVerifyDetail: VerifyDetailBean? = null
            set(value) {
                field = value
                requestModelBuild()
            }

    override fun buildModels() {
        mVerifyDetail?.let {
            // hasArrow(false) shows the price title instead of the arrow, and no listener is set,
            // so tapping this summary row reports nothing.
            VerifyItemModel_()
                    .id(VerifyItemModel::class.java.simpleName)
                    .imageUrl(it.img)
                    .storeName(it.product_name)
                    .storePrice(it.verification_amount)
                    .verificationDate(it.verification_date)
                    .spotName(it.spot_name)
                    .extraLabels(it.extra_labels)
                    .purchaseId(it.purchase_id)
                    .hasArrow(false)
                    .addTo(this)

            VerifyTicketCountModel_()
                    .id(VerifyTicketCountModel::class.java.simpleName)
                    .ticketCount(it.list.size)
                    .addTo(this)

            // Each id appends the index, as in VerifyTicketModel0 and VerifyTicketModel1, so every
            // ticket row stays distinct for Epoxy's diffing.
            for ((ticketIndex, ticket) in it.list.withIndex()) {
                VerifyTicketModel_()
                        .id(VerifyTicketModel::class.java.simpleName + ticketIndex)
                        .ticket(ticket)
                        .addTo(this)
            }
        }
    }
}
