/*
 * Pairs a section title with its optional list of brand entries.
 */
package com.galrilix.brand.brandwall

import com.galrilix.model.RecommendBrand

data class BrandHotelViewInfo (
    val title: String = "",
    val dataList: List<RecommendBrand.ListBean>? = null
)
