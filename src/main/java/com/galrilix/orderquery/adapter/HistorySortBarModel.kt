/*
 * Draws a bar of three sort labels with indexes 0, 1 and 2. The label matching sortType is
 * highlighted in the accent colour and the others in dark grey. Each bind subscribes to clicks on
 * all three labels, and a click reaches the listener with that label's index only when it differs
 * from the current sort.
 */
package com.galrilix.orderquery.adapter

import android.graphics.Color
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_history_sort)
abstract class HistorySortBarModel : EpoxyModelWithHolder<HistorySortBarModel.HistorySortBarHolder>() {

    @EpoxyAttribute
    var sortType: Int = 0
    @EpoxyAttribute
    var outDateVisible: Boolean = false
    @EpoxyAttribute
    var showOutdate: Boolean = false
    /**
     * Left out of the hash, so a new listener instance alone does not count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var listener: OnHistorySortClickListener

    override fun bind(holder: HistorySortBarHolder) {
        val active = holder.view.context.getColor(R.color.color_accent_orange)
        val inactive = Color.rgb(68, 68, 68);

        holder.tvPurchaeDay.setTextColor(if (sortType == 0) active else inactive)
        holder.tvExpireDay.setTextColor(if (sortType == 1) active else inactive)
        holder.tvGiftDay.setTextColor(if (sortType == 2) active else inactive)

        // The filter reads sortType at click time, so a click on the label that is already active
        // is ignored.
        RxView.clicks(holder.tvPurchaeDay)
                .filter { sortType != 0 }
                .subscribe { listener.onSortSelected(0) }

        RxView.clicks(holder.tvExpireDay)
                .filter { sortType != 1 }
                .subscribe { listener.onSortSelected(1) }

        RxView.clicks(holder.tvGiftDay)
                .filter { sortType != 2 }
                .subscribe { listener.onSortSelected(2) }
    }


    interface OnHistorySortClickListener {
        fun onSortSelected(sortType: Int)
    }

    class HistorySortBarHolder : KotlinEpoxyHolder() {

        val tvPurchaeDay: TextView by bindView(R.id.tv_purchae_day)
        val tvExpireDay: TextView by bindView(R.id.tv_expire_day)
        val tvGiftDay: TextView by bindView(R.id.tvGiftDay)
    }
}
