/*
 * Fills a to-go ticket card with a ticket number, an application point and four message lines
 * taken from togoInfo. Every optional text goes through setTextOrGone. The ticket number is always
 * written as plain text, with an empty-string fallback.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.util.extensions.setTextOrGone
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

abstract class ToGoTicketModel : EpoxyModelWithHolder<ToGoTicketModel.TicketHolder>() {

    @EpoxyAttribute
    var ticketNumber: String? = null

    @EpoxyAttribute
    var applicationPoint: String? = null

    @EpoxyAttribute
    var togoInfo: ProductPurchaseInfo.TicketBean.TogoInfoBean? = null

    override fun getDefaultLayout(): Int {
        return R.layout.adapter_togo_ticket
    }

    override fun bind(holder: TicketHolder) {
        // A null ticket number is written as "", so a recycled view does not keep a number from an
        // earlier bind.
        holder.tvTicketNumber.text = ticketNumber ?: ""
        holder.tvApplicationPoint.setTextOrGone(applicationPoint)

        // The local copy reads the attribute once. When togoInfo is null, all four setTextOrGone
        // calls below receive null.
        val togoInfo = this.togoInfo
        holder.tvOrderStatus.setTextOrGone(togoInfo?.status_message)
        holder.tvTogoNo.setTextOrGone(togoInfo?.togo_no_msg)
        holder.tvTogoTime.setTextOrGone(togoInfo?.togo_time_msg)
        holder.tvOrderDesc.setTextOrGone(togoInfo?.togo_spec_msg)
    }

    class TicketHolder : KotlinEpoxyHolder() {
        val tvTicketNumber: TextView by bind(R.id.tv_order_ticket_num)
        val tvApplicationPoint: TextView by bind(R.id.tv_application_point)
        val tvOrderStatus: TextView by bind(R.id.tv_order_status)
        val tvOrderDesc: TextView by bind(R.id.tv_order_desc)
        val tvTogoNo: TextView by bind(R.id.tv_togo_no_msg)
        val tvTogoTime: TextView by bind(R.id.tv_togo_time_msg)
    }
}
