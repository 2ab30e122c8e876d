/*
 * Epoxy model for an order's refund link. bind underlines the refund text and forwards each tap to
 * the listener when one is set.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import android.graphics.Paint
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R

abstract class OrderRefundModel : EpoxyModelWithHolder<OrderRefundModel.OrderRefundHolder>() {

    /**
     * Set by the caller; a tap while it is null is dropped by the filter.
     */
    var listener: OrderRefundClickListener? = null

    override fun bind(holder: OrderRefundHolder) {
        // 使用 RxBinding 監聽點擊，並檢查 Listener 是否為 null
        RxView.clicks(holder.tvRefund)
            .filter { listener != null }
            .subscribe {
                listener?.onRefundClick()
            }
        // OR-ing the flag keeps the existing paint flags and makes repeated binds harmless.
        holder.tvRefund.paintFlags = holder.tvRefund.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    interface OrderRefundClickListener {
        fun onRefundClick()
    }

    class OrderRefundHolder : KotlinEpoxyHolder() {
        val tvRefund by bind<TextView>(R.id.tv_refund)
    }
}
