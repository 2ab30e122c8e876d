/*
 * Lists the home and portal reads as Flowables: trending data, special positions, popular
 * keywords, specials, categories and several store-list queries.
 */
package com.galrilix.interactor

import com.galrilix.model.HomeCategoryList
import com.galrilix.model.HomeSpecialPosition
import com.galrilix.model.PopularKeyWord
import com.galrilix.model.RsStoreList
import com.galrilix.model.Special
import com.galrilix.model.TrendingList
import com.galrilix.model.TrendingRating

import io.reactivex.Flowable

interface PortalInteractor {
    fun loadTrendingRatings(cityId: Int, page: Int): Flowable<TrendingRating>
    fun loadHomeSpecialPositions(cityId: Int): Flowable<HomeSpecialPosition>
    fun loadTrendingList(cityId: Int): Flowable<TrendingList>
    fun loadPopularKeywords(channelId: Int, cityId: Int): Flowable<PopularKeyWord>
    fun loadSpecials(channelId: Int, cityId: Int, page: Int): Flowable<Special>
    /**
     * Takes queryKey before page, while loadNearbyStores takes it last. Both are placed after Int
     * parameters that are easy to swap.
     */
    fun loadStoresByTag(channelId: Int, cityId: Int, queryKey: String, page: Int): Flowable<RsStoreList>
    fun loadNearbyStores(cityId: Int, lat: Double, lng: Double, page: Int, queryKey: String): Flowable<RsStoreList>
    /**
     * Takes only cityId, while GalrilixEndpointInterface.fetchHomeCategories also sends channel_id.
     */
    fun loadHomeCategories(cityId: Int): Flowable<HomeCategoryList>
    /**
     * Takes no page, so it cannot request later pages of the store list.
     */
    fun loadStoresByLocation(channelId: Int, cityId: Int, distGroupId: Int): Flowable<RsStoreList>
    /**
     * categoryId comes between cityId and queryKey. This differs from loadStoresByTag only by that
     * extra Int.
     */
    fun loadStoresByKeyword(channelId: Int, cityId: Int, categoryId: Int, queryKey: String, page: Int): Flowable<RsStoreList>
}
