/*
 * Read side: streams of view states and loaded products that the fragment collects.
 */
package com.galrilix.orderquerydetail

import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.model.NearbyProducts
import kotlinx.coroutines.flow.SharedFlow

interface RecommendDetailOutput {
    fun getViewState(): SharedFlow<ApiViewState>

    fun getData(): SharedFlow<NearbyProducts>
}
