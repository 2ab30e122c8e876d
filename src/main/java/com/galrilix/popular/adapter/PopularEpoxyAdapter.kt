/*
 * Builds the popular screen as one Epoxy list with mPopularCallBack handed to every row.
 * setTrendingList adds an optional purchase-alert row, then one horizontal row for each event that
 * has stores, then a message row for each store-less event. addRatings appends rating cards page
 * by page, each page optionally followed by a loading footer. mPopularCallBack must be set before
 * either builder runs. Diffing is enabled, so notifyModelsChanged lets Epoxy work out what
 * changed. clearModels rewinds the horizontal rows and empties the list before new data is loaded.
 */
package com.galrilix.popular.adapter

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.model.TrendingList
import com.galrilix.model.TrendingRating
import com.galrilix.popular.adapter.trendinglist.NewPurchaseAlertsModel_
import com.galrilix.popular.adapter.trendinglist.PopularChildAdapter
import com.galrilix.popular.adapter.trendinglist.PopularEventMessageModel_
import com.galrilix.popular.adapter.trendinglist.PopularEventsModel
import com.galrilix.popular.adapter.trendinglist.PopularEventsModel_
import com.galrilix.popular.adapter.trendinglist.PopularTrendingModel
import com.galrilix.popular.adapter.trendingrating.PopularLoadingFooterModel_
import com.galrilix.popular.adapter.trendingrating.PopularRatingLabelModel_
import com.galrilix.popular.adapter.trendingrating.PopularStaggeredModel_

class PopularEpoxyAdapter : EpoxyAdapter() {

    /**
     * True while the last rating page ended with a loading footer, so the next addRatings call
     * knows a footer must be hidden.
     */
    private var loadingMore = false
    private var loadingFooterModel: PopularLoadingFooterModel_? = null
    /**
     * Must be assigned before setTrendingList or addRatings; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPopularCallBack: PopularCallBack

    private val mTrendingClickListener = object : PopularTrendingModel.OnPopularTrendingClickListener {
        override fun onPopularTrendingClick(eventsBean: TrendingList.EventsBean, storesBean: TrendingList.EventsBean.StoresBean) {
            mPopularCallBack.onStoreClicked(eventsBean, storesBean)
        }
    }

    init {
        enableDiffing()
    }

    fun clearModels() {
        // Each horizontal row is rewound through the RecyclerView it last bound before its model
        // is dropped.
        for (m in models) {
            if (m is PopularEventsModel) {
                m.scrollToStart()
            }
        }
        models.clear()
        notifyModelsChanged()
    }

    fun setTrendingList(trendingList: TrendingList) {
        val npa = trendingList.new_purchase_alerts
        if (npa != null) {
            addModel(NewPurchaseAlertsModel_().alPurchaseAlert(npa).callBack(mPopularCallBack))
        }

        val building = trendingList.events
        // Events without stores are shown as plain messages after the others
        val simpleEvents = ArrayList<TrendingList.EventsBean>()
        // Only the first event with stores gets STYLE1 and every later one gets STYLE2. For events
        // A (2 stores), B (none) and C (3 stores), A is STYLE1, C is STYLE2, and B becomes a
        // message row after C.
        var style = PopularChildAdapter.STYLE.STYLE1

        building.forEach {
            if (it.stores.isEmpty()) {
                simpleEvents.add(it)
            } else {
                addModel(PopularEventsModel_().setAdapter(PopularChildAdapter(it, mTrendingClickListener, mPopularCallBack, style)).setEventsBean(it).setCallBack(mPopularCallBack))
                style = PopularChildAdapter.STYLE.STYLE2
            }
        }

        simpleEvents.forEach {
            addModel(PopularEventMessageModel_().eventsBean(it).callBack(mPopularCallBack))
        }
        notifyModelsChanged()
    }

    fun addRatings(trendingRating: TrendingRating, hideRight: Boolean) {
        // The label row is added only with page 1, so later pages just append cards below the
        // earlier ones.
        if (trendingRating.cur_page == 1) {
            addModel(PopularRatingLabelModel_().setLabelBean(trendingRating.label))
        }
        // The previous page's footer is reset and hidden, not removed, so it stays among the
        // models above the new cards.
        if (loadingMore) {
            loadingFooterModel?.reset()
            loadingFooterModel?.let { hideModel(it) }
        }
        trendingRating.ratings.forEach {
            addModel(PopularStaggeredModel_().setRatingsBean(it).setCallBack(mPopularCallBack))
        }
        // When hideRight is true a new footer goes at the end and is remembered, so the next call
        // can hide it.
        if (hideRight) {
            val loader = PopularLoadingFooterModel_()
            addModel(loader)
            loadingFooterModel = loader
        }
        loadingMore = hideRight
    }
}
