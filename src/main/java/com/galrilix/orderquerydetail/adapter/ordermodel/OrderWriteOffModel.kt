/*
 * Builds the action row of an order detail: a title, up to four buttons (write-off, extra action,
 * to-go, send gift) and a gift-received label. Each button is shown or hidden on its own, so any
 * combination can appear. Clicks go through RxView streams, or a plain click listener for the gift
 * button, into companion helpers. Each helper checks that the matching listener attribute is set
 * and then forwards to OnWriteOffClickListener, OrderBottomBtnModel.OnActionClickListener or
 * OnTogoClickListener. writeOffButtonTitle alone decides whether the write-off button appears.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.PurchaseList
import com.galrilix.util.extensions.hideView
import com.galrilix.util.extensions.isTrue
import com.galrilix.util.extensions.showView
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

abstract class OrderWriteOffModel : EpoxyModelWithHolder<OrderWriteOffModel.OrderWriteOffHolder>() {
    @EpoxyAttribute
    var title: String = ""

    @EpoxyAttribute
    @JvmField
    var checkoutState: Int? = 0

    @EpoxyAttribute
    var writeOffListener: OnWriteOffClickListener? = null

    @EpoxyAttribute
    @JvmField
    var togoFlag: Int = 0

    @EpoxyAttribute
    var togoListener: OnTogoClickListener? = null

    @EpoxyAttribute
    var actionClickListener: OrderBottomBtnModel.OnActionClickListener? = null

    @EpoxyAttribute
    var productPurchaseInfo: ProductPurchaseInfo? = null

    @EpoxyAttribute
    var giftStatus: PurchaseList.HistoryBean.GiftStatusBean? = null

    @EpoxyAttribute
    var selfCheckout: ProductPurchaseInfo.SelfCheckout? = null

    @EpoxyAttribute
    var extraButton: ProductPurchaseInfo.ExtraButton? = null

    @EpoxyAttribute
    var togoButtonStatus: ProductPurchaseInfo.TogoButtonStatusBean? = null

    // The write-off button title is only used when the checkout state is 1
    val writeOffButtonTitle: String
        get() {
            // Example: checkoutState 1 with selfCheckout null or button_title null gives "", so
            // the button stays hidden. checkoutState 2 gives "" whatever selfCheckout holds.
            return when (checkoutState) {
                1 -> {
                    selfCheckout?.button_title ?: ""
                }
                else -> {
                    ""
                }
            }
        }

    override fun getDefaultLayout(): Int {
        return R.layout.adapter_order_write_off
    }

    override fun bind(holder: OrderWriteOffHolder) {
        holder.tvOrderTitle.text = title
        // The local copy evaluates the getter once for both the emptiness check and the button
        // text.
        val writeOffButtonTitle = this.writeOffButtonTitle
        if (TextUtils.isEmpty(writeOffButtonTitle)) {
            holder.btnWriteOff.visibility = View.GONE
        } else {
            holder.btnWriteOff.visibility = View.VISIBLE
            // A shown button is enabled only when enable equals 1. A null selfCheckout or any
            // other value leaves it visible but disabled.
            holder.btnWriteOff.isEnabled = selfCheckout?.enable == 1
            holder.btnWriteOff.text = writeOffButtonTitle
            // The filter drops taps while writeOffListener is null, so onWriteOffClick runs only
            // when a listener is set.
            RxView.clicks(holder.btnWriteOff)
                    .filter { hasWriteOffListener(this, it) }
                    .subscribe { onWriteOffClick(this, it) }
        }

        val extraButton = this.extraButton
        // The extra button needs both a non-empty button_title and a non-empty action. An empty
        // action hides it even when a title is present.
        if (extraButton == null || TextUtils.isEmpty(extraButton.button_title)) {
            holder.btnExtra.visibility = View.GONE
        } else {
            if (TextUtils.isEmpty(extraButton.action)) {
                holder.btnExtra.visibility = View.GONE
            } else {
                holder.btnExtra.visibility = View.VISIBLE
                holder.btnExtra.text = extraButton.button_title
                // onActionClick reads extraButton.action at tap time and passes it to the listener
                // as a Uri.
                RxView.clicks(holder.btnExtra)
                        .filter { hasActionListener(this, it) }
                        .subscribe { onActionClick(this, it) }
            }
        }

        // Visibility depends only on togoFlag == 1. The text, the enabled state and the click
        // stream are still set up while the button is hidden.
        holder.btnTogo.visibility = if (togoFlag == 1) View.VISIBLE else View.GONE
        // The button is enabled only when togoButtonStatus.enable equals 1; a null status gives an
        // empty title and a disabled button.
        holder.btnTogo.text = togoButtonStatus?.title ?: ""
        holder.btnTogo.isEnabled = togoButtonStatus?.enable == 1
        RxView.clicks(holder.btnTogo)
                .filter { hasTogoListener(this, it) }
                .subscribe { onTogoClick(this, it) }

        val giveAsGift = productPurchaseInfo?.giveAsGift
        // The gift button appears only when giveAsGift exists and its enable equals 1.
        // setOnClickListener replaces any listener left from an earlier bind.
        if (giveAsGift != null && giveAsGift.enable == 1) {
            holder.btnSendGift.showView()
            holder.btnSendGift.text = giveAsGift.buttonTitle
            holder.btnSendGift
                    .setOnClickListener { view: View? ->
                        onGiftClick(this, view)
                    }
        } else {
            holder.btnSendGift.hideView()
        }
        // An empty or missing received message hides the label; otherwise received is shown as its text.
        if (giftStatus?.received.isNullOrEmpty()) {
            holder.tvNotReceiveGift.hideView()
        } else {
            holder.tvNotReceiveGift.showView()
            holder.tvNotReceiveGift.text = giftStatus?.received
        }
    }

    interface OnTogoClickListener {
        fun onTogoClick()
    }

    interface OnWriteOffClickListener {
        fun onWriteOffClick()
        fun onGiftClick(productPurchaseInfo: ProductPurchaseInfo)
    }

    class OrderWriteOffHolder : KotlinEpoxyHolder() {
        val tvOrderTitle: TextView by bind(R.id.tv_order_info)
        val btnWriteOff: Button by bind(R.id.btn_write_off)
        val btnExtra: Button by bind(R.id.btn_extra)
        val btnTogo: Button by bind(R.id.btn_togo)
        val btnSendGift: Button by bind(R.id.btnSendGift)
        val tvNotReceiveGift: TextView by bind(R.id.tvNotReceiveGift)
    }

    companion object {
        private fun hasWriteOffListener(model: OrderWriteOffModel, click: Void?): Boolean {
            return model.writeOffListener != null
        }

        private fun onWriteOffClick(model: OrderWriteOffModel, click: Void?) {
            model.writeOffListener?.onWriteOffClick()
        }

        private fun hasActionListener(model: OrderWriteOffModel, click: Void?): Boolean {
            return model.actionClickListener != null
        }

        private fun onActionClick(model: OrderWriteOffModel, click: Void?) {
            model.actionClickListener?.onAction(Uri.parse(model.extraButton?.action))
        }

        private fun hasTogoListener(model: OrderWriteOffModel, click: Void?): Boolean {
            return model.togoListener != null
        }

        private fun onTogoClick(model: OrderWriteOffModel, click: Void?) {
            model.togoListener?.onTogoClick()
        }

        /**
         * The gift click is forwarded only when productPurchaseInfo is non-null, because that
         * object is the argument handed to onGiftClick.
         */
        private fun onGiftClick(model: OrderWriteOffModel, view: View?) {
            val productPurchaseInfo = model.productPurchaseInfo
            if (productPurchaseInfo != null) {
                model.writeOffListener?.onGiftClick(productPurchaseInfo)
            }
        }
    }

}
