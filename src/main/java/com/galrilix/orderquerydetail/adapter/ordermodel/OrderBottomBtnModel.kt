/*
 * Epoxy model for a single button that shows a label and turns a click into a deeplink Uri parsed
 * from the action string. Clicks reach the listener only while a listener is set and the action is
 * non-empty. Each bind replaces the holder's click subscription, and unbind disposes of it.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import android.net.Uri
import android.text.TextUtils
import android.widget.Button
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R
import io.reactivex.disposables.Disposable

abstract class OrderBottomBtnModel: EpoxyModelWithHolder<OrderBottomBtnModel.OrderBottomBtnHolder>() {
    @EpoxyAttribute
    var text = ""
    
    @EpoxyAttribute
    var action = ""

    @EpoxyAttribute
    var clickListener: OnActionClickListener? = null

    override fun bind(holder: OrderBottomBtnHolder) {
        with(holder.btn) {
            text = this@OrderBottomBtnModel.text

            // Dispose of any earlier subscription first, so a rebound holder forwards each click
            // once and not once per past bind.
            holder.disposable?.dispose()
            holder.disposable = RxView.clicks(this)
                    .filter { isActionEnabled(it) }
                    .subscribe { dispatchAction(it) }
        }
    }

    override fun unbind(holder: OrderBottomBtnHolder) {
        super.unbind(holder)
        holder.disposable?.dispose()
        holder.disposable = null
    }

    /**
     * Checked on every click, so setting a listener or action later takes effect without
     * resubscribing.
     */
    private fun isActionEnabled(click: Any) = clickListener != null && !TextUtils.isEmpty(action)
    private fun dispatchAction(click: Any) {
        clickListener?.apply {
            val deeplink = Uri.parse(action)
            onAction(deeplink)
        }
    }

    class OrderBottomBtnHolder: KotlinEpoxyHolder() {
        val btn by bind<Button>(R.id.btn)
        /**
         * Owned by the holder so that bind and unbind on any model can reach the active
         * subscription.
         */
        var disposable: Disposable? = null
    }

    interface OnActionClickListener {
        fun onAction(deeplink: Uri)
    }
}
