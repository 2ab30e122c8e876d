/*
 * Read-only streams the fragment collects: the loaded brand pages and the API loading, success and
 * error state.
 */
package com.galrilix.brand.brandwall

import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.model.ShBrandPages
import kotlinx.coroutines.flow.SharedFlow

interface BrandWallOutput {
    val data: SharedFlow<ShBrandPages>
    val stateFlow: SharedFlow<ApiViewState>
}
