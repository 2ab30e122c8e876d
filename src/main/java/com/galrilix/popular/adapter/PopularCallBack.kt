/*
 * Receives the user actions raised by the popular-screen rows: taps on events, stores, purchase
 * alerts and ratings, and whether a horizontal list has stopped scrolling.
 */
package com.galrilix.popular.adapter

import com.galrilix.model.TrendingList
import com.galrilix.model.TrendingRating

interface PopularCallBack {
    fun onEventClicked(eventsBean: TrendingList.EventsBean)
    fun onStoreClicked(eventsBean: TrendingList.EventsBean, storesBean: TrendingList.EventsBean.StoresBean)
    fun onNewPurchaseAlertClicked(alertsBean: TrendingList.NewPurchaseAlertsBean)
    fun onRatingClicked(ratingsBean: TrendingRating.RatingsBean)
    fun onScrollIdle(idle: Boolean)
}
