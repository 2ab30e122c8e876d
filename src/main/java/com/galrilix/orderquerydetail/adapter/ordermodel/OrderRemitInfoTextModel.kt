/*
 * Binds one labelled row of order remittance details, filling a title and a content text from
 * detail and offering an optional copy button for the content. bind sets both texts and the
 * button's visibility from showCopy. It then subscribes to the button's clicks, so copying reads
 * the model's fields as they are at click time.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.orderquerydetail.adapter.Detail
import com.galrilix.util.extensions.copyToClipboard
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R
import java.util.concurrent.TimeUnit

@EpoxyModelClass(layout = R.layout.adapter_order_remit_info_text)
abstract class OrderRemitInfoTextModel : EpoxyModelWithHolder<OrderRemitInfoTextModel.OrderRemitInfoTextHolder>() {

  @EpoxyAttribute var detail: Detail? = null
  @EpoxyAttribute var showCopy: Boolean = false

  override fun bind(holder: OrderRemitInfoTextHolder) {
    // A null detail leaves both texts blank instead of keeping a recycled row's values.
    holder.tvTitle.text = detail?.title ?: ""
    holder.tvContent.text = detail?.content ?: ""
    holder.btnCopy.visibility = if (showCopy) View.VISIBLE else View.GONE

    // Throttled clicks copy the content to the clipboard when copying is allowed
    RxView.clicks(holder.btnCopy)
        .throttleFirst(2, TimeUnit.SECONDS)
        .filter { showCopy && !TextUtils.isEmpty(detail?.content) }
        .subscribe {
          // Only the first click in any two-second window gets here, and only while showCopy is
          // true and content is non-empty; a view with no context copies nothing.
          holder.view.context?.let { context ->
            context.copyToClipboard(detail?.content!!, context.getString(R.string.copy_done))
          }
        }
  }

  class OrderRemitInfoTextHolder : KotlinEpoxyHolder() {
    val tvTitle by bindView<TextView>(R.id.tv_order_title)
    val tvContent by bindView<TextView>(R.id.tv_order_content)
    val btnCopy by bindView<Button>(R.id.btn_copy)
  }
}
