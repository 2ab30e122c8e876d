/*
 * Shows a single text hint row. tips is a lateinit String, so it must be set before binding, and
 * bind copies it into the tv_hint view.
 */
package com.galrilix.orderquery.adapter

import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_history_tips)
abstract class HistoryTipsModel : EpoxyModelWithHolder<HistoryTipsModel.HistoryTipsHolder>() {

    @EpoxyAttribute
    lateinit var tips: String

    override fun bind(holder: HistoryTipsHolder) {
        super.bind(holder)
        holder.tvHint.text = tips
    }

    class HistoryTipsHolder : KotlinEpoxyHolder() {
        val tvHint: TextView by bindView(R.id.tv_hint)
    }
}
