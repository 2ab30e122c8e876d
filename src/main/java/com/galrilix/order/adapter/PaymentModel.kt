/*
 * Epoxy row for one payment option. It shows an icon chosen by matching the name against the
 * payment title strings, the name itself, and a check mark when selected. Each bind makes a click
 * subscription, which is disposed on rebind and unbind, and forwards clicks with the view's
 * context to the listener.
 */
package com.galrilix.order.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import com.mirevex.galrilix2.R

@EpoxyModelClass
abstract class PaymentModel : EpoxyModelWithHolder<PaymentModel.Holder>() {

    @EpoxyAttribute var paymentType: String = ""
    @EpoxyAttribute var listener: OnPaymentSelectListener? = null
    @EpoxyAttribute var selected: Boolean = false

    /**
     * A null context gives the card icon; a name matching no title returns 0.
     */
    fun getIconResource(context: Context?, paymentType: String): Int {
        if (context == null) {
            return R.drawable.credit_card_visa
        }

        return if (paymentType == context.getString(R.string.store_order_payment_type_title_card)) {
            R.drawable.credit_card_visa
        } else if (paymentType == context.getString(R.string.store_order_payment_type_title_atm)) {
            R.drawable.payment_atm
        } else if (paymentType == context.getString(R.string.store_order_payment_type_title_android_pay)) {
            R.drawable.payment_google_pay
        } else if (paymentType == context.getString(R.string.store_order_payment_type_title_line_pay)) {
            R.drawable.payment_line_pay
        } else if (paymentType == context.getString(R.string.store_order_payment_type_title_fami_pay)) {
            R.drawable.payment_family_mart
        } else if (paymentType == context.getString(R.string.store_order_payment_type_title_taiwan_pay)) {
            R.drawable.payment_taiwan_pay
        } else {
            0
        }
    }

    override fun getDefaultLayout(): Int = R.layout.adapter_payment_select

    override fun bind(holder: Holder) {
        val context = holder.view.context

        holder.ivPayment.setImageResource(getIconResource(context, paymentType))
        holder.tvPayment.text = paymentType
        holder.ivSelect.visibility = if (selected) View.VISIBLE else View.GONE

        // Handle the user clicked trigger
        holder.clickDisposable?.dispose()
        holder.clickDisposable = RxView.clicks(holder.view)
            .filter { listener != null }
            .subscribe {
                // The context is read when the click happens, and the click is skipped if it is
                // missing.
                val clickContext = holder.view.context ?: return@subscribe
                listener?.onPaymentSelected(clickContext, paymentType)
            }
    }

    /**
     * Releasing the subscription here stops a recycled holder from keeping this model's listener.
     */
    override fun unbind(holder: Holder) {
        holder.clickDisposable?.dispose()
        holder.clickDisposable = null
    }

    interface OnPaymentSelectListener {
        fun onPaymentSelected(context: Context, payment: String)
    }

    class Holder : KotlinEpoxyHolder() {
        val ivPayment by bind<ImageView>(R.id.iv_payment)
        val tvPayment by bind<TextView>(R.id.tv_payment)
        val ivSelect by bind<ImageView>(R.id.iv_check)
        /**
         * Holds the current click subscription, so bind and unbind can dispose it.
         */
        var clickDisposable: Disposable? = null
    }

    companion object
}
