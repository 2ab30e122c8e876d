/*
 * Shows an error row whose refresh button calls back to a listener. bind subscribes to clicks on
 * refreshBtn, and each click calls onRetry on onRetryClickListener, which must be assigned before
 * a click arrives because reading an unset lateinit property throws.
 */
package com.galrilix.view.epoxy.models

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.error_retry)
abstract class ErrorRetryModel: EpoxyModelWithHolder<ErrorRetryModel.Holder>() {

    @EpoxyAttribute @set:JvmSynthetic lateinit var onRetryClickListener: OnRetryClickListener

    override fun bind(holder: Holder) {
        RxView.clicks(holder.refreshBtn).subscribe {
            handleRetryClick()
        }
    }

    private fun handleRetryClick() {
        onRetryClickListener?.onRetry()
    }

    interface OnRetryClickListener {
        fun onRetry()
    }

    class Holder: KotlinEpoxyHolder() {
        val refreshBtn: TextView by bindView(R.id.daily_deals_btn_error_happend_refresh)
    }
}
