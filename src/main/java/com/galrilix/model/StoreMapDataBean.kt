/*
 * Holds store entries grouped in nested lists and finds one store by a pair of indices, where the
 * first index picks the group list and the second picks the store within it; each store gives its
 * coordinates as a map LatLng.
 */
package com.galrilix.model

import com.google.android.gms.maps.model.LatLng

data class StoreMapDataBean(
        val store_data: List<List<StoreMapItemBean>> = arrayListOf()) {

    /**
     * Every property has a default, so this class also has a no-argument constructor that yields
     * zero coordinates and empty strings.
     */
    data class StoreMapItemBean(val lat: Double = 0.0,
                                val lng: Double = 0.0,
                                val store_id: Int = 0,
                                val group_id: Int = 0,
                                val branch_name: String = "",
                                val store_hint: String = "",
                                val spot_name: String = "",
                                val location_hint: String = "",
                                val rating: Float = 0f,
                                val rating_count: Int = 0,
                                val img: String = "",
                                val action: String = "",
                                val button_action: String = ""
    ) {
        /**
         * Built anew on each read from lat and lng rather than stored, so it plays no part in
         * equals, hashCode or copy.
         */
        val latLng: LatLng
            get() = LatLng(lat, lng)
    }

    fun getStoreInfoItem(pairVal: Pair<Int, Int>?): StoreMapItemBean? {
        return if (pairVal != null) {
            // elementAtOrNull gives null for an index outside the list, so the pair (1, 5) with
            // only two stores in group 1 returns null instead of throwing, and negative indices
            // also return null.
            store_data.elementAtOrNull(pairVal.first)?.elementAtOrNull(pairVal.second)
        } else {
            null
        }
    }
}
