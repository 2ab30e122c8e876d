/*
 * Declares the presenter–view pair for a brand grid list. The presenter loads brands, pages in
 * more brands and exposes a tracking builder. The view receives refresh state, errors, the brand
 * count, both kinds of recommended brand, a load-more switch and single-item removals.
 */
package com.galrilix.brand.brandwall

import com.galrilix.base.BaseContract
import com.galrilix.model.RecommendBrand
import com.galrilix.model.ShRecommendBrand
import com.galrilix.tracking.Tracking

interface BrandGridListContract {
    interface Presenter : BaseContract.Presenter<View> {
        fun loadBrands()

        fun loadMoreBrands()

        val trackingBuilder: Tracking.Builder
    }

    interface View : BaseContract.View {
        fun setRefreshing(isShown: Boolean)

        fun showToast(errMsg: String)

        /**
         * Unlike showToast, this also carries a numeric error code.
         */
        fun showError(code: Int, errMsg: String)

        fun showBrandCount(count: Int)

        fun showShRecommendBrand(recommendBrand: ShRecommendBrand)

        fun showRecommendBrand(recommendBrand: RecommendBrand)

        fun setLoadMoreEnabled(isEnable: Boolean)

        fun removeBrandAt(position: Int)
    }
}
