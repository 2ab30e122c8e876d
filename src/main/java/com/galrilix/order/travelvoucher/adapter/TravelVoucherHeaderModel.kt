/*
 * Epoxy model for the header row, which shows desc in tvDesc; the controller adds this row only
 * when its title is non-empty.
 */
package com.galrilix.order.travelvoucher.adapter

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_travel_voucher_header)
abstract class TravelVoucherHeaderModel : EpoxyModelWithHolder<TravelVoucherHeaderModel.Holder>() {
  @EpoxyAttribute
  var desc = ""

  override fun bind(holder: Holder) {
    holder.tvDesc.text = desc
  }

  class Holder : KotlinEpoxyHolder() {
    val tvDesc: TextView by bindView(R.id.tvDesc)
  }
}
