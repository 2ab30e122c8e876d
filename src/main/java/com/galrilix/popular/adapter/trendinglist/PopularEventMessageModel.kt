/*
 * Draws an event that has no store cards as a plain row with a prefix and a title; tapping
 * anywhere on the row reports the event through callBack.
 */
package com.galrilix.popular.adapter.trendinglist

import android.text.TextUtils
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.TrendingList
import com.galrilix.popular.adapter.PopularCallBack
import com.galrilix.popular.adapter.PopularEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_popular_content)
abstract class PopularEventMessageModel : EpoxyModelWithHolder<PopularEventMessageModel.PopularEventMessageHolder>() {

    @EpoxyAttribute
    lateinit var eventsBean: TrendingList.EventsBean
    @EpoxyAttribute
    lateinit var callBack: PopularCallBack

    override fun bind(holder: PopularEventMessageHolder) {
        // A null or empty label part is shown as empty text instead of being passed through.
        val prefixText = if (TextUtils.isEmpty(eventsBean.label.prefix)) "" else eventsBean.label.prefix
        val titleText = if (TextUtils.isEmpty(eventsBean.label.title)) "" else eventsBean.label.title
        holder.tvPrefix.text = prefixText
        holder.tvTitle.text = titleText

        // Each bind replaces the previous listener, so a recycled view reports only the event
        // bound last.
        holder.view.setOnClickListener { callBack.onEventClicked(eventsBean) }
    }

    class PopularEventMessageHolder : PopularEpoxyHolder() {
        val tvPrefix: TextView by bind(R.id.tv_popular_prefix)
        val tvTitle: TextView by bind(R.id.tv_popular_title)
    }
}
