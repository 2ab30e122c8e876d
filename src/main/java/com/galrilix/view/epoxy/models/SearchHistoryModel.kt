/*
 * Shows one search keyword by rendering its highlight HTML into a TextView and forwarding clicks.
 * The click subscription is kept on the holder. Each bind disposes the earlier one before
 * subscribing, and unbind disposes it, so each view holds at most one live subscription. With no
 * onClickListener, no subscription is made.
 */
package com.galrilix.view.epoxy.models

import android.text.Html
import android.text.Spanned
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.SearchAutoComplete
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import com.mirevex.galrilix2.R

abstract class SearchHistoryModel : EpoxyModelWithHolder<SearchHistoryModel.Holder>() {

    // Set by the component builder or by the feature that requires it.
    @set:JvmSynthetic lateinit var keywordsBean: SearchAutoComplete.KeywordsBean
    var onClickListener: OnClickListener? = null

    override fun bind(holder: Holder) {
        // Disposes any subscription left from an earlier bind of this holder.
        holder.clickDisposable?.dispose()
        holder.clickDisposable = null
        // Copied into a local so the lambda keeps the listener present at bind time.
        val clickEvent = onClickListener
        if (clickEvent != null) {
            holder.clickDisposable = RxView.clicks(holder.view).subscribe {
                clickEvent.onKeywordClicked(keywordsBean)
            }
        }
        holder.textHistory.text = toSpanned(keywordsBean.highlight)
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.clickDisposable?.dispose()
        holder.clickDisposable = null
    }

    class Holder : KotlinEpoxyHolder() {
        val textHistory by bind<TextView>(R.id.tv_history)
        /**
         * Set only when a listener exists; null otherwise.
         */
        var clickDisposable: Disposable? = null
    }

    interface OnClickListener {
        fun onKeywordClicked(keywordsBean: SearchAutoComplete.KeywordsBean)
    }

    /**
     * Parses the HTML with legacy mode, which separates block elements with blank lines.
     */
    fun toSpanned(html: String): Spanned {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    }
}
