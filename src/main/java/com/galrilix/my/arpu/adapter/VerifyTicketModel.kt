/*
 * Binds one ticket of a VerifyDetailBean by setting its number, verification date and payment
 * text, with the number drawn struck through.
 */
package com.galrilix.my.arpu.adapter

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.VerifyDetailBean
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_verify_detail_ticket)
abstract class VerifyTicketModel : EpoxyModelWithHolder<VerifyTicketModel.VerifyTicketViewModel>() {

    /**
     * VerifyDetailController gives each model one list element, and a null ticket leaves the views
     * untouched, so they keep whatever text the reused view had.
     */
    @EpoxyAttribute
    var ticket : VerifyDetailBean.VerifyDetailItemBean? = null


    override fun bind(holder: VerifyTicketViewModel) {
        super.bind(holder)
        ticket?.let {
            // After the number is set, the strike-through flag is OR-ed into the existing paint
            // flags, so other flags survive and repeated binds leave it on.
            holder.tvTicketNo.text = it.ticket_no
            // Every ticket number is drawn struck through.
            holder.tvTicketNo.paintFlags = holder.tvTicketNo.paintFlags or STRIKE_THRU_TEXT_FLAG
            holder.tvTicketDate.text = it.verification_date
            holder.tvTicketPayment.text = it.payment
        }
    }

    class VerifyTicketViewModel : KotlinEpoxyHolder() {
        val tvTicketNo: TextView by bindView(R.id.tv_verify_ticket_no)
        val tvTicketDate: TextView by bindView(R.id.tv_verify_ticket_date)
        val tvTicketPayment: TextView by bindView(R.id.tv_verify_ticket_payment)
    }
}
