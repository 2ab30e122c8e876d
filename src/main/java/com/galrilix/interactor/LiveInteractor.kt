/*
 * Exposes the live-streaming reads as Flowables: the stream list, plus a views result and hot
 * products for a given liveId.
 */
package com.galrilix.interactor

import com.galrilix.model.LiveHotProductsBean
import com.galrilix.model.LiveStreamingListBean
import com.galrilix.model.LiveStreamingViewsBean

import io.reactivex.Flowable

interface LiveInteractor {
    fun fetchLiveStreamingList(): Flowable<LiveStreamingListBean>
    fun fetchLiveStreamingViews(liveId: Int): Flowable<LiveStreamingViewsBean>
    fun fetchLiveHotProducts(liveId: Int): Flowable<LiveHotProductsBean>
}
