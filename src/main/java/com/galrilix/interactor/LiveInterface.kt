/*
 * Declares Retrofit GET calls for live-stream data. Each takes its full target through @Url, and
 * every call except fetchLiveStreams adds the live id as the live_id query parameter.
 */
package com.galrilix.interactor

import com.galrilix.model.LiveHotProductsBean
import com.galrilix.model.LiveStreamingListBean
import com.galrilix.model.LiveStreamingViewsBean
import com.galrilix.model.ShareMgm

import io.reactivex.Flowable

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface LiveInterface {
    /**
     * Sends no parameters, so url must carry everything the server needs.
     */
    @GET
    fun fetchLiveStreams(@Url url: String): Flowable<LiveStreamingListBean>

    @GET
    fun fetchLiveViews(@Url url: String, @Query("live_id") liveId: Int): Flowable<LiveStreamingViewsBean>

    @GET
    fun fetchLiveHotProductList(@Url url: String, @Query("live_id") liveId: Int): Flowable<LiveHotProductsBean>

    /**
     * Uses the same ShareMgm model as GalrilixEndpointInterface.fetchShareMgm.
     */
    @GET
    fun fetchLiveShare(@Url url: String, @Query("live_id") liveId: Int): Flowable<ShareMgm>
}
