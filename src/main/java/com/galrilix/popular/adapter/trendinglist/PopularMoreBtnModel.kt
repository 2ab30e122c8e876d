/*
 * The last item in an event's horizontal row. Its whole view reports the event tap through
 * callBack, the same callback that the event header's more button calls.
 */
package com.galrilix.popular.adapter.trendinglist

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.TrendingList
import com.galrilix.popular.adapter.PopularCallBack
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_popular_horizontal_scroll_footer)
abstract class PopularMoreBtnModel : EpoxyModelWithHolder<PopularMoreBtnModel.PopularMoreBtnHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic lateinit var eventsBean: TrendingList.EventsBean
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var callBack: PopularCallBack

    override fun bind(holder: PopularMoreBtnHolder) {
        holder.view.setOnClickListener { callBack.onEventClicked(eventsBean) }
    }

    /**
     * Needs no view references because the click is set on the root view.
     */
    class PopularMoreBtnHolder : KotlinEpoxyHolder() {

    }
}
