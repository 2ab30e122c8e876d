package com.galrilix.storeMap.map

import com.google.android.gms.maps.model.LatLng

/**
 * 地圖設定
 */
data class StoreMapSetting(
    val defaultZoomMeter: Float = 250f,
    val defaultLatLng: LatLng = LatLng(25.0444407, 121.5477254),
    val showIconZoomMeter: Float = 500f,
    val visibleRegionLimit: Pair<LatLng, LatLng> = Pair(LatLng(29.0, 126.0), LatLng(18.0, 116.0))
)
