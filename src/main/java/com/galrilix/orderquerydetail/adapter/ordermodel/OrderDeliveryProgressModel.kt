/*
 * Renders an order's shipment-progress row in an Epoxy list from a shipment status bean. It shows
 * a fixed title, the status text, a copy action that hands the shipment number to the listener,
 * and a tappable label linking to the delivery web page. The copy action and the link are each
 * shown only when their field in the bean is non-empty. When shipmentStatus is null, bind changes
 * nothing, so the views keep whatever an earlier bind left in them.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.show
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R

abstract class OrderDeliveryProgressModel : EpoxyModelWithHolder<OrderDeliveryProgressModel.OrderDeliveryProgressHolder>() {

    @EpoxyAttribute
    var shipmentStatus: ProductPurchaseInfo.ShipmentStatusBean? = null

    @EpoxyAttribute
    var listener: OrderShipmentProgressListener? = null

    override fun bind(holder: OrderDeliveryProgressHolder) {
        shipmentStatus?.let { bean ->
            with(holder.view.context) {
                holder.tvTitle.text = getString(R.string.history_order_shipment_status_progress)
                if (bean.shipmentsNo.isNotEmpty()) {
                    holder.tvCopy.show()
                    // Each bind subscribes to clicks again, and the lambda captures the bean from
                    // that bind.
                    RxView.clicks(holder.tvCopy)
                        .subscribe {
                            val shipmentsNo = bean.shipmentsNo.orEmpty()
                            listener?.onShipmentProgress(shipmentsNo)
                        }
                } else {
                    holder.tvCopy.hide()
                }

                // This reads the property again rather than the captured bean, and shows empty
                // text when the status is null.
                holder.tvContent.text = shipmentStatus?.status.orEmpty()

                if (bean.deliveryWebUrl.isEmpty()) {
                    holder.tvShipmentUrl.hide()
                } else {
                    holder.tvShipmentUrl.show()
                    val spannableString = SpannableString(getString(R.string.history_order_shipment_status_progress_get))
                    // The span covers the whole label, from 0 to its length, so any tap on the
                    // text opens deliveryWebUrl. For a 10-character label the span covers 0 to 10.
                    spannableString.setSpan(URLSpan(bean.deliveryWebUrl), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(ForegroundColorSpan(getColor(R.color.color_accent_purple)), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.tvShipmentUrl.text = spannableString
                    // A URLSpan only responds to taps when LinkMovementMethod is set. Without this
                    // line the label would be coloured but not clickable.
                    holder.tvShipmentUrl.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    /**
     * Holds the row's four text views, which are looked up by id.
     */
    class OrderDeliveryProgressHolder : KotlinEpoxyHolder() {
        val tvTitle  by bindView<TextView>(R.id.tv_order_title)
        val tvContent  by bindView<TextView>(R.id.tv_order_content)
        val tvShipmentUrl  by bindView<TextView>(R.id.tv_order_delivery_url)
        val tvCopy by bindView<TextView>(R.id.tv_copy)
    }
}
