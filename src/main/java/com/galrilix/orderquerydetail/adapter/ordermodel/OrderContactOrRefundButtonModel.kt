/*
 * Epoxy model for a footer row with three underlined text buttons (contact, refund and cancel),
 * each shown according to the purchase info. On bind, the click streams of all three go into one
 * CompositeDisposable, which unbind clears. A contact click URL-encodes contactUrl into a webpage
 * scheme string for the listener; refund and cancel clicks call the listener directly. A guideline
 * percentage is then worked out from the resulting visibilities to size the contact button.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.show
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.net.URLEncoder

abstract class OrderContactOrRefundButtonModel : EpoxyModelWithHolder<OrderContactOrRefundButtonModel.OrderFooterButtonHolder>() {

    @EpoxyAttribute
    var listener: OrderRefundClickListener? = null
    
    @EpoxyAttribute
    var purchaseInfo: ProductPurchaseInfo? = null

    @EpoxyAttribute
    var type: String = ""

    /**
     * Created once per model and shared by every bind. clear() in unbind disposes of the
     * subscriptions but keeps the container usable for the next bind.
     */
    val compositeDisposable by lazy { CompositeDisposable() }

    override fun bind(holder: OrderFooterButtonHolder) {
        val context = holder.view.context ?: return
        
        val contactView = holder.tvContactGalrilix
        val galrilixText = context.getString(R.string.history_order_contact_galrilix)
        
        // Hidden when contactUrl is null or empty.
        contactView.visibility = if(purchaseInfo?.contactUrl.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        contactView.text = galrilixText
        
        // Subscribed even when the view is hidden; onContactClick still returns early if
        // contactUrl is null.
        val contactClick = RxView.clicks(contactView)
                .filter { canContact(it) }
                .subscribe { onContactClick(galrilixText, it) }
        contactClick.addTo(compositeDisposable)

        val refundView = holder.tvRefund
        // Refund shows only for the exact value 1, and only then is its click subscribed.
        if (purchaseInfo?.is_refundable == 1) {
            refundView.show()
            val refundDisposable = RxView.clicks(refundView)
                    .filter { canRefund(it) }
                    .subscribe { onRefundClick(it) }
            refundDisposable.addTo(compositeDisposable)
        } else {
            refundView.hide()
        }
        
        val cancelView = holder.tvOrderCancel
        // A null isPaymentCancelable counts as 0, so cancel shows only for positive values; its
        // click is subscribed either way.
        cancelView.visibility = if((purchaseInfo?.isPaymentCancelable?: 0) > 0) View.VISIBLE else View.GONE
        val cancelDisposable = RxView.clicks(cancelView)
                .filter { canCancel(it) }
                .subscribe { onCancelClick(it) }
        cancelDisposable.addTo(compositeDisposable)
        
        // Contact button takes no width when hidden, the full width when it is alone, half otherwise
        val guidePercentage: Float = if (holder.tvContactGalrilix.visibility == View.GONE) {
            0.0f
        } else if (holder.tvContactGalrilix.visibility == View.VISIBLE && holder.tvRefund.visibility == View.GONE && holder.tvOrderCancel.visibility == View.GONE) {
            1f
        } else {
            0.5f
        }
        holder.guideline.setGuidelinePercent(guidePercentage)

    }

    override fun unbind(holder: OrderFooterButtonHolder) {
        super.unbind(holder)
        // Without this, rebinding would stack subscriptions and fire the listener several times
        // per click.
        compositeDisposable.clear()
    }

    /**
     * Contact, refund and cancel clicks are all gated only on listener being set.
     */
    private fun canContact(click: Any): Boolean {
        return this.listener != null
    }

    private fun onContactClick(webTitle: String, click: Any) {
        // A null contactUrl returns before the listener is called. Encoding turns characters such
        // as '/' and ':' into escapes, so the URL fits in one query value.
        val url = URLEncoder.encode(purchaseInfo?.contactUrl ?: return, "UTF-8")
        val scheme = "GALRILIX://webpage?open_type=7&title=$webTitle&url=$url"
        this.listener?.onContact(scheme)
    }

    private fun canRefund(click: Any): Boolean {
        return listener != null
    }

    private fun onRefundClick(click: Any) {
        listener?.onRefund()
    }

    private fun canCancel(click: Any): Boolean {
        return listener != null
    }
    private fun onCancelClick(click: Any) {
        listener?.onCancel()
    }

    class OrderFooterButtonHolder : KotlinEpoxyHolder() {
        val tvOrderCancel by bind<TextView>(R.id.tv_order_cancel)
        val tvRefund by bind<TextView>(R.id.tv_refund)
        val tvContactGalrilix by bind<TextView>(R.id.tv_contact_galrilix)
        val guideline by bind<Guideline>(R.id.guideline)
        
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // OR-ing keeps the existing paint flags and adds the underline.
            tvOrderCancel.paintFlags = tvOrderCancel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Assigning replaces every paint flag with underline alone, which is why anti-aliasing
            // is switched back on in the next line.
            tvContactGalrilix.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            tvContactGalrilix.paint.isAntiAlias = true
            tvRefund.paintFlags = tvRefund.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.adapter_contact_refund_button
    }

    /**
     * onContact receives the full scheme string built in onContactClick, not the raw contact URL.
     */
    interface OrderRefundClickListener {
        fun onRefund()
        fun onCancel()
        fun onContact(url: String)
    }
}
