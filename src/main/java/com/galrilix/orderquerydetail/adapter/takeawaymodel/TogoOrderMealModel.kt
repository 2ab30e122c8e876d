/*
 * Renders one takeaway ticket row. It shows the title, shows the order description or hides it
 * when it is empty, and labels the button by whether order info exists. Clicking the button
 * reports ticketIdentifier, not index, to OnOrderMealListener.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.util.extensions.setTextOrHideIfEmpty
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterTakeawayTicketBinding

@EpoxyModelClass
abstract class TogoOrderMealModel
    : ViewBindingEpoxyModelWithHolder<AdapterTakeawayTicketBinding>() {
    @EpoxyAttribute var listener: OnOrderMealListener?= null
    @EpoxyAttribute var ticketIdentifier: Int = 0
    @EpoxyAttribute var ticketTitle: String = ""
    @EpoxyAttribute var orderInfo: String = ""
    @EpoxyAttribute var index: Int = 0


    override fun AdapterTakeawayTicketBinding.bind() {
        root.context.let { context->
            tvOrderTicketNum.text = ticketTitle
            tvOrderDesc.setTextOrHideIfEmpty(orderInfo)
            orderBtn.apply {
                // An empty orderInfo means nothing has been ordered yet, so the button reads
                // togo_booking. Any non-empty text switches it to menu_edit.
                text = if(orderInfo.isEmpty()) context.getString(R.string.togo_booking) else context.getString(R.string.menu_edit)
                setOnClickListener {
                    listener?.onOrderClick(ticketIdentifier)
                }
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.adapter_takeaway_ticket

    interface OnOrderMealListener{
        fun onOrderClick(ticketIdentifier:Int)
    }
}
