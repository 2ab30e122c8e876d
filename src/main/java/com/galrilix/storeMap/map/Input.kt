/*
 * Calls the map screen makes into its view model: set the map center or progress flag, fetch
 * stores for a region or filter, and select a store group.
 */
package com.galrilix.storeMap.map

import com.galrilix.storeMap.manager.filterPopWindow.StoreSearchFilter
import com.google.android.gms.maps.model.LatLng

interface Input {
    fun updateMapCenter(latLng: LatLng?)

    fun setProgressVisible(visible: Boolean)
    fun searchThisPlace(userLatLng: LatLng, mapCenterLatLng: LatLng)
    fun snapVerticalStore(position: Int)
    fun applyFilter(filter: StoreSearchFilter)
    fun loadFirstStoreList(userLatLng: LatLng, mapCenterLatLng: LatLng)
}
