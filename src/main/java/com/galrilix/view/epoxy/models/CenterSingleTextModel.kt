/*
 * Shows one centred line of text with a configurable colour and height, and optionally reports
 * taps with that text. bind either subscribes the whole item view to clicks or clears its click
 * listener, then applies text, colour and height to the text view.
 */
package com.galrilix.view.epoxy.models

import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.model_center_single_text)
abstract class CenterSingleTextModel : EpoxyModelWithHolder<CenterSingleTextModel.Holder>() {
    @EpoxyAttribute
    lateinit var text: String

    @EpoxyAttribute
    var onClickListener: OnClickListener? = null

    /**
     * Written straight into layoutParams.height, so the value is in pixels, not dp.
     */
    @EpoxyAttribute
    var height: Int = 160

    /**
     * Opaque black, converted from a Long ARGB literal.
     */
    @EpoxyAttribute
    var textColor: Int = 0xFF000000.toInt()

    class Holder : KotlinEpoxyHolder() {
        val titleView by bind<TextView>(R.id.tv_text)
    }

    override fun bind(holder: Holder) {
        // When the listener is null, any earlier click handler on the view is cleared.
        onClickListener?.also { onClickListener ->
            RxView.clicks(holder.view).subscribe {
                // The listener receives the text bound to this model.
                onClickListener.onClick(text)
            }
        } ?: holder.view.setOnClickListener(null)
        holder.titleView.text = text
        holder.titleView.setTextColor(textColor)
        holder.titleView.layoutParams.height = height

    }

    interface OnClickListener {
        fun onClick(text: String)
    }
}
