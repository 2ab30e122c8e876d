/*
 * Epoxy model for one saved voucher row. It shows the pass and the voucher code, and a tap on the
 * remove area calls onRemoveTicketClick with the bound bean. The controller passes that tap to a
 * confirmation on mainView rather than removing the voucher itself.
 */
package com.galrilix.order.travelvoucher.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.TravelVoucherBean
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_travel_voucher_item)
abstract class TravelVoucherItemModel : EpoxyModelWithHolder<TravelVoucherItemModel.Holder>() {
  @EpoxyAttribute
  var voucher: TravelVoucherBean? = null

  @EpoxyAttribute
  var listener: TravelVoucherController.TravelVoucherListener? = null

  override fun bind(holder: Holder) {
    super.bind(holder)
    // With a null voucher, the text views are left unchanged from their previous bind.
    voucher?.let {
      holder.tvPass.text = it.pass
      holder.tvVoucherCode.text = it.voucher_code
    }
    // voucher is read at tap time, and nothing is sent if it is null.
    RxView.clicks(holder.csRemove).subscribe {
      voucher?.let { listener?.onRemoveTicketClick(it) }
    }
  }

  class Holder : KotlinEpoxyHolder() {
    val tvVoucherCode: TextView by bindView(R.id.tv_voucher_code)
    val tvPass: TextView by bindView(R.id.tv_pass)
    val csRemove: ConstraintLayout by bindView(R.id.cs_remove)
  }
}
