/*
 * Exposes two shared flows a consumer observes: recommended-brand data and the API view state.
 */
package com.galrilix.brand.brandwall

import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.model.ShRecommendBrand
import kotlinx.coroutines.flow.SharedFlow

interface Output {

    fun getData(): SharedFlow<ShRecommendBrand>

    fun getViewState(): SharedFlow<ApiViewState>
}
