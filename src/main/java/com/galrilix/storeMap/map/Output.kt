/*
 * State flows the map screen observes for progress, the store list, selection and request status.
 * They are typed as mutable, so holders can also write them.
 */
package com.galrilix.storeMap.map

import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import kotlinx.coroutines.flow.MutableStateFlow

interface Output {
    val loadingState: MutableStateFlow<Boolean>
    val storeMapListState: MutableStateFlow<StoreMapListDataViewState>
    val storeMapSelectState: MutableStateFlow<StoreMapSelectDataViewState>
    val apiViewState: MutableStateFlow<ApiViewState>
}
