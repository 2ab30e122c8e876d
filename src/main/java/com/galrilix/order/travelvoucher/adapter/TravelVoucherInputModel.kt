/*
 * Epoxy model for the entry row, with voucher code and pass fields and an add button. On each bind
 * it sets the button's state and colour from addEnabled. It then gives the listener a fresh
 * clear-inputs callback tied to this holder and sends the field text on each button click.
 */
package com.galrilix.order.travelvoucher.adapter

import android.graphics.Color
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.socks.library.KLog
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_travel_voucher_input)
abstract class TravelVoucherInputModel : EpoxyModelWithHolder<TravelVoucherInputModel.Holder>() {
  private val TAG = TravelVoucherInputModel::class.java.simpleName

  @EpoxyAttribute
  var addEnabled = true

  @EpoxyAttribute
  var listener: TravelVoucherController.TravelVoucherListener? = null

  override fun bind(holder: Holder) {
    super.bind(holder)
    val context = holder.view.context
    holder.btAdd.text = context.getString(R.string.travel_voucher_btn_add)
    holder.btAdd.isEnabled = addEnabled
    // When disabled, the button uses a fixed hex colour instead of the theme accent resource.
    holder.btAdd.setTextColor(
      if (addEnabled) ContextCompat.getColor(context, R.color.color_accent_orange)
      else Color.parseColor("#9b9b9b")
    )
    // The callback captures this holder, so it clears the views from this bind, code field and
    // pass field both.
    val etInputListener = object: TravelVoucherInputListener {
      override fun clearInputs() {
        KLog.d(TAG, "cleanInputEditText")
        holder.etPass.setText("")
        holder.etVoucherCode.setText("")
      }
    }
    listener?.setVoucherListener(etInputListener)

    // The fields are read when the click happens and trimmed, so "  AB1 " is sent as "AB1" and
    // blank fields are sent as empty strings.
    RxView.clicks(holder.btAdd).subscribe {
      val pass = holder.etPass.text.toString().trim()
      val voucherCode = holder.etVoucherCode.text.toString().trim()
      listener?.onAddTicketClick(voucherCode, pass)
    }
  }

  class Holder : KotlinEpoxyHolder() {
    val etVoucherCode: EditText by bindView(R.id.et_voucher_code)
    val etPass: EditText by bindView(R.id.et_pass)
    val btAdd: Button by bindView(R.id.btn_add)

  }
}
