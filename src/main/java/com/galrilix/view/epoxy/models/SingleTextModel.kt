/*
 * Epoxy model that shows one line of text in a holder whose root layout and text view are bound by
 * id. bind copies the text and size and chooses the alignment.
 */
package com.galrilix.view.epoxy.models

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.mirevex.galrilix2.R

abstract class SingleTextModel : EpoxyModelWithHolder<SingleTextModel.Holder>() {
    var text: String = ""

    var textSize: Float = 12f
        private set

    override fun bind(holder: SingleTextModel.Holder) {
        // Only a size of exactly 12f centers the row; any other size aligns it left.
        holder.rootView.gravity = if (textSize == 12f) Gravity.CENTER else Gravity.LEFT
        holder.textView.text = text
        holder.textView.textSize = textSize
    }

    class Holder : com.galrilix.view.epoxy.helps.KotlinEpoxyHolder() {
        val rootView by bindView<LinearLayout>(R.id.rootView)
        val textView by bindView<TextView>(R.id.textview)
    }
}
