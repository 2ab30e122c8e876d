/*
 * Renders hotel brand groups with Epoxy: a loading footer comes first while refreshing, then each
 * group gets a title header followed by one brand tile per entry. Every property setter triggers a
 * model rebuild, so assigning data, refresh state or the listener is enough to update the list.
 */
package com.galrilix.brand.brandwall.adapter

import com.airbnb.epoxy.EpoxyController
import com.galrilix.brand.brandwall.BrandHotelViewInfo
import com.galrilix.popular.adapter.trendingrating.PopularLoadingFooterModel
import com.galrilix.popular.adapter.trendingrating.PopularLoadingFooterModel_
import com.galrilix.util.extensions.isTrue

class BrandHotelController : EpoxyController() {
    var mData: List<BrandHotelViewInfo>? = null
        set(data) {
            field = data
            requestModelBuild()
        }
    var isRefresh: Boolean = false
        set(refresh) {
            field = refresh
            requestModelBuild()
        }
    var mListener: BrandWallListener? = null
        set(listener) {
            field = listener
            requestModelBuild()
        }

    override fun buildModels() {
        PopularLoadingFooterModel_()
            .id(PopularLoadingFooterModel::class.java.simpleName)
            .addIf(isRefresh, this)
        // Inside apply, this is the list, so models are added with the qualified
        // this@BrandHotelController.
        mData?.apply {
            forEachIndexed { i, info ->
                RsBrandTitleModel_()
                    .title(info.title)
                    .id("hotels" + info.title + i + RsBrandTitleModel::class.java.simpleName)
                    .addIf(info.dataList?.isNotEmpty().isTrue(), this@BrandHotelController)
                info.dataList?.forEachIndexed { idx, list ->
                    BrandWallModel_()
                        .id("hotels" + i + "_" + idx)
                        .listBean(list)
                        .listener(mListener)
                        .addTo(this@BrandHotelController)
                }
            }
        }
    }

    fun clearData() {
        mData = null
        mListener = null
        requestModelBuild()
    }

}
