/*
 * Declares banner fetches as Flowables: paged banner lists, optionally narrowed by a city list and
 * type, and a single card-banner result.
 */
package com.galrilix.interactor

import com.galrilix.model.BannerList
import com.galrilix.model.SetCardBanner
import com.galrilix.model.SimpleCityList
import io.reactivex.Flowable

interface BannerInteractor {
    fun getBannerList(page: Int, size: Int): Flowable<BannerList>

    fun getBannerListByCity(
            simpleCityList: SimpleCityList,
            page: Int,
            size: Int,
            type: Int
    ): Flowable<BannerList>

    fun getCardBanner(): Flowable<SetCardBanner>
}
