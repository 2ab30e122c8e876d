/*
 * Holds the items of one event's horizontal row. It adds a card for each store in store order,
 * passing the store's index. Cards are large for STYLE1 and small for STYLE2. A final button
 * reports a tap on the event itself.
 */
package com.galrilix.popular.adapter.trendinglist

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.model.TrendingList
import com.galrilix.popular.adapter.PopularCallBack

class PopularChildAdapter(eventsBean: TrendingList.EventsBean,
                          listener: PopularTrendingModel.OnPopularTrendingClickListener,
                          popularCallBack: PopularCallBack,
                          style: STYLE) : EpoxyAdapter() {

    enum class STYLE {
        STYLE1,
        STYLE2
    }

    init {
        eventsBean.stores.forEachIndexed { index, it ->
            when (style) {
                STYLE.STYLE1 -> addModel(PopularTrendingModel_().setEventsBean(eventsBean).setStoresBean(it).withPosition(index).setListener(listener))
                STYLE.STYLE2 -> addModel(PopularTrendingSmallModel_().setEventsBean(eventsBean).setStoresBean(it).withPosition(index).setListener(listener))
            }
        }

        // The button is added even when the event has no stores.
        addModel(PopularMoreBtnModel_().setEventsBean(eventsBean).setCallBack(popularCallBack))
    }

}
