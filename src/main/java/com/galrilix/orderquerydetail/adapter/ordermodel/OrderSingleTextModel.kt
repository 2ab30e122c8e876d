/*
 * Binds one text row by putting the content string, unchanged, into the layout's single TextView;
 * content defaults to an empty string, so an unset model shows a blank row.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_order_single_text)
abstract class OrderSingleTextModel : EpoxyModelWithHolder<OrderSingleTextModel.OrderSingleTextHolder>() {

  @EpoxyAttribute var content: String = ""

  override fun bind(holder: OrderSingleTextHolder) {
    holder.tvContent.text = content
  }

  class OrderSingleTextHolder : KotlinEpoxyHolder() {
    val tvContent by bindView<TextView>(R.id.tv_order_purchase_plan_content)
  }
}
