/*
 * Read-only streams of RecommendBrand data and its API view state, shaped like BrandWallOutput.
 */
package com.galrilix.brand.brandwall

import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.model.RecommendBrand
import kotlinx.coroutines.flow.SharedFlow

interface HotelOutput {
    val data: SharedFlow<RecommendBrand>
    val stateFlow: SharedFlow<ApiViewState>
}
