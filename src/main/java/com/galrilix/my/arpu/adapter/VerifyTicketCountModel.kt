/*
 * Shows how many tickets the detail screen holds by passing ticketCount into the
 * history_order_ticket_count format string.
 */
package com.galrilix.my.arpu.adapter

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_verify_detail_ticket_count)
abstract class VerifyTicketCountModel : EpoxyModelWithHolder<VerifyTicketCountModel.VerifyTicketViewModel>() {

    @EpoxyAttribute
    var ticketCount: Int=0

    override fun bind(holder: VerifyTicketCountModel.VerifyTicketViewModel) {
        super.bind(holder)
        val context = holder.view.context
        // VerifyDetailController sets ticketCount to the size of the ticket list, so three tickets
        // pass 3 as the format argument.
        holder.tvTicketCount.text = context.getString(R.string.history_order_ticket_count, ticketCount)
    }

    class VerifyTicketViewModel : KotlinEpoxyHolder() {
        val tvTicketCount: TextView by bindView(R.id.tv_verify_ticket_count)
    }
}
