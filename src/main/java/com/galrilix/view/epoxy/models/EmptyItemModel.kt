/*
 * Shows a fixed empty-list row: bind always writes the warn_no_deals string into the layout's
 * single text view, so the model carries no attributes.
 */
package com.galrilix.view.epoxy.models

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_empty)
abstract class EmptyItemModel: EpoxyModelWithHolder<EmptyItemModel.Holder>() {
    override fun bind(holder: Holder) {
        holder.dailyDealsTvItemEmptyMsg.setText(R.string.warn_no_deals)
    }

    class Holder: KotlinEpoxyHolder() {
        val dailyDealsTvItemEmptyMsg: TextView by bindView(R.id.daily_deals_item_empty)
    }
}
