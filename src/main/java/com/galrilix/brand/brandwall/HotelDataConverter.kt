/*
 * Pairs fixed section labels with RecommendBrand lists, in order: the hotel label with hotels,
 * then the restaurant label with brands.
 */
package com.galrilix.brand.brandwall

import android.content.Context
import com.galrilix.model.RecommendBrand
import com.mirevex.galrilix2.R

object HotelDataConverter {

    fun buildViewInfos(context: Context, rsData: RecommendBrand): List<BrandHotelViewInfo> {
        return listOf(
            BrandHotelViewInfo(context.getString(R.string.brand_grid_sh_hotel), rsData.hotels),
            BrandHotelViewInfo(context.getString(R.string.brand_grid_sh_restaurant), rsData.brands)
        )
    }
}
