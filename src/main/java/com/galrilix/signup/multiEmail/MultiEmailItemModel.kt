/*
 * Epoxy model for one selectable email row. bind shows the address and a checked or unchecked icon
 * chosen by selected, and taps on the row or its text go back through listener with that address.
 */
package com.galrilix.signup.multiEmail

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.util.extensions.dpToPx
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_multi_email_item)
abstract class MultiEmailItemModel:EpoxyModelWithHolder<MultiEmailItemModel.MultiEmailItemViewHolder>() {
    @EpoxyAttribute
    var text:String = ""
    @EpoxyAttribute
    var selected = false
    @EpoxyAttribute
    var listener:MultiEmailSelectListener? = null


    override fun bind(holder: MultiEmailItemViewHolder) {
        super.bind(holder)
        holder.rbEmail.text = text
        val drawable = ContextCompat.getDrawable(holder.view.context,if(selected) R.drawable.ic_check_on else R.drawable.ic_check_off)
        // setCompoundDrawables draws at the drawable's own bounds, so they are fixed here to a
        // 20dp square; without them the icon would have zero size.
        drawable?.setBounds(0,0,dpToPx(20),dpToPx(20))
        holder.rbEmail.setCompoundDrawables(drawable,null,null,null)
        holder.rbEmail.setOnClickListener { listener?.onMailItemSelected(text) }
        holder.view.setOnClickListener { listener?.onMailItemSelected(text) }
    }

    class MultiEmailItemViewHolder : KotlinEpoxyHolder() {
        val rbEmail by bindView<TextView>(R.id.btn_radio)
    }
}
