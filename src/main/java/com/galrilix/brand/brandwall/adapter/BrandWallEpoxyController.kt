/*
 * Builds an Epoxy grid of brand tiles from pages of recommended brands. Each assignment to mData
 * appends its products to productList, and buildModels draws the accumulated list plus a loading
 * footer while mHasMore is set.
 */
package com.galrilix.brand.brandwall.adapter

import com.airbnb.epoxy.AutoModel
import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.RecommendBrand
import com.galrilix.model.ShRecommendBrand
import com.galrilix.popular.adapter.trendingrating.PopularLoadingFooterModel
import com.galrilix.popular.adapter.trendingrating.PopularLoadingFooterModel_

class BrandWallEpoxyController : EpoxyController() {

    // Auto models the controller's _EpoxyHelper resets before each build.
    @AutoModel lateinit var brandEmptyModel: BrandEmptyModel_
    @AutoModel lateinit var loadingFooterModel: PopularLoadingFooterModel_

    var mData = ShRecommendBrand()
        set(value) {
            field = value
            setProductList(value)
            requestModelBuild()
        }
    private var productList = mutableListOf<RecommendBrand.ListBean>()

    var mHasMore: Boolean = false
        set(hasMore) {
            field = hasMore
            requestModelBuild()
        }

    var mListener: BrandWallListener? = null
        set(listener) {
            field = listener
            requestModelBuild()
        }

    /**
     * Appends the whole page unless every product is already present. With [A, B] held and [B, C]
     * arriving, both are added, giving [A, B, B, C]. An empty page adds nothing.
     */
    private fun setProductList(brand: ShRecommendBrand) {
        if (!productList.containsAll(brand.product)) {
            productList.addAll(brand.product)
        }
    }

    override fun buildModels() {
        productList.forEachIndexed { i, list ->
            BrandWallModel_()
                .id("sh_brands${i}")
                .listBean(list)
                .listener(mListener)
                .addTo(this)
        }
        PopularLoadingFooterModel_()
                .id(PopularLoadingFooterModel::class.java.simpleName)
                .addIf(mHasMore, this)
    }

    fun clearData() {
        // mData is reassigned before productList is replaced, so its setter runs against the old
        // list and the fresh list still starts empty. Setting mHasMore to true shows the footer.
        mHasMore = true
        mData = ShRecommendBrand()
        productList = mutableListOf()
        requestModelBuild()
    }


}
